// Stand-in for the draralio content SDK (not available here): makes ad slots.
package com.draralio.sdk.ylad.service;

import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.IYLAdEngine;

public class AdEngineService {
    public static final AdEngineService instance = new AdEngineService();

    public IYLAdEngine createEngine(YLAdConstants.AdName adName) {
        return new IYLAdEngine(adName);
    }
}
