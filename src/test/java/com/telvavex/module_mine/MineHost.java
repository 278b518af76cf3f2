package com.telvavex.module_mine;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belraren.common.utils.UserInfoUtil;
import com.telvavex.module_mine.ui.fragment.HomeMineFragment;

import java.lang.reflect.Field;
import java.util.Map;

import host.AppHost;

/** Test helper for the mine module: the user's SMS inbox and account as the backend stand-in holds them. */
final class MineHost {

    private MineHost() {
    }

    static Activity toMain() {
        main = AppHost.toMain();
        return main;
    }

    private static Activity main;

    /** Lets the screens above the main screen close; the host resumes the main screen. */
    static void backToMain() {
        AppHost.idleFor(300);
    }

    /** The code the server sent to this phone (what the user reads in the SMS). */
    static String smsCode(String phone) {
        Map<?, ?> codes = get(AppHost.backend(), "phoneCodes");
        return (String) codes.get(phone);
    }

    /** The server's record of the logged-in user. */
    static Object account() {
        Map<?, ?> users = get(AppHost.backend(), "users");
        return users.get(UserInfoUtil.getUserId());
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String name) {
        try {
            Field f = (o instanceof Class ? (Class<?>) o : o.getClass()).getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object o, String name, Object value) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(o, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static View view(int id) {
        return AppHost.current().findViewById(id);
    }

    static String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The HomeMineFragment the main screen shows. */
    static HomeMineFragment mine() {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMineFragment) {
                return (HomeMineFragment) f;
            }
        }
        return null;
    }

    /** A text on the mine tab. */
    static String mineText(int id) {
        return ((TextView) mine().getView().findViewById(id)).getText().toString();
    }

    static boolean on(Class<? extends Activity> cls) {
        Activity a = AppHost.current();
        return a != null && a.getClass() == cls;
    }

    /** The main screen's 我的 tab. */
    static void openMineTab() {
        main.findViewById(com.telvavex.module_app.R.id.rl_mine).performClick();
        AppHost.idleFor(500);
    }
}
