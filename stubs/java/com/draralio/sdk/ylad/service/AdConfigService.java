// Stand-in for the draralio content SDK (not available here): ad configuration fetched at the SDK's start-up (not in
// this app), so no slot is configured and there is no trade code.
package com.draralio.sdk.ylad.service;

import com.draralio.sdk.ylad.entity.AdPageConfig;

import java.util.HashMap;
import java.util.Map;

public class AdConfigService {
    public static final AdConfigService service = new AdConfigService();

    private final Map<String, AdPageConfig> configs = new HashMap<>();
    private String tradeCode = "";

    public synchronized AdPageConfig getAdConfig(String adName) {
        return configs.get(adName);
    }

    public String getTradeCode() {
        return tradeCode;
    }
}
