// Stand-in for ShareSDK platform QZone (not served here): the platform name used with ShareSDK.getPlatform.
package cn.sharesdk.tencent.qzone;

public class QZone {

    public static final String NAME = "QZone";
}
