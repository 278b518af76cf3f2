package com.telvavex.module_app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Binder;
import android.os.Looper;

import com.belraren.common.utils.UserInfoUtil;
import com.blankj.utilcode.util.SPUtils;
import com.dravitro.adlibrary.request.ADRequstDispatcher;
import com.google.gson.JsonObject;

import java.time.Duration;

import host.AppHost;

/** Steps shared by the launch tests: what earlier runs left on the device, and time passing. */
public final class Launches {

    private Launches() {
    }

    /**
     * Robolectric answers bindService with a null component and binder, on which the push SDK's
     * connection (com.taobao.accs) throws, and its disconnect callback unbinds again without end.
     * A named component with a local binder, and no disconnect callback, let it carry on.
     */
    public static void pushServiceBinding() {
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindService(new ComponentName(AppHost.app(), "push"), new Binder());
        shadowOf(AppHost.app()).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    /**
     * A user registered by phone on an earlier run: consent given, session and type stored as the
     * login stores them, and the first start's permission step done. Returns the server's login data.
     */
    public static JsonObject returningUser(String phone) {
        JsonObject user = Server.phoneUser(phone);
        SPUtils.getInstance().put("sp_launch_protocol", true);
        SPUtils.getInstance().put("sp_app_first_start", true);
        UserInfoUtil.saveUserInfo(UserInfoUtil.USER_ID, user.get("userId").getAsString());
        UserInfoUtil.saveUserInfo(UserInfoUtil.SESSION_ID, user.get("sessionId").getAsString());
        UserInfoUtil.saveUserInfo(UserInfoUtil.USER_TYPE, user.get("userType").getAsString());
        return user;
    }

    /** The splash answer an earlier launch fetched and the ad library cached for pid 1002. */
    public static void cachedSplash() {
        ADRequstDispatcher.getSSPList("", "", "1002");
    }

    /** Moves the main looper's clock forward in steps, running what falls due and opening started screens. */
    public static void advance(long ms) {
        for (long done = 0; done < ms; done += 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            AppHost.idleFor(50);
        }
    }

    /** The yqCode (invite code) of a user, read from the invite scheme the server hands the user. */
    public static String inviteCode(JsonObject user) {
        String scheme = user.get("yaoXinAppScheme").getAsString();
        return scheme.substring(scheme.indexOf("yqCode=") + 7, scheme.indexOf('"', scheme.indexOf("yqCode=")));
    }
}
