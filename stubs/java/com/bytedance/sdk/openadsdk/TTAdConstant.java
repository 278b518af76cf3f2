// Stand-in for ByteDance Pangle (CSJ) openadsdk (not served here): constants the app passes.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
