// Stand-in for Baidu Mobads SDK (not served here): splash callbacks.
package com.baidu.mobads;

public interface SplashLpCloseListener {
    void onLpClosed();

    void onAdPresent();

    void onAdDismissed();

    void onADLoaded();

    void onAdFailed(String reason);

    void onAdClick();
}
