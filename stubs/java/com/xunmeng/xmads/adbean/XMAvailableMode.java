// Stand-in for Xunmeng XMAds aggregation SDK (not served here): which ad kinds the app enables.
package com.xunmeng.xmads.adbean;

public class XMAvailableMode {

    private final boolean first;
    private final boolean second;
    private final boolean third;

    public XMAvailableMode(boolean first, boolean second, boolean third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
