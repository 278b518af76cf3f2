package com.telvavex.module_app;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.AppHost;

/** Test-side client of the backend stand-in: what another device or an earlier run did, and what the server holds. */
public final class Server {

    private Server() {
    }

    /** Posts a form to the backend stand-in and returns the {code,msg,data} answer. */
    public static JsonObject post(String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < kv.length; i += 2) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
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
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
            }
            return JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(path, e);
        }
    }

    /** Registers a user by phone code, as another device would; returns the login data (userId, sessionId, ...). */
    public static JsonObject phoneUser(String phone) {
        String code = post("core/login/getPhoneCode", "phoneNo", phone).getAsJsonObject("data").get("phoneCode").getAsString();
        return post("core/login/phoneCodeLogin", "phoneNo", phone, "phoneCode", code).getAsJsonObject("data");
    }

    /** The events the report host received, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> events() {
        try {
            Field f = AppHost.backend().getClass().getDeclaredField("events");
            f.setAccessible(true);
            synchronized (f.get(AppHost.backend())) {
                return new ArrayList<>((List<Map<String, String>>) f.get(AppHost.backend()));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A call made as the given user (its userId and sessionId added). */
    public static JsonObject as(JsonObject user, String path, String... kv) {
        String[] all = new String[kv.length + 4];
        all[0] = "userId";
        all[1] = user.get("userId").getAsString();
        all[2] = "sessionId";
        all[3] = user.get("sessionId").getAsString();
        System.arraycopy(kv, 0, all, 4, kv.length);
        return post(path, all);
    }

    /** A field of the stand-in's record of a user (state no endpoint reports, e.g. "authorized", "pushToken"). */
    public static Object userState(String userId, String field) {
        try {
            Object server = AppHost.backend();
            Field users = server.getClass().getDeclaredField("users");
            users.setAccessible(true);
            Object user = ((Map<?, ?>) users.get(server)).get(userId);
            Field f = user.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(user);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
