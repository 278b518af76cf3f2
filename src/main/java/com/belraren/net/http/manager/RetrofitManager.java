package com.belraren.net.http.manager;

import android.util.SparseArray;

import com.belraren.net.http.ApiService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 主业务接口的 Retrofit 管理类，按 HostType 各持有一个实例
 */
public class RetrofitManager {

    private static final SparseArray<RetrofitManager> sManagers = new SparseArray<>();

    private final ApiService mApiService;

    protected RetrofitManager(String host) {
        String baseUrl = HostSetting.apply(host);
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        mApiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized RetrofitManager getInstance(@HostType.HostTypeChecker int hostType) {
        RetrofitManager manager = sManagers.get(hostType);
        if (manager == null) {
            manager = new RetrofitManager(ApiConstants.getHost(hostType));
            sManagers.put(hostType, manager);
        }
        return manager;
    }

    public ApiService getApiService() {
        return mApiService;
    }
}
