// Stand-in for Tencent GDT (YLH) ad SDK (not served here): the requested express ad size in dp (-2 = auto height); kept.
package com.qq.e.ads.nativ;

public class ADSize {

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
