// Stand-in for MobTech SecVerify one-click login (not served here). No operator (carrier) service
// can be reached here, so pre-verification and verification both fail with VERIFY_UNAVAILABLE, on
// the main thread, and the app falls back to its own login screen.
package com.mob.secverify;

import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.exception.VerifyException;

public class SecVerify {

    public static final int VERIFY_UNAVAILABLE = 6119140;
    private static final String UNAVAILABLE_MSG = "operator one-click login service unavailable";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int timeOut;
    private static boolean debugMode;
    private static UiSettings uiSettings;
    private static OAuthPageEventCallback pageEventCallback;

    public static void setTimeOut(int millis) {
        timeOut = millis;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setUiSettings(UiSettings settings) {
        uiSettings = settings;
    }

    public static void OtherOAuthPageCallBack(OAuthPageEventCallback callback) {
        pageEventCallback = callback;
    }

    public static void preVerify(final OperationCallback<Void> callback) {
        MAIN.post(() -> callback.onFailure(new VerifyException(VERIFY_UNAVAILABLE, UNAVAILABLE_MSG)));
    }

    public static void verify(final VerifyCallback callback) {
        MAIN.post(() -> callback.onFailure(new VerifyException(VERIFY_UNAVAILABLE, UNAVAILABLE_MSG)));
    }

    /**
     * No authorization page is ever opened here, so there is nothing to close.
     */
    public static void finishOAuthPage() {
    }
}
