// Stand-in for Xunmeng XMAds aggregation SDK (not served here): init result callback.
package com.xunmeng.xmads.inter;

public interface XMGetInfoCallback {
    void callResult(int code, String message);
}
