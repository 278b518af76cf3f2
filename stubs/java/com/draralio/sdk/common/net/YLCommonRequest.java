// Stand-in for the draralio content SDK (not available here): the SDK's HTTP client. Media lists and details come
// from the content endpoint of the app's server (GET <host>/content/media?type=..&page=..), see data.net.Path/Urls;
// the SDK user's like/follow state is answered in memory (LocalContent). Answers are delivered on the main thread.
package com.draralio.sdk.common.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.draralio.sdk.data.entity.comment.CommentListEntity;
import com.draralio.sdk.data.entity.MediaDetail;
import com.draralio.sdk.data.entity.MediaList;
import com.draralio.sdk.data.entity.TopicList;
import com.draralio.sdk.data.net.Path;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class YLCommonRequest {
    public static final YLCommonRequest request = new YLCommonRequest();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private final Gson gson = new Gson();
    /** Next page of each paged feed, by path, channel and product. */
    private final Map<String, Integer> pages = new HashMap<>();
    private Handler mainHandler;

    public void requestGet(String url, Map<String, String> params, final YLICallBack callBack) {
        final Path path = Path.fromUrl(url);
        Map<String, String> query = new HashMap<>();
        if (params != null) {
            query.putAll(params);
        }
        if (path != null && path.getKind() == Path.Kind.LOCAL) {
            success(callBack, LocalContent.answer(path, query));
            return;
        }
        HttpUrl base = url == null ? null : HttpUrl.parse(url);
        if (base == null) {
            error(callBack, -1, "请求地址无效");
            return;
        }
        HttpUrl.Builder builder = base.newBuilder();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        if (path != null && path.isMedia() && base.queryParameter("page") == null && !query.containsKey("page")) {
            builder.addQueryParameter("page", String.valueOf(pageFor(path, query)));
        }
        Request request = new Request.Builder().url(builder.build()).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(callBack, -1, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        error(callBack, response.code(), "请求失败：" + response.code());
                        return;
                    }
                    handleBody(path, body.string(), callBack);
                } catch (Exception e) {
                    error(callBack, -2, "数据解析异常");
                }
            }
        });
    }

    public void requestPost(String url, Map<String, String> headers, String body, final YLICallBack callBack) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            error(callBack, -1, "请求地址无效");
            return;
        }
        Request.Builder builder = new Request.Builder().url(httpUrl)
                .post(RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), body == null ? "" : body));
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(callBack, -1, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    if (response.isSuccessful()) {
                        success(callBack, responseBody == null ? "" : responseBody.string());
                    } else {
                        error(callBack, response.code(), "请求失败：" + response.code());
                    }
                }
            }
        });
    }

    private void handleBody(Path path, String body, YLICallBack callBack) {
        if (path == null) {
            success(callBack, body);
            return;
        }
        JsonObject root = new JsonParser().parse(body).getAsJsonObject();
        int code = root.has("code") && !root.get("code").isJsonNull() ? root.get("code").getAsInt() : 0;
        String msg = root.has("msg") && !root.get("msg").isJsonNull() ? root.get("msg").getAsString() : "";
        if (code != 1) {
            error(callBack, code, TextUtils.isEmpty(msg) ? "请求失败：" + code : msg);
            return;
        }
        BaseEntity entity;
        switch (path.getKind()) {
            case MEDIA_LIST:
                entity = gson.fromJson(root, MediaList.class);
                break;
            case DETAIL: {
                JsonElement data = root.get("data");
                if (data != null && data.isJsonArray()) {
                    data = data.getAsJsonArray().size() > 0 ? data.getAsJsonArray().get(0) : null;
                }
                if (data == null || !data.isJsonObject()) {
                    error(callBack, 0, "视频不存在");
                    return;
                }
                entity = gson.fromJson(data, MediaDetail.class);
                break;
            }
            case TOPICS:
                entity = gson.fromJson(root, TopicList.class);
                break;
            case COMMENTS:
                entity = gson.fromJson(root, CommentListEntity.class);
                break;
            default:
                entity = new BaseEntity();
                break;
        }
        entity.code = code;
        entity.msg = msg;
        success(callBack, entity);
    }

    private synchronized int pageFor(Path path, Map<String, String> query) {
        String pg = query.get("pg");
        if (!TextUtils.isEmpty(pg) && TextUtils.isDigitsOnly(pg)) {
            return Integer.parseInt(pg);
        }
        if (!path.isPaged()) {
            return 1;
        }
        String key = path.name() + "|" + query.get("channel_id") + "|" + query.get("prid");
        int page;
        if ("1".equals(query.get("load_type")) || !pages.containsKey(key)) {
            page = 1;
        } else {
            page = pages.get(key) + 1;
        }
        pages.put(key, page);
        return page;
    }

    private void success(final YLICallBack callBack, final Object result) {
        if (callBack == null) {
            return;
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(result);
            }
        });
    }

    private void error(final YLICallBack callBack, final int code, final String msg) {
        if (callBack == null) {
            return;
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(code, String.valueOf(code), msg);
            }
        });
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
