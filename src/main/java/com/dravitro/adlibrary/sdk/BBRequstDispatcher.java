/*
 * Routes ad requests for splash, reward video, native, native video, banner and insert-screen
 * slots. Each load method fetches the slot's ad list with ADRequstDispatcher.getSSPList on the
 * network executor, checks only the first entry's data type and third-party platform string, and
 * hands the list or that entry to the matching plug wrapper. When nothing matches, or the list is
 * null or empty, a message whose what code names the ad kind goes to the shared handler, and
 * handleMessage turns it into onError(1, ...) on the listener carried in msg.obj. Splash loading
 * races the network request against a timer that falls back to a cached list, with a lock-guarded
 * flag so only one side delivers. Reward video loading shows a loading dialog that either the
 * wrapper's callback or a 5000 ms timeout message closes.
 */
package com.dravitro.adlibrary.sdk;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dravitro.adlibrary.dialog.AdLoadingDialog;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.listener.IBBRewardVideoCallBack;
import com.dravitro.adlibrary.plug.BBBaiduPlugWrapper;
import com.dravitro.adlibrary.plug.BBGDTPlugWrapper;
import com.dravitro.adlibrary.plug.BBKSPlugWapper;
import com.dravitro.adlibrary.plug.BBPlugWrapper;
import com.dravitro.adlibrary.plug.BBTTPlugWrapper;
import com.dravitro.adlibrary.plug.BBTuiaPlugWrapper;
import com.dravitro.adlibrary.request.ADRequstDispatcher;
import com.dravitro.adlibrary.utils.ADUtils;
import com.dravitro.adlibrary.utils.LogUtils;
import com.dravitro.adlibrary.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BBHandler.IMessage so the handler built in the constructor calls back into
 * handleMessage for every queued failure code and for the dialog timeout.
 */
public class BBRequstDispatcher implements BBHandler.IMessage {
    //SDK 上下文
    private Context context;
    /**
     * Built once, with the looper of the thread that first creates the instance. Every failure
     * message, the reward dialog timeout and the splash fallback timer run on that looper, while
     * network results arrive on executor threads.
     */
    private final BBHandler handler;
    /**
     * Each load method overwrites this with its slot before starting, so it holds the most recent
     * request of any kind.
     */
    private BBAdSLot adSlot;
    /**
     * Only the reward video flow creates it, and it doubles as a busy flag: a new reward load is
     * refused while it is showing.
     */
    private AdLoadingDialog loadingDialog;
    /**
     * Volatile so that the unlocked null check in getInstance sees either null or a fully
     * constructed dispatcher.
     */
    private static volatile BBRequstDispatcher instance;
    /**
     * Written by loadSplashAd on each call; the splash flows themselves pass the listener along as
     * a parameter.
     */
    private BBAdNative.SplashAdListener splashListener;
    //网络请求的广告
    private List<AdInfoBean> networkAds = null;
    //是否已返回给用户
    private boolean splashReturned = false;

    /**
     * Double-checked locking: only the first call constructs the dispatcher. Later calls, and a
     * thread that finds it already created once inside the lock, just replace the stored context,
     * even with null, which the constructor would have ignored. The handler stays bound to the
     * first creator's looper, so changing the context here does not change where callbacks run.
     */
    public static BBRequstDispatcher getInstance(Context context) {

        if (instance == null) {
            synchronized (BBRequstDispatcher.class) {
                if (instance == null) {
                    instance = new BBRequstDispatcher(context);
                } else {
                    // Reached when another thread created the instance between the outer null
                    // check and taking the lock.
                    instance.context = context;
                }
            }
        } else {
            // This stores the caller's context as given, as the constructor does.
            instance.context = context;
        }
        return instance;
    }

    /**
     * Private so getInstance is the only way in. A null context is ignored here, which leaves the
     * field null on first construction.
     */
    private BBRequstDispatcher(Context context) {
        if (context != null)
            this.context = context;
        // Looper.myLooper() returns the calling thread's looper, or null if that thread has none,
        // so the first getInstance call decides where queued messages are handled.
        handler = new BBHandler(Looper.myLooper(), this);
    }


    @Override
    public void handleMessage(Message msg) {
        // Codes: 1 and 5 are splash, 2 is native and banner, 3 is native video, 4 is reward video,
        // 6 is insert screen, 7 is the reward dialog timeout. Each listener case checks the
        // object's type first, so a message carrying a listener of another type is dropped without
        // a callback.
        switch (msg.what) {
            // With no break, code 6 goes on into case 1. The instanceof check there calls onError
            // a second time only if the same object is also a SplashAdListener.
            case 6:
                if (msg.obj instanceof BBAdNative.InsertScreenADListener) {
                    BBAdNative.InsertScreenADListener insertScreenADListener = (BBAdNative.InsertScreenADListener) msg.obj;
                    insertScreenADListener.onError(1, "暂无广告");
                }
            case 1:
                if (msg.obj instanceof BBAdNative.SplashAdListener) {
                    BBAdNative.SplashAdListener splashAdListener = (BBAdNative.SplashAdListener) msg.obj;
                    splashAdListener.onError(1, "暂无广告");
                }
                break;
            case 2:
                if (msg.obj instanceof BBAdNative.NativeAdListener) {
                    BBAdNative.NativeAdListener bannerAdListener = (BBAdNative.NativeAdListener) msg.obj;
                    // Every failure path in this class reports code 1 with the same text, whatever
                    // the cause: an unknown platform, a wrong subtype or an empty list.
                    bannerAdListener.onError(1, "暂无广告");
                }
                break;
            case 3:
                if (msg.obj instanceof BBAdNative.NativeVideoAdListner) {
                    BBAdNative.NativeVideoAdListner nativeVideoAdListner = (BBAdNative.NativeVideoAdListner) msg.obj;
                    nativeVideoAdListner.onError(1, "暂无广告");
                }
                break;
            case 4:
                if (msg.obj instanceof BBAdNative.RewardVideoAdListener) {
                    BBAdNative.RewardVideoAdListener bannerAdListener = (BBAdNative.RewardVideoAdListener) msg.obj;
                    bannerAdListener.onError(1, "暂无广告");
                }
                break;
            case 5:
                if (msg.obj instanceof BBAdNative.SplashAdListener) {
                    BBAdNative.SplashAdListener splashAdListener = (BBAdNative.SplashAdListener) msg.obj;
                    splashAdListener.onError(1, "暂无广告");
                }
                break;
            // Posted 5000 ms after each reward load starts. It closes whatever dialog the field
            // holds at that moment, which a wrapper callback may already have closed, hence the
            // isShowing check.
            case 7:
                if (loadingDialog != null && loadingDialog.isShowing()) {//超时关闭
                    loadingDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Fetches the config entry under pid "1001" on the network executor and stores the two
     * platform app ids in preferences. Nothing is reported back to the caller, and a null or empty
     * list leaves the stored ids unchanged.
     */
    public void loadAdConfig(String appId) {
        ADUtils.getAppExecutors().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                //1001:广告配置
                List<AdInfoBean> ads = ADRequstDispatcher.getSSPList(ADUtils.getAndroidID(context), appId, "1001");
                if (ads != null && ads.size() > 0) {
                    // Only the first entry's data JSON is read.
                    String result = ads.get(0).getDataJson();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        // getString throws JSONException when a key is missing, so if either key
                        // is absent, neither id is written. For {"csjAppId":"a"}, the gdtAppId
                        // lookup throws before any putString runs.
                        String csjAppId = jsonObject.getString("csjAppId");
                        String gdtAppId = jsonObject.getString("gdtAppId");
                        LogUtils.i("sdk csjAppId:" + csjAppId + "_gdtAppId:" + gdtAppId);
                        // An empty value keeps the previously stored id instead of overwriting it.
                        if (!TextUtils.isEmpty(csjAppId))
                            PreferencesUtil.putString("KEY_JRTT_APP_ID", csjAppId);
                        if (!TextUtils.isEmpty(gdtAppId))
                            PreferencesUtil.putString("KEY_GDT_APP_ID", gdtAppId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //加载激励视频
    public void loadRewartVideo(final BBAdSLot slot, final BBAdNative.RewardVideoAdListener listener) {

        //dialog
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // A second call while the dialog is still showing returns without touching its
            // listener, so that caller gets no success or error callback from this method.
            return;
        }
        // Built and shown on the calling thread, before the network task starts, so this method
        // must be called where a dialog can be shown.
        loadingDialog = new AdLoadingDialog.Builder(context)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(false).create();
        loadingDialog.show();

        adSlot = slot;
        ADUtils.getAppExecutors().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the network executor. The dialog and the timeout were already set up on
                // the caller's thread.
                List<AdInfoBean> ads = ADRequstDispatcher.getSSPList(ADUtils.getAndroidID(context), slot.getAppId(), slot.getAdPid());
                if (ads != null && ads.size() > 0) {
                    // Only the first entry decides the route, and it is the only entry passed to
                    // each wrapper.
                    if (ads.get(0).getDataType().equals("THIRD_AD")) {
                        if (ads.get(0).getThirdAdPlatforms().equals("CSJ")) {//调用穿山甲
                            // The wrapper starts loading first and gets its dismiss callback
                            // afterwards. The callback reads the loadingDialog field when it
                            // fires, so it closes whichever dialog is current then.
                            BBTTPlugWrapper ttPlugWrapper = new BBTTPlugWrapper();
                            ttPlugWrapper.loadRewardVideo(context, slot, ads.get(0), listener);
                            ttPlugWrapper.setRewardVideoCallBack(new IBBRewardVideoCallBack() {
                                @Override
                                public void onVideoSuccessOrFail() {
                                    //视频广告成功失败
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            });
                        } else if (ads.get(0).getThirdAdPlatforms().equals("GDT")) {//广点通
                            BBGDTPlugWrapper gdtPlugWrapper = new BBGDTPlugWrapper();
                            gdtPlugWrapper.loadRewardVideo(context, slot, ads.get(0), listener);
                            gdtPlugWrapper.setRewardVideoCallBack(new IBBRewardVideoCallBack() {
                                @Override
                                public void onVideoSuccessOrFail() {
                                    //视频广告成功失败
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            });
                        } else if (ads.get(0).getThirdAdPlatforms().equals("BD")) {
                            BBBaiduPlugWrapper baiduPlugWrapper = new BBBaiduPlugWrapper();
                            baiduPlugWrapper.loadRewardVideo(context, slot, ads.get(0), listener);
                            baiduPlugWrapper.setRewardVideoCallBack(new IBBRewardVideoCallBack() {
                                @Override
                                public void onVideoSuccessOrFail() {
                                    //视频广告成功失败
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            });
                        } else if (ads.get(0).getThirdAdPlatforms().equals("XYLM")) {
                            BBPlugWrapper bbPlugWrapper = new BBPlugWrapper();
                            bbPlugWrapper.loadRewardVideo(context, slot, ads.get(0), listener);
                            bbPlugWrapper.setRewardVideoCallBack(new IBBRewardVideoCallBack() {
                                @Override
                                public void onVideoSuccessOrFail() {
                                    //视频广告成功失败
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            });
                        } else if (ads.get(0).getThirdAdPlatforms().equals("KSLM")) {
                            BBKSPlugWapper bbkSPlugWapper=new BBKSPlugWapper();
                            bbkSPlugWapper.loadRewardVideo(context, slot, ads.get(0), listener);
                            bbkSPlugWapper.setRewardVideoCallBack(new IBBRewardVideoCallBack() {
                                @Override
                                public void onVideoSuccessOrFail() {
                                    //视频广告成功失败
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            });
                        } else {//其它
                            // Unknown platform: close the dialog and let handleMessage deliver
                            // code 4 as onError(1, ...) to the reward listener.
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            Message message = new Message();
                            message.what = 4;
                            message.obj = listener;
                            handler.sendMessage(message);
                        }
                    } else {
                        // For data that is not third-party, the dialog closes before loading, so
                        // the REWARD_VIDEO load below runs with no dialog and no dismiss callback.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        if (ads.get(0).getDataType().equals("REWARD_VIDEO")) {
                            BBPlugWrapper bbPlugWrapper = new BBPlugWrapper();
                            bbPlugWrapper.loadRewardVideo(context, slot, ads.get(0), listener);
                        } else {
                            Message message = new Message();
                            message.what = 4;
                            message.obj = listener;
                            handler.sendMessage(message);
                        }

                    }
                } else {
                    // A null or empty list takes the same code 4 failure path.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    Message message = new Message();
                    message.what = 4;
                    message.obj = listener;
                    handler.sendMessage(message);
                }

            }
        });
        // Removing any pending code 7 first keeps a single timeout, restarted for this load. The
        // 5000 ms count starts here, not when the network call ends, so a slow request can outlast
        // the dialog.
        handler.removeMessages(7);
        handler.sendEmptyMessageDelayed(7, 5000);
    }

    /**
     * @param slot       开屏广告slotId，业务id，代码位ID
     * @param adcontainer 开屏广告展示区域
     * @param listener
     */
    public void loadSplashAd(final BBAdSLot slot, final ViewGroup adcontainer, final BBAdNative.SplashAdListener listener) {
        adSlot = slot;
        // Reset under the instance lock, because the network thread and the timer test and set
        // these fields while holding the same lock.
        synchronized (this) {
            splashReturned = false;
            networkAds = null;
        }
        splashListener = listener;
        // The cache is keyed by the slot's pid. An empty string means no cache and selects the
        // no-cache branch.
        final String result = PreferencesUtil.getString(slot.getAdPid(), "");
        if (!TextUtils.isEmpty(result)) {//有缓存数据
            LogUtils.i("test 缓存加载完毕：");
            // curbean carries the slot's pid into setAdInfoBean, which fills networkCacheAds from
            // the cached string.
            AdInfoBean curbean = new AdInfoBean();
            curbean.setPid(slot.getAdPid());
            final List<AdInfoBean> networkCacheAds = new ArrayList<>();
            ADRequstDispatcher.setAdInfoBean(result, networkCacheAds, curbean);
            //缓存为XYLM且已超过1小时，则延时3S
            int delay = 1;
            // Worked example: the first cached entry is THIRD_AD, its platform ends in "XYLM", and
            // its cache time is 2 hours old. Since 7200000 > 3600000, the timer waits 3 s instead
            // of 1 s before falling back.
            if (networkCacheAds.size() > 0 && networkCacheAds.get(0).getDataType().equals("THIRD_AD")
                    && networkCacheAds.get(0).getThirdAdPlatforms().endsWith("XYLM") && (System.currentTimeMillis() - networkCacheAds.get(0).getChacheTime() > 3600000)) {
                delay = 3;
            }
            // Used only for the elapsed-time log lines.
            final long startTime = System.currentTimeMillis();
            ADUtils.getAppExecutors().networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    // networkAds is a field, so the timer reads whatever this thread has written.
                    // It is cleared when a splash load starts.
                    networkAds = ADRequstDispatcher.getSSPList(ADUtils.getAndroidID(context), slot.getAppId(), slot.getAdPid());
                    LogUtils.i("test ，网咯请求时长:" + (System.currentTimeMillis() - startTime));
                    // Stays null unless this thread wins the claim below.
                    List<AdInfoBean> ads = null;
                    synchronized (BBRequstDispatcher.this) {
                        // The network side delivers only if the timer has not yet fired and the
                        // list is non-empty. A null or empty result leaves the decision to the
                        // timer.
                        if (!splashReturned && networkAds != null && networkAds.size() > 0) {//超时前先返回
                            splashReturned = true;
                            ads = networkAds;
                        }
                    }
                    if (ads != null) {
                        //立即返回
                        LogUtils.i("1s内有反应，立即返回");
                        // Called on the network thread, outside the lock. Wrappers may therefore
                        // start either here or, through the timer, on the handler's looper.
                        returnSplashAd(ads, slot, adcontainer, listener);
                    }//否则什么都不返回

                }
            });
            //开始计时，如果超时无返回，则直接缓存返回
            handler.postDelayed(new Runnable() {
                // Runs on the handler's looper once the delay of 1 or 3 seconds has passed.
                @Override
                public void run() {
                    final List<AdInfoBean> ads;
                    synchronized (BBRequstDispatcher.this) {
                        // The network side already delivered, so the timer does nothing.
                        if (splashReturned) return;
                        splashReturned = true;
                        ads = networkAds;
                    }
                    // networkAds is non-null here even when the request came back empty. An empty
                    // list goes to returnSplashAd, which reports code 5 instead of falling back to
                    // the cache. Only a null result, or a request still in flight, falls through
                    // to the cache.
                    if (ads != null) {//取网络数据
                        LogUtils.i("1s内无反应，加载网络数据");
                        returnSplashAd(ads, slot, adcontainer, listener);
                    } else {//加载缓存
                        LogUtils.i("1s内没返回，加载缓存数据:" + (System.currentTimeMillis() - startTime));
                        // Repeats the stale check used for the delay: an XYLM third-party cache
                        // older than one hour is not shown, and the listener gets code 5 instead.
                        if (networkCacheAds != null && networkCacheAds.size() > 0 && networkCacheAds.get(0).getDataType().equals("THIRD_AD")
                                && networkCacheAds.get(0).getThirdAdPlatforms().endsWith("XYLM") && (System.currentTimeMillis() - networkCacheAds.get(0).getChacheTime() > 3600000)) {
                            Message message = new Message();
                            message.what = 5;
                            message.obj = listener;
                            handler.sendMessage(message);
                        } else {
                            //取缓存数据
                            returnSplashAd(networkCacheAds, slot, adcontainer, listener);
                        }

                    }
                }
            }, delay * 1000);

        } else {
            //暂无缓存，直接加载网络数据
            LogUtils.i("test 加载网络开屏数据");
            // With no cache the listener gets code 5 at once. The request below runs after that on
            // the network executor, and its result is discarded.
            Message message = new Message();
            message.what = 5;
            message.obj = listener;
            handler.sendMessage(message);
            ADUtils.getAppExecutors().networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    ADRequstDispatcher.getSSPList(ADUtils.getAndroidID(context), slot.getAppId(), slot.getAdPid());
                }
            });
        }

    }

    //获取开屏广告
    public void returnSplashAd(final List<AdInfoBean> ads, final BBAdSLot slot, final ViewGroup adcontainer, final BBAdNative.SplashAdListener listener) {

        // Called from the splash network thread and from the timer. Any route not covered below
        // ends in code 5, which is onError(1, ...) on the splash listener.
        if (ads != null && ads.size() > 0) {
            if (ads.get(0).getDataType().equals("THIRD_AD")) {
                // Wrappers here receive the whole list, not just the first entry.
                if (ads.get(0).getThirdAdPlatforms().equals("CSJ")) {//穿山甲

                    BBTTPlugWrapper jrttPlugWrapper = new BBTTPlugWrapper();
                    jrttPlugWrapper.loadSplashAd(context, adcontainer, ads, slot, listener);
                } else if (ads.get(0).getThirdAdPlatforms().equals("GDT")) {//广点通
                    BBGDTPlugWrapper gdtPlugWrapper = new BBGDTPlugWrapper();
                    gdtPlugWrapper.loadSplashAd(context, adcontainer, ads, slot, listener);
                } else if (ads.get(0).getThirdAdPlatforms().endsWith("TUIA")) {//推啊
                    // From here on, the platform match uses endsWith instead of equals, so a
                    // platform string such as "XBD" also routes to the BD wrapper, while CSJ and
                    // GDT need an exact match.
                    BBTuiaPlugWrapper gdtPlugWrapper = new BBTuiaPlugWrapper();
                    gdtPlugWrapper.loadSplashAd(context, adcontainer, ads, slot, listener);
                } else if (ads.get(0).getThirdAdPlatforms().endsWith("BD")) {//百度
                    BBBaiduPlugWrapper baiduPlugWrapper = new BBBaiduPlugWrapper();
                    baiduPlugWrapper.loadSplashAd(context, adcontainer, ads, slot, listener);
                } else if (ads.get(0).getThirdAdPlatforms().endsWith("XYLM")) {
                    BBPlugWrapper bbPlugWrapper = new BBPlugWrapper();
                    bbPlugWrapper.loadSplashAd(context, adcontainer, ads, slot, listener);
                } else if (ads.get(0).getThirdAdPlatforms().endsWith("KSLM")) {//快手
                    BBKSPlugWapper bbkSPlugWapper = new BBKSPlugWapper();
                    bbkSPlugWapper.loadSplashAd(context, adcontainer, ads, slot, listener);
                } else {//其它
                    Message message = new Message();
                    message.what = 5;
                    message.obj = listener;
                    handler.sendMessage(message);
                }
            } else if (ads.get(0).getDataType().equals("DJS")) {
                BBPlugWrapper bbPlugWrapper = new BBPlugWrapper();
                bbPlugWrapper.loadSplashAd(context, adcontainer, ads, slot, listener);
            } else {
                Message message = new Message();
                message.what = 5;
                message.obj = listener;
                handler.sendMessage(message);
            }

        } else {
            Message message = new Message();
            message.what = 5;
            message.obj = listener;
            handler.sendMessage(message);
        }


    }

    /**
     * Records the slot and routes native ads. Failures use code 2, which handleMessage delivers
     * only to a NativeAdListener.
     */
    public void loadNative(final BBAdSLot slot, final BBAdNative.NativeAdListener listener) {
        this.adSlot = slot;

        ADUtils.getAppExecutors().networkIO().execute(new Runnable() {
            @Override
            public void run() {

                List<AdInfoBean> ads = ADRequstDispatcher.getSSPList(ADUtils.getAndroidID(context), slot.getAppId(), slot.getAdPid());
                if (ads != null && ads.size() > 0) {

                    // Platforms are matched with equals throughout this method, and unlike
                    // loadBannerAd it has no BD branch, so BD entries fail with code 2.
                    if (ads.get(0).getDataType().equals("THIRD_AD")) {//三方广告

                        if (ads.get(0).getThirdAdPlatforms().equals("CSJ")) {//穿山甲
                            BBTTPlugWrapper ttPlugWrapper = new BBTTPlugWrapper();
                            ttPlugWrapper.loadNativeAd(context, ads, slot, listener);
                        } else if (ads.get(0).getThirdAdPlatforms().equals("GDT")) {//广点通
                            BBGDTPlugWrapper gdtPlugWrapper = new BBGDTPlugWrapper();
                            gdtPlugWrapper.loadNativeAd(context, ads, slot, listener);
                        } else if (ads.get(0).getThirdAdPlatforms().equals("TUIA")) {//推啊
                            BBTuiaPlugWrapper gdtPlugWrapper = new BBTuiaPlugWrapper();
                            // The slot's wall-ad flag picks between the two TUIA load methods.
                            if (slot.isWallAd())
                                gdtPlugWrapper.loadFoxWallAd(context, ads, slot, listener);
                            else
                                gdtPlugWrapper.loadNativeAd(context, ads, slot, listener);
                        } else if (ads.get(0).getThirdAdPlatforms().equals("KSLM")) {//快手
                            BBKSPlugWapper bbkSPlugWapper = new BBKSPlugWapper();
                            bbkSPlugWapper.loadNativeAd(context, ads, slot, listener);
                        } else if (ads.get(0).getThirdAdPlatforms().equals("XYLM")) {
                            // XYLM entries are loaded through BBPlugWrapper's banner path.
                            BBPlugWrapper bbPlugWrapper = new BBPlugWrapper();
                            bbPlugWrapper.loadBannerAd(context, ads, slot, listener);
                        } else {//其它
                            Message message = new Message();
                            message.what = 2;
                            message.obj = listener;
                            handler.sendMessage(message);
                        }
                    } else if (ads.get(0).getDataType().equals("DJS")) {
                        // Only the "img" subtype is accepted; any other DJS subtype fails with
                        // code 2.
                        if (ads.get(0).getSubType().equals("img")) {//图片

                            BBPlugWrapper bbPlugWrapper = new BBPlugWrapper();
                            bbPlugWrapper.loadBannerAd(context, ads, slot, listener);
                        } else {
                            Message message = new Message();
                            message.what = 2;
                            message.obj = listener;
                            handler.sendMessage(message);
                        }
                    } else {//无填充
                        Message message = new Message();
                        message.what = 2;
                        message.obj = listener;
                        handler.sendMessage(message);
                    }
                } else {//无填充
                    Message message = new Message();
                    message.what = 2;
                    message.obj = listener;
                    handler.sendMessage(message);
                }


            }
        });

    }

    //加载原生视频
    public void loadNativeVideo(final BBAdSLot slot, final BBAdNative.NativeVideoAdListner listener) {
        // Records the slot. Failures use code 3, which handleMessage delivers only to a
        // NativeVideoAdListner.
        this.adSlot = slot;
        ADUtils.getAppExecutors().networkIO().execute(new Runnable() {
            @Override
            public void run() {

                List<AdInfoBean> ads = ADRequstDispatcher.getSSPList(ADUtils.getAndroidID(context), slot.getAppId(), slot.getAdPid());
                if (ads != null && ads.size() > 0) {

                    // Only CSJ, GDT and KSLM have third-party video routes. Any other platform
                    // fails with code 3, including TUIA, BD and XYLM, which other methods here
                    // accept.
                    if (ads.get(0).getDataType().equals("THIRD_AD")) {//三方广告

                        if (ads.get(0).getThirdAdPlatforms().equals("CSJ")) {//穿山甲
                            BBTTPlugWrapper ttPlugWrapper = new BBTTPlugWrapper();
                            ttPlugWrapper.loadNativeVideo(context, ads, slot, listener);
                        } else if (ads.get(0).getThirdAdPlatforms().equals("GDT")) {//广点通
                            BBGDTPlugWrapper gdtPlugWrapper = new BBGDTPlugWrapper();
                            gdtPlugWrapper.loadNativeVideo(context, ads, slot, listener);
                        } else if (ads.get(0).getThirdAdPlatforms().equals("KSLM")) {//快手
                            BBKSPlugWapper bbkSPlugWapper = new BBKSPlugWapper();
                            bbkSPlugWapper.loadNativeVideo(context, ads, slot, listener);
                        } else {
                            Message message = new Message();
                            message.what = 3;
                            message.obj = listener;
                            handler.sendMessage(message);
                        }
                    } else if (ads.get(0).getDataType().equals("DJS")) {
                        // DJS is accepted only with the "video" subtype, the counterpart of the
                        // "img" check in the banner and native paths.
                        if (ads.get(0).getSubType().equals("video")) {//视频
                            BBPlugWrapper bbPlugWrapper = new BBPlugWrapper();
                            bbPlugWrapper.loadNativeVideo(context, ads, slot, listener);
                        } else {
                            Message message = new Message();
                            message.what = 3;
                            message.obj = listener;
                            handler.sendMessage(message);
                        }
                    } else {//无填充
                        Message message = new Message();
                        message.what = 3;
                        message.obj = listener;
                        handler.sendMessage(message);
                    }
                } else {//无填充
                    Message message = new Message();
                    message.what = 3;
                    message.obj = listener;
                    handler.sendMessage(message);
                }


            }
        });

    }

    //加载banner
    public void loadBannerAd(final BBAdSLot slot, final BBAdNative.NativeAdListener listener) {
        // Same routing shape as loadNative, plus a BD route, with no TUIA wall-ad split.
        this.adSlot = slot;
        ADUtils.getAppExecutors().networkIO().execute(new Runnable() {
            @Override
            public void run() {

                List<AdInfoBean> ads = ADRequstDispatcher.getSSPList(ADUtils.getAndroidID(context), slot.getAppId(), slot.getAdPid());
                if (ads != null && ads.size() > 0) {
                    if (ads != null && ads.size() > 0) {

                        // Platforms are matched with equals here, so a string that only ends with
                        // a known platform name fails with code 2, unlike the splash routing.
                        if (ads.get(0).getDataType().equals("THIRD_AD")) {//三方广告

                            if (ads.get(0).getThirdAdPlatforms().equals("CSJ")) {//穿山甲
                                LogUtils.i("加载头条广告");
                                // Only the CSJ route stores the first entry on the slot before
                                // loading; the other wrappers receive just the list.
                                AdInfoBean adBean = ads.get(0);
                                slot.setAdInfoBean(adBean);
                                BBTTPlugWrapper ttPlugWrapper = new BBTTPlugWrapper();
                                ttPlugWrapper.loadBannerAd(context, ads, slot, listener);
                            } else if (ads.get(0).getThirdAdPlatforms().equals("GDT")) {//广点通
                                LogUtils.i("加载广点通广告");
                                BBGDTPlugWrapper gdtPlugWrapper = new BBGDTPlugWrapper();
                                gdtPlugWrapper.loadBannerAd(context, ads, slot, listener);
                            } else if (ads.get(0).getThirdAdPlatforms().equals("TUIA")) {//推啊
                                BBTuiaPlugWrapper gdtPlugWrapper = new BBTuiaPlugWrapper();
                                gdtPlugWrapper.loadBannerAd(context, ads, slot, listener);
                            } else if (ads.get(0).getThirdAdPlatforms().equals("BD")) {
                                BBBaiduPlugWrapper gdtPlugWrapper = new BBBaiduPlugWrapper();
                                gdtPlugWrapper.loadBannerAd(context, ads, slot, listener);
                            } else if (ads.get(0).getThirdAdPlatforms().equals("KSLM")) {//快手
                                BBKSPlugWapper bbkSPlugWapper = new BBKSPlugWapper();
                                bbkSPlugWapper.loadBannerAd(context, ads, slot, listener);
                            } else if (ads.get(0).getThirdAdPlatforms().equals("XYLM")) {
                                BBPlugWrapper bbPlugWrapper = new BBPlugWrapper();
                                bbPlugWrapper.loadBannerAd(context, ads, slot, listener);
                            } else {//其它
                                Message message = new Message();
                                message.what = 2;
                                message.obj = listener;
                                handler.sendMessage(message);
                            }
                        } else if (ads.get(0).getDataType().equals("DJS")) {
                            // Same "img" rule as loadNative; other DJS subtypes fail with code 2.
                            if (ads.get(0).getSubType().equals("img")) {//图片
                                //DJS横幅
                                LogUtils.i("加载原生平台广告");
                                BBPlugWrapper bbPlugWrapper = new BBPlugWrapper();
                                bbPlugWrapper.loadBannerAd(context, ads, slot, listener);
                            } else {
                                Message message = new Message();
                                message.what = 2;
                                message.obj = listener;
                                handler.sendMessage(message);
                            }
                        } else {//无填充
                            // Code 2 is shared with loadNative, so banner and native failures both
                            // arrive as NativeAdListener.onError.
                            Message message = new Message();
                            message.what = 2;
                            message.obj = listener;
                            handler.sendMessage(message);
                        }
                    } else {//无填充
                        Message message = new Message();
                        message.what = 2;
                        message.obj = listener;
                        handler.sendMessage(message);
                    }
                } else {//无填充
                    Message message = new Message();
                    message.what = 2;
                    message.obj = listener;
                    handler.sendMessage(message);
                }


            }
        });
    }

    /**
     * Records the slot and routes insert-screen ads. Wrappers receive only the first entry, and
     * failures use code 6, which handleMessage delivers to an InsertScreenADListener.
     */
    public void loadInsertScreenAD(final BBAdSLot slot, final BBAdNative.InsertScreenADListener listener) {
        this.adSlot = slot;
        ADUtils.getAppExecutors().networkIO().execute(new Runnable() {
            @Override
            public void run() {

                List<AdInfoBean> ads = ADRequstDispatcher.getSSPList(ADUtils.getAndroidID(context), slot.getAppId(), slot.getAdPid());
                // This method never creates or closes a dialog.
                if (ads != null && ads.size() > 0) {
                    // CSJ, GDT, BD and TUIA are the only third-party routes here. Any other
                    // platform falls to code 6.
                    if (ads.get(0).getDataType().equals("THIRD_AD")) {//三方广告
                        if (ads.get(0).getThirdAdPlatforms().equals("CSJ")) {//穿山甲
                            BBTTPlugWrapper ttPlugWrapper = new BBTTPlugWrapper();
                            ttPlugWrapper.loadInsertScreenAD(context, slot, ads.get(0), listener);
                        } else if (ads.get(0).getThirdAdPlatforms().equals("GDT")) {//广点通
                            BBGDTPlugWrapper gdtPlugWrapper = new BBGDTPlugWrapper();
                            gdtPlugWrapper.loadInsertScreenAD(context, slot, ads.get(0), listener);
                        } else if (ads.get(0).getThirdAdPlatforms().equals("BD")) {//百度
                            BBBaiduPlugWrapper bbBaiduPlugWrapper = new BBBaiduPlugWrapper();
                            bbBaiduPlugWrapper.loadInsertScreenAD(context, slot, ads.get(0), listener);
                        } else if (ads.get(0).getThirdAdPlatforms().equals("TUIA")) {
                            BBTuiaPlugWrapper bbTuiaPlugWrapper = new BBTuiaPlugWrapper();
                            bbTuiaPlugWrapper.loadInsertScreenAD(context, slot, ads.get(0), listener);
                        } else {//其它

                            Message message = new Message();
                            message.what = 6;
                            message.obj = listener;
                            handler.sendMessage(message);
                        }
                    } else if (ads.get(0).getDataType().equals("DJS")) {

                        // Any DJS entry is accepted, whatever its subtype.
                        BBPlugWrapper bbPlugWrapper = new BBPlugWrapper();
                        bbPlugWrapper.loadInsertScreenAD(context, slot, ads.get(0), listener);
                    } else {//无填充
                        Message message = new Message();
                        message.what = 6;
                        message.obj = listener;
                        handler.sendMessage(message);
                    }
                } else {
                    // A null or empty list also ends in code 6.
                    Message message = new Message();
                    message.what = 6;
                    message.obj = listener;
                    handler.sendMessage(message);
                }
            }
        });
    }
}
