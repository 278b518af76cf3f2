package media;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.belraren.common.utils.UserInfoUtil;
import com.belraren.net.http.response.UserInfoResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import host.AppHost;

/**
 * Test-side access to the backend stand-in: reads the server's state as the current app user
 * (sessionId and userId the app stored), and signs a guest up by phone code the way the login
 * screen does, storing the answer where the app keeps its user.
 */
public final class Server {

    private Server() {
    }

    /**
     * Robolectric answers every bindService with onServiceConnected(null, null) unless told a
     * component and binder; the push SDK's ACCS connection logs the ComponentName and sends through
     * a Messenger on the binder, so it would crash the main looper whenever its bind lands. Give
     * binds a component and a Messenger binder that accepts what is sent, as a connected service does;
     * and, as on Android, an unbind does not call onServiceDisconnected (ACCS unbinds from there again).
     */
    public static void serviceBinds() {
        android.app.Application app = AppHost.app();
        org.robolectric.Shadows.shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, "com.taobao.accs.ChannelService"),
                new android.os.Messenger(new android.os.Handler(android.os.Looper.getMainLooper(), m -> true)).getBinder());
    }

    /** GET on the stand-in as the app's current user; returns the {code,msg,data} envelope. */
    public static JsonObject call(String path, String... kv) {
        try {
            StringBuilder q = new StringBuilder("sessionId=").append(enc(UserInfoUtil.getSessionId()))
                    .append("&userId=").append(enc(UserInfoUtil.getUserId()));
            for (int i = 0; i + 1 < kv.length; i += 2) {
                q.append('&').append(enc(kv[i])).append('=').append(enc(kv[i + 1]));
            }
            URL url = new URL("http://127.0.0.1:" + AppHost.backend().port() + "/" + path + "?" + q);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(path, e);
        }
    }

    /** The data of a successful call (code 1). */
    public static com.google.gson.JsonElement data(String path, String... kv) {
        JsonObject r = call(path, kv);
        assertEquals(path + ": " + r, 1, r.get("code").getAsInt());
        return r.get("data");
    }

    /** Turns the current guest into a registered user by phone code, as the login screen does. */
    public static void loginByPhone(String phone) {
        String code = data("core/login/getPhoneCode", "phoneNo", phone).getAsJsonObject().get("phoneCode").getAsString();
        JsonObject user = data("core/login/phoneCodeLogin", "phoneNo", phone, "phoneCode", code).getAsJsonObject();
        UserInfoUtil.setUserInfo(new Gson().fromJson(user, UserInfoResponse.class), true);
    }

    public static long coins() {
        return data("core/finance/queryBalance").getAsJsonArray().get(0).getAsJsonObject().get("balance").getAsLong();
    }

    /** Clicks the view with the given id in the current activity. */
    public static void clickId(int id) {
        Activity a = AppHost.current();
        View v = a.findViewById(id);
        if (v == null) {
            throw new IllegalStateException("no view " + id + " on " + a);
        }
        v.performClick();
    }

    public static boolean shows(String text) {
        Activity a = AppHost.current();
        return a != null && AppHost.find(a.getWindow().getDecorView(), text) != null;
    }

    public static boolean on(Class<? extends Activity> cls) {
        return AppHost.current() != null && AppHost.current().getClass() == cls;
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }
}
