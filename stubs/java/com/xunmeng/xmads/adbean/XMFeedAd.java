// Stand-in for Xunmeng XMAds aggregation SDK (not served here): wraps one platform feed ad (a KsFeedAd).
package com.xunmeng.xmads.adbean;

public class XMFeedAd {

    private final Object ad;

    public XMFeedAd(Object ad) {
        this.ad = ad;
    }

    public Object getAd() {
        return ad;
    }
}
