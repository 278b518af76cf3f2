package com.belraren.update_app;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本检查用的简单 GET 请求，结果回到主线程
 */
public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface CallBack {
        void onRequestComplete(String result);

        void onRequestFail();
    }

    /**
     * 异步 GET，返回 2xx 时把响应体交给 onRequestComplete，其余情况 onRequestFail
     */
    public static void doGetAsyn(String urlStr, final CallBack callBack) {
        Request request = new Request.Builder().url(urlStr).get().build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        fail(callBack);
                        return;
                    }
                    final String result = body.string();
                    if (callBack != null) {
                        MAIN.post(() -> callBack.onRequestComplete(result));
                    }
                } catch (IOException e) {
                    fail(callBack);
                }
            }
        });
    }

    private static void fail(final CallBack callBack) {
        if (callBack != null) {
            MAIN.post(callBack::onRequestFail);
        }
    }
}
