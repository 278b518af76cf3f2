// Stand-in for Xunmeng XMAds aggregation SDK (not served here): ad event callback (code 0 = ok, 1 = play error; the event name says what happened).
package com.xunmeng.xmads.callback;

import com.xunmeng.xmads.adbean.XMAdHolder;

public class AdModel {

    public interface AdCallback {
        void callResult(int code, String event, XMAdHolder holder);
    }
}
