// Stand-in for the draralio content SDK (not available here): one ad slot. Its ad network SDKs are not in this app and
// the slot has no ad configuration, so a request fills nothing and the slot reports itself empty to the app's
// YLAdListener.
package com.draralio.sdk.ylad.engine;

import android.view.ViewGroup;

import com.draralio.sdk.data.entity.IAdEngine;
import com.draralio.sdk.ui.configs.YLUIConfig;
import com.draralio.sdk.ylad.YLAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;

import java.util.UUID;

public class IYLAdEngine implements IAdEngine {
    private final YLAdConstants.AdName adName;
    private final String adId;
    private String reqId = "";

    public IYLAdEngine(YLAdConstants.AdName adName) {
        this.adName = adName;
        this.adId = adName.value;
    }

    public String getAdID() {
        return adId;
    }

    public String getReqID() {
        return reqId;
    }

    public void request(ViewGroup container) {
        reqId = UUID.randomUUID().toString();
        YLAdListener listener = YLUIConfig.getInstance().getAdListener();
        if (listener != null) {
            listener.onAdEmpty("", 0, adName.value, adId);
        }
    }

    public void reset() {
        reqId = "";
    }

    public void onDestroy() {
        reqId = "";
    }
}
