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

    /** Opens the settings screen from the mine tab's gear. */
    static void openSettings() {
        openMineTab();
        pause();
        mine().getView().findViewById(R.id.iv_setting).performClick();
        if (!AppHost.runUntil(() -> on(com.telvavex.module_mine.ui.activity.SettingActivity.class), 10000)) {
            throw new IllegalStateException("settings not opened; on " + AppHost.current());
        }
    }

    /**
     * Makes the guest a registered user the way the app offers it: settings → 账号与安全 → bind phone with
     * the SMS code; then closes those screens and is back on the main screen.
     */
    static void bindPhone(String phone) {
        openSettings();
        view(R.id.rlSettingPrivacy).performClick();
        AppHost.runUntil(() -> on(com.telvavex.module_mine.ui.activity.PrivacyActivity.class), 10000);
        ((com.belraren.custom.widget.textview.SuperTextView) view(R.id.rlBindAccountPhoneNum)).getRightIconIV().performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(com.belraren.common.R.id.etBindPhoneNum)).setText(phone);
        dialog.findViewById(com.belraren.common.R.id.bindPhoneTimeCount).performClick();
        AppHost.runUntil(() -> smsCode(phone) != null, 10000);
        ((android.widget.EditText) dialog.findViewById(com.belraren.common.R.id.etBindPhoneCode)).setText(smsCode(phone));
        dialog.findViewById(com.belraren.common.R.id.tvBindSubmit).performClick();
        if (!AppHost.runUntil(() -> UserInfoUtil.isLogin() && !dialog.isShowing(), 10000)) {
            throw new IllegalStateException("phone not bound");
        }
        AppHost.current().finish();
        AppHost.runUntil(() -> on(com.telvavex.module_mine.ui.activity.SettingActivity.class), 5000);
        AppHost.current().finish();
        AppHost.runUntil(() -> main == AppHost.current(), 5000);
    }

    /** Calls a private method of the backend stand-in (e.g. its record of an ad watched). */
    static Object call(String name, Object... args) {
        for (java.lang.reflect.Method m : AppHost.backend().getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                try {
                    m.setAccessible(true);
                    return m.invoke(AppHost.backend(), args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** Passes the slider captcha shown in the latest dialog as a user does: drags the piece onto the cut-out. */
    static void solveCaptcha() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        com.luozm.captcha.Captcha captcha = dialog.findViewById(com.belraren.common.R.id.captCha);
        Object puzzle = get(captcha, "puzzleView");
        float holeX = get(puzzle, "holeX");
        float piece = get(puzzle.getClass(), "PIECE");
        android.widget.SeekBar slider = get(captcha, "slider");
        slider.setProgress(Math.round(holeX / (1f - piece) * slider.getMax()));
        try {
            java.lang.reflect.Method judge = com.luozm.captcha.Captcha.class.getDeclaredMethod("judge");
            judge.setAccessible(true);
            judge.invoke(captcha);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers an installed app (e.g. WeChat "com.tencent.mm", QQ "com.tencent.mobileqq") in the package manager. */
    static void installApp(String pkg) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        org.robolectric.Shadows.shadowOf(AppHost.app().getPackageManager()).installPackage(info);
    }

    /** Lets a second passes on the device clock, so the next tap is not taken for a double tap. */
    static void pause() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
    }

    /** The shown texts of the current screen after a frame has passed (lists lay out their rows on frames). */
    static java.util.List<String> screenTexts() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        return AppHost.texts(AppHost.current().getWindow().getDecorView());
    }

    /** Whether a toast with this text was shown (as its text or in its own view). */
    static boolean toasted(String text) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        if (org.robolectric.shadows.ShadowToast.showedToast(text)) {
            return true;
        }
        for (android.widget.Toast t : org.robolectric.Shadows.shadowOf(AppHost.app()).getShownToasts()) {
            if (t.getView() != null) {
                java.util.List<String> texts = new java.util.ArrayList<>();
                collectTexts(t.getView(), texts);
                if (texts.contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text of the latest toast. */
    static String toast() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text == null && toast.getView() != null) {
            // utilcode's ToastUtils shows its text in a view of its own
            java.util.List<String> texts = new java.util.ArrayList<>();
            collectTexts(toast.getView(), texts);
            text = texts.isEmpty() ? null : String.join("", texts);
        }
        return text;
    }

    private static void collectTexts(View v, java.util.List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectTexts(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The main screen's 我的 tab. */
    static void openMineTab() {
        main.findViewById(com.telvavex.module_app.R.id.rl_mine).performClick();
        AppHost.idleFor(500);
    }
}
