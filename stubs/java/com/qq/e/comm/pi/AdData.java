// Stand-in for Tencent GDT (YLH) ad SDK (not served here): the data bound to an express ad view.
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();
}
