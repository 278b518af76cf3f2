// Stand-in for ShareSDK platform WechatMoments (not served here): the platform name used with ShareSDK.getPlatform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
