// Stand-in for Xunmeng XMAds aggregation SDK (not served here): carries the loaded ad objects (a List of KsDrawAd or XMFeedAd).
package com.xunmeng.xmads.adbean;

public class XMAdHolder {

    private final Object adObj;

    public XMAdHolder(Object adObj) {
        this.adObj = adObj;
    }

    public Object getAdObj() {
        return adObj;
    }
}
