// Replacement for the PictureSelector fork (com.luck.picture.lib, not served in this form): tells a repeated tap from a new one.
package com.luck.picture.lib.tools;

import android.os.SystemClock;

public class DoubleUtils {
    private static final long DEFAULT_INTERVAL_MS = 800;
    /** When the last tap that counted happened; 0 before any. */
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DEFAULT_INTERVAL_MS);
    }

    /**
     * True when this tap comes within interval ms of the last tap that counted; such a tap does not
     * count, so the window is measured from the first tap.
     */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
