package com.telvavex.module_square;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.custom.widget.TitleBarLayout;
import com.telvavex.module_square.ui.activity.SquareDetailListActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import host.AppHost;

/** Test helpers of the square tests: asks the backend stand-in as the logged-in user, finds views. */
final class SquareHost {

    private SquareHost() {
    }

    /**
     * Robolectric answers a bindService with a null ComponentName by default; the push SDK's (accs) connection
     * logs that name first and throws on the main looper at some moment of the run. Binds with no test-given
     * service are refused instead (accs then starts its service), as on a device where the service is absent.
     */
    static void refuseUnknownBinds() {
        android.content.ComponentName absent = new android.content.ComponentName(AppHost.app(), "absent.Service");
        org.robolectric.Shadows.shadowOf(AppHost.app()).setComponentNameAndServiceForBindService(absent, null);
        org.robolectric.Shadows.shadowOf(AppHost.app()).declareComponentUnbindable(absent);
    }

    /**
     * Like AppHost.runUntil, and also moves the main looper's clock (100 ms a step), so that layout passes,
     * posted delays and the app's timers run as time goes by on a device.
     */
    static boolean waitFor(java.util.function.BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (AppHost.runUntil(condition, 100)) {
                return true;
            }
        }
        return condition.getAsBoolean();
    }

    /**
     * Turns the guest into a phone user on the server (code login, the login screens are another job's) and stores
     * the answer the way the login presenter does, with UserInfoUtil.setUserInfo.
     */
    static void phoneLogin(String phone) {
        String code = api("core/login/getPhoneCode", "phoneNo", phone).getAsJsonObject().get("phoneCode").getAsString();
        JsonElement user = api("core/login/phoneCodeLogin", "phoneNo", phone, "phoneCode", code);
        UserInfoUtil.setUserInfo(new com.google.gson.Gson().fromJson(user, com.belraren.net.http.response.UserInfoResponse.class));
    }

    /** Clicks the list row (of the latest dialog) that shows the text: a tap on a row is the row's item click. */
    static boolean clickRow(String text) {
        View view = AppHost.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view != null && view.performClick();
    }

    /** The first dynamic of the server's square feed, as the server lists it to the app's user. */
    static JsonObject firstDynamic() {
        return api("core/dynamic/list").getAsJsonArray().get(0).getAsJsonObject();
    }

    /** The server's detail of one dynamic, seen by the app's user. */
    static JsonObject detail(String dynamicId) {
        return api("core/dynamic/detailList2", "dynamicId", dynamicId, "refreshType", "in").getAsJsonObject()
                .getAsJsonArray("dynamicList").get(0).getAsJsonObject();
    }

    /** Opens the detail page of a dynamic the way a feed item does and waits until it shows the dynamic. */
    static Activity openDetail(JsonObject dynamic) {
        ARouter.getInstance().build("/module_square/activity/squareDetailList")
                .withString("dynamicId", dynamic.get("dynamicId").getAsString()).withString("fromTagId", "FOCUS").navigation();
        if (!waitFor(() -> AppHost.current() instanceof SquareDetailListActivity, 10000)) {
            throw new IllegalStateException("detail not opened; on " + AppHost.current());
        }
        Activity detail = AppHost.current();
        if (!waitFor(() -> shows(detail, dynamic.get("content").getAsString()) && itemView(detail, R.id.iv_like) != null, 15000)) {
            throw new IllegalStateException("detail shows " + AppHost.texts(detail.getWindow().getDecorView()));
        }
        return detail;
    }

    /**
     * Closes the first-view reward popup (TaskRewardDialog on its own screen over the detail page) with its close
     * button once the countdown shows it, as the user does before using the page.
     */
    static void closeRewardPopup(Activity detail) {
        int[] ids = {com.belraren.common.R.id.ivCloseA, com.belraren.common.R.id.ivCloseB, com.belraren.common.R.id.ivCloseC,
                com.belraren.common.R.id.ivCloseD, com.belraren.common.R.id.ivCloseE, com.belraren.common.R.id.btnClose};
        List<View> close = new ArrayList<>();
        waitFor(() -> {
            android.app.Dialog popup = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            for (int i = 0; i < ids.length && popup instanceof com.belraren.common.dialog.TaskRewardDialog && popup.isShowing(); i++) {
                close.addAll(byId(popup.getWindow().getDecorView(), ids[i]));
            }
            return !close.isEmpty();
        }, 15000);
        if (close.isEmpty() || !close.get(0).performClick() || !waitFor(() -> AppHost.current() == detail, 5000)) {
            throw new IllegalStateException("reward popup not closed; on " + AppHost.current());
        }
    }

    /** The view with the id inside the shown page of the detail list. */
    static View itemView(Activity detail, int id) {
        for (View list : byId(detail.getWindow().getDecorView(), R.id.recycler_view)) {
            if (list instanceof RecyclerView && ((RecyclerView) list).getChildCount() > 0) {
                return ((RecyclerView) list).getChildAt(0).findViewById(id);
            }
        }
        return null;
    }

    /** The title-bar action of the detail page (the "more" button). */
    static View titleAction(View root) {
        if (root.getTag() instanceof TitleBarLayout.Action && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = titleAction(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** POSTs a form to the backend stand-in as the app's user and returns the "data" of the answer. */
    static JsonElement api(String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder("sessionId=" + UserInfoUtil.getSessionId() + "&userId=" + UserInfoUtil.getUserId());
            for (int i = 0; i + 1 < kv.length; i += 2) {
                body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.host") + "/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    bytes.write(buf, 0, n);
                }
            }
            JsonObject answer = JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
            if (answer.get("code").getAsInt() != 1) {
                throw new IllegalStateException(path + ": " + answer);
            }
            return answer.get("data");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean shows(Activity activity, String text) {
        return activity != null && AppHost.texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The shown views under root with the given id. */
    static List<View> byId(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }
}
