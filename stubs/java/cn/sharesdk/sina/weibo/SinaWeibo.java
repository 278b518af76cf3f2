// Stand-in for ShareSDK platform SinaWeibo (not served here): the platform name used with ShareSDK.getPlatform.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
