package com.belraren.net.http.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片转视频渲染服务的 Retrofit 管理类，按主机地址各持有一个实例
 */
public class TUTURetrofitManager extends RetrofitManager {

    private static final Map<String, TUTURetrofitManager> sManagers = new HashMap<>();

    private TUTURetrofitManager(String host) {
        super(host);
    }

    public static synchronized TUTURetrofitManager getInstance(String host) {
        TUTURetrofitManager manager = sManagers.get(host);
        if (manager == null) {
            manager = new TUTURetrofitManager(host);
            sManagers.put(host, manager);
        }
        return manager;
    }
}
