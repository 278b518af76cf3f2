package com.belraren.net.http.manager;

/**
 * 埋点上报服务（HostType.MKYD_REPORT）的 Retrofit 管理类
 */
public class RetrofitReportManager extends RetrofitManager {

    private static RetrofitReportManager sInstance;

    private RetrofitReportManager(String host) {
        super(host);
    }

    public static synchronized RetrofitReportManager getInstance(@HostType.HostTypeChecker int hostType) {
        if (sInstance == null) {
            sInstance = new RetrofitReportManager(ApiConstants.getHost(hostType));
        }
        return sInstance;
    }
}
