/*
 * Builds ShareSDK share requests and sends them to a named platform. goShare takes a JSON string
 * from a web page, turns its numeric platform code into a ShareSDK name, and falls through to the
 * webpage share. The other entry points take a ShareContent directly: share with a listener sends
 * a link card, and shareImg sends a local image. When no listener is given, a default one toasts
 * the outcome and reports a successful share to the server by shareRecordId.
 */
package com.belraren.common.mob.share;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.app.hubert.guide.util.LogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.event.ReleaseRewardEvent;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.web.WebViewVideoAdListener;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.DynamicReleaseResponse;
import com.belraren.net.http.response.entity.ShareContent;
import com.sensorsdata.analytics.android.sdk.util.DateFormatUtils;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareManage {
    /**
     * Empty input returns without sharing, and any parse or share exception is caught and only
     * logged.
     */
    public static void goShare(Context context, String content, WebViewVideoAdListener webViewContent){
        if(TextUtils.isEmpty(content))return;
        LogUtils.iTag("ShareManage",content);
        Gson gson=new Gson();
        try{
            ShareContent shareContent=gson.fromJson(content,ShareContent.class);
            // The platform code is read from the parsed content, and the null listener selects the
            // default result handling in share.
            share(context,shareContent,toPlatformName(shareContent.sharePlatform),null);
        }catch (Exception e){
            LogUtils.e(e.getMessage());
        }

    }

    // Maps the numeric platform code from the web page to a ShareSDK platform name; unknown codes fall back to Wechat
    private static String toPlatformName(String platform) {
        if(TextUtils.isEmpty(platform)){
           return Wechat.NAME;
        }
        // Example: code "2" yields WechatMoments, while "3" or any other unmatched code reaches
        // the return below and yields Wechat.
        switch (platform){
            case "0":
                return SinaWeibo.NAME;
            case "1":
                return Wechat.NAME;
            case "2":
                return WechatMoments.NAME;
            case "4":
                return QQ.NAME;
            case "5":
                return QZone.NAME;
        }
      return Wechat.NAME;
    }

    /**
     * Sends shareContent.coverImg as a local image path rather than a URL; the default listener
     * here toasts and reports the share but posts no reward event.
     */
    public static void
    shareImg(Context context, ShareContent shareContent,String platform, PlatformActionListener actionListener) {

        Platform.ShareParams sp = new Platform.ShareParams();

        sp.setShareType(Platform.SHARE_IMAGE);

        Platform plat= ShareSDK.getPlatform(platform);
        sp.setImagePath(shareContent.coverImg);



        // A supplied listener replaces the default one; it is set on the platform object before
        // share so that the callbacks reach it.
        if(actionListener!=null){
            plat.setPlatformActionListener(actionListener);
        }else {
            plat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    LogUtil.d("share test onComplete");
                    ToastUtils.showShort("分享成功");
                    ApiUtils.reportShare(context, shareContent.shareRecordId, new DefaultObserver<BaseResponse<DynamicReleaseResponse>>() {
                        @Override
                        public void onSuccess(BaseResponse<DynamicReleaseResponse> response) {
                            LogUtil.d("share test reportShare上报成功！");
                        }
                    });
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    LogUtil.d("share test=" + i + "_onError" + throwable.getMessage());
                    ToastUtils.showShort("分享失败");
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    LogUtil.d("share test onCancel" + i);
                    ToastUtils.showShort("取消分享");
                }
            });
        }

        plat.share(sp);
    }

    /**
     * Dispatches by the exact names held in SharePlatform, all as image shares with default
     * handling; any other string, such as "wechat" in lower case, does nothing.
     */
    public static void share(Context context, ShareContent content, String platform) {
        if (platform.equals("QQ")) {
            shareImg(context,content, QQ.NAME,null);
        } else if (platform.equals("QZone")) {
            shareImg(context,content, QZone.NAME,null);
        } else if (platform.equals("SinaWeibo")) {
            shareImg(context,content, SinaWeibo.NAME,null);
        } else if (platform.equals("Wechat")) {
            shareImg(context,content, Wechat.NAME,null);
        } else if (platform.equals("WechatMoments")) {
            shareImg(context,content, WechatMoments.NAME,null);
        }
    }

    /**
     * Invite shares reuse the webpage share with default result handling.
     */
    public static void shareInvite(Context context, ShareContent content, String platform ) {
        share(context,content,platform,null);
    }

    /**
     * Sends a webpage card: the title links to content.shareUrl, and the cover image falls back to
     * the logo. Sina Weibo gets the link appended to its text and a link card in place of the
     * plain URL.
     */
    public static void share(Context context, ShareContent content, String platform, PlatformActionListener actionListener) {
        String realShareUrl= content.shareUrl;
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        Platform plat= ShareSDK.getPlatform(platform);
        shareParams.setTitle(content.title);
        shareParams.setTitleUrl(realShareUrl); // 标题的超链接
        // Empty body text becomes the word for share, and for Sina Weibo the URL is appended
        // directly; for example, content "Hi" and url "u" give the text "Hiu".
        if(TextUtils.isEmpty(content.content)){
            if(platform.equals(SinaWeibo.NAME)){
                shareParams.setText("分享"+realShareUrl);
            }else{
                shareParams.setText("分享");
            }
        }else {
            if(platform.equals(SinaWeibo.NAME)){
                shareParams.setText(content.content+realShareUrl);
            }else{
                shareParams.setText(content.content);
            }
        }

        if(!TextUtils.isEmpty(content.coverImg)){
            shareParams.setImageUrl(content.coverImg);
        }else{
            shareParams.setImageUrl(content.logo);
        }
        // The card image uses coverImg at a fixed 120 by 120 size, even when the main image fell
        // back to the logo; a JSONException here only prints a trace, and the card is still sent.
        if(platform.equals(SinaWeibo.NAME)){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("url",content.coverImg);
                jsonObject.put("width",120);
                jsonObject.put("height",120);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            shareParams.setLcCreateAt(DateFormatUtils.formatDate(new Date()));
            shareParams.setLcDisplayName(content.title);
            shareParams.setLcImage(jsonObject);
            shareParams.setLcSummary(content.content);
            shareParams.setLcUrl(realShareUrl);
            shareParams.setLcObjectType("webpage");
        }else{
            shareParams.setUrl(realShareUrl);
        }

        if(actionListener!=null){
            plat.setPlatformActionListener(actionListener);
        }else {
            plat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    ToastUtils.showShort("分享成功");
                    // On success, the data in the server report's response carries the special and
                    // task rewards, which are posted on the default EventBus as a
                    // ReleaseRewardEvent; the content-share analytics call runs right away,
                    // without waiting for the report.
                    ApiUtils.reportShare(context, content.shareRecordId, new DefaultObserver<BaseResponse<DynamicReleaseResponse>>() {
                        @Override
                        public void onSuccess(BaseResponse<DynamicReleaseResponse> response) {
                            EventBus.getDefault().post(new ReleaseRewardEvent(false,"",response.getData().specialReward,response.getData().taskReward));
                        }
                    });
                    PMReportEventUtils.reportContentShare(context,content.title,content.shareObjectId,"动态", "");
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    ToastUtils.showShort("分享失败");
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    ToastUtils.showShort("取消分享");
                }
            });
        }

        plat.share(shareParams);
    }
}
