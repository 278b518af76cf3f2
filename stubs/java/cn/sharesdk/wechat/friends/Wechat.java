// Stand-in for ShareSDK platform Wechat (not served here): the platform name used with ShareSDK.getPlatform.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
