// Stand-in for ShareSDK platform QQ (not served here): the platform name used with ShareSDK.getPlatform.
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
