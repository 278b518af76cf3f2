// Stand-in for the Kuaishou player kit (not available here): the kit's settings, holding the preload configuration.
package com.kwai.video.ksvodplayerkit;

import com.kwai.video.ksvodplayerkit.preload.PreloadConfig;

public class PlayerKitSettings {
    private static final PlayerKitSettings INSTANCE = new PlayerKitSettings();

    private final PreloadConfig preloadConfig = new PreloadConfig();

    public static PlayerKitSettings getInstance() {
        return INSTANCE;
    }

    public PreloadConfig getPreloadConfig() {
        return preloadConfig;
    }
}
