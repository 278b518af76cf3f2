/*
 * Sets up the short-drama ad slot according to the plan code returned by TaskUtils.get14PLan,
 * choosing among 14A to 14E. 14A hides the ad views, 14B and 14E show the native ad container and
 * load an ad, and 14C and 14D slide in the insert layout and restyle the icon and title beside it.
 * Each branch that shows something also posts a delayed hide after showAdIntervalTime seconds.
 * Loading goes through loadAdAdata, which builds an ad slot, asks the ad SDK for one native ad
 * and, when it arrives, attaches its view or text and registers click and exposure reporting. The
 * 14B to 14E branches create a Handler, so they must run on a thread with a Looper.
 */
package com.telvavex.module_square.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.dravitro.adlibrary.sdk.view.BBNativeAdContainer;
import com.dravitro.adlibrary.utils.ADSizeUtils;
import com.telvavex.module_square.R;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.custom.widget.shape.ShapeRelativeLayout;
import com.belraren.net.http.response.ShortLinkResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless helper: both methods are static and keep no fields between calls.
 */
public class ShortLInkAdUtil {

    /**
     * 短剧广告位
     * @param context
     * @param bbNativeAdContainer
     * @param insertAdLayout
     * @param insertAdContainer
     * @param tvAdText
     * @param seconOrthUserIcon 激励短剧天降宝箱icon
     */
    public static void showShortLInkAd(Context context, BBNativeAdContainer bbNativeAdContainer, FrameLayout insertAdLayout, FrameLayout insertAdContainer,
                                       TextView tvAdText, TextView tvUserName, ImageView seconOrthUserIcon, ShapeRelativeLayout bgAdLayout,
                                       FrameLayout secondaryAdLayout,FrameLayout secondaryOrthAdFrameLayout, int showAdIntervalTime, ShortLinkResponse shortLinkResponse) {
        //短剧广告位 14A-不展示 14B-激励广告 14C-激励短剧 14D-激励盲盒 14E -二次激励
        String  plan = TaskUtils.get14PLan();
        //14A-不展示
        if(TextUtils.equals(plan,"14A")){
            // Plan 14A hides the native ad container and the insert layout, while the secondary
            // layouts and the background keep their current visibility. A plan value that matches
            // none of the five branches, including null, changes nothing.
            bbNativeAdContainer.setVisibility(View.GONE);
            insertAdLayout.setVisibility(View.GONE);
        }
        //14B-激励广告
        else if(TextUtils.equals(plan,"14B")){
            // Plan 14B shows the native container over the background layout, hides both secondary
            // layouts and the insert layout, slides the container in, and loads a self-rendered ad
            // whose clickable views are the container, insertAdContainer and tvAdText.
            bbNativeAdContainer.setVisibility(View.VISIBLE);
            secondaryOrthAdFrameLayout.setVisibility(View.GONE);
            secondaryAdLayout.setVisibility(View.GONE);
            bgAdLayout.setVisibility(View.VISIBLE);
            // 播放展示广告动画
            Animation animationIn= AnimationUtils.loadAnimation(context, R.anim.nim_box_right_in);
            if (bbNativeAdContainer != null) {
                bbNativeAdContainer.startAnimation(animationIn);
                bbNativeAdContainer.setVisibility(View.VISIBLE);
            }
            insertAdLayout.setVisibility(View.GONE);
            List<View> adClickableViews = new ArrayList<>();
            adClickableViews.add(bbNativeAdContainer);
            adClickableViews.add(insertAdContainer);
            adClickableViews.add(tvAdText);
            // loadData true turns on self-rendering, so loadAdAdata does not attach the SDK's view
            // into insertAdContainer; it only updates tvAdText and sets up reporting.
            loadAdAdata(context, tvAdText, insertAdContainer, bbNativeAdContainer, adClickableViews, true, false);
            // showAdIntervalTime秒后播放消失广告动画
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs after showAdIntervalTime seconds (a value of 5 gives a 5000 ms delay)
                    // on the calling thread's looper, which new Handler() takes. If the container
                    // is already hidden by then, it returns without playing the exit animation.
                    // The runnable holds the context and the views until it runs.
                    if (bbNativeAdContainer == null || context == null || bbNativeAdContainer.getVisibility() == View.GONE)
                        return;
                    Animation translate = AnimationUtils.loadAnimation(context, R.anim.nim_box_left_out);
                    if (bbNativeAdContainer != null) {
                        bbNativeAdContainer.startAnimation(translate);
                        bbNativeAdContainer.setVisibility(View.GONE);
                    }
                }
            }, showAdIntervalTime * 1000);
        }
        //14C-激励短剧
        else if(TextUtils.equals(plan,"14C")){
            // Plans 14C and 14D slide in the insert layout instead of loading an ad here, and hide
            // it again with the same delayed exit animation used by 14B.
            Animation animationIn= AnimationUtils.loadAnimation(context, R.anim.nim_box_right_in);
            if (insertAdLayout != null) {
                insertAdLayout.startAnimation(animationIn);
                insertAdLayout.setVisibility(View.VISIBLE);
            }
            // showAdIntervalTime秒后播放消失广告动画
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (insertAdLayout == null || context == null || insertAdLayout.getVisibility() == View.GONE)
                        return;
                    Animation translate = AnimationUtils.loadAnimation(context, R.anim.nim_box_left_out);
                    if (insertAdLayout != null) {
                        insertAdLayout.startAnimation(translate);
                        insertAdLayout.setVisibility(View.GONE);
                    }
                }
            }, showAdIntervalTime * 1000);
            // Without a shortLinkResponse the icon and title stay as they were. Otherwise the
            // icon's LayoutParams are cast to LinearLayout.LayoutParams, which needs a
            // LinearLayout parent, and the icon is set to 16dp with 4dp side margins. The title
            // comes from the response, and its color is applied only when non-empty and goes
            // through Color.parseColor, which throws IllegalArgumentException for a string it
            // cannot parse.
            if(shortLinkResponse != null){
                LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) seconOrthUserIcon.getLayoutParams();
                layoutParams.width= SizeUtils.dp2px(16);
                layoutParams.height=SizeUtils.dp2px(16);
                layoutParams.setMargins(SizeUtils.dp2px(4),0,SizeUtils.dp2px(4),0);
                seconOrthUserIcon.setImageResource(R.drawable.icon_short_chain);
                tvUserName.setText(shortLinkResponse.getTitle());
                if(!TextUtils.isEmpty(shortLinkResponse.getColor())) {
                    tvUserName.setTextColor(Color.parseColor(shortLinkResponse.getColor()));
                }
            }
        }
        //14D-激励盲盒
        else if(TextUtils.equals(plan,"14D")){
            Animation animationIn= AnimationUtils.loadAnimation(context, R.anim.nim_box_right_in);
            if (insertAdLayout != null) {
                insertAdLayout.startAnimation(animationIn);
                insertAdLayout.setVisibility(View.VISIBLE);
            }
            // showAdIntervalTime秒后播放消失广告动画
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (insertAdLayout == null || context == null || insertAdLayout.getVisibility() == View.GONE)
                        return;
                    Animation translate = AnimationUtils.loadAnimation(context, R.anim.nim_box_left_out);
                    if (insertAdLayout != null) {
                        insertAdLayout.startAnimation(translate);
                        insertAdLayout.setVisibility(View.GONE);
                    }
                }
            }, showAdIntervalTime * 1000);
            // Plan 14D always restyles the icon, larger at 24dp with only a 2dp right margin, and
            // sets a fixed title and gold color, so no response is needed.
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) seconOrthUserIcon.getLayoutParams();
            layoutParams.width= SizeUtils.dp2px(24);
            layoutParams.height=SizeUtils.dp2px(24);
            layoutParams.setMargins(0,0,SizeUtils.dp2px(2),0);
            seconOrthUserIcon.setImageResource(R.drawable.icon_short_chain_box);
            tvUserName.setText("天降宝箱");
            tvUserName.setTextColor(Color.parseColor("#FFCD59"));

        }
        //14E-二次激励
        else if(TextUtils.equals(plan,"14E")){
            // Plan 14E shows the native container with both secondary layouts, hides the insert
            // and background layouts, and loads a wall ad that the SDK renders into
            // secondaryOrthAdFrameLayout, with no extra clickable views.
            bbNativeAdContainer.setVisibility(View.VISIBLE);
            secondaryOrthAdFrameLayout.setVisibility(View.VISIBLE);
            secondaryAdLayout.setVisibility(View.VISIBLE);
            insertAdLayout.setVisibility(View.GONE);
            bgAdLayout.setVisibility(View.GONE);
            if (bbNativeAdContainer != null) {
                bbNativeAdContainer.setVisibility(View.VISIBLE);
            }
            loadAdAdata(context, tvAdText, secondaryOrthAdFrameLayout, bbNativeAdContainer, new ArrayList(), false, true);
            // showAdIntervalTime秒后隐藏广告
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Unlike 14B, the container is hidden after the interval without an exit
                    // animation.
                    if (bbNativeAdContainer ==null ||context==null|| bbNativeAdContainer.getVisibility()==View.GONE) return;
                    if (bbNativeAdContainer != null) {
                        bbNativeAdContainer.setVisibility(View.GONE);
                    }
                }
            }, showAdIntervalTime * 1000);
        }
    }

    /**
     * Builds an ad slot for one ad and loads it through the ad SDK, and the result arrives in the
     * listener rather than as a return value. loadData becomes the self-rendering flag and orthAd
     * the wall-ad flag, so 14B passes true and false and 14E passes false and true.
     */
    public static void loadAdAdata(Context activity, TextView tvAdText, FrameLayout adLayout, BBNativeAdContainer bbNativeAdContainer, List<View> clickableViews, boolean loadData, boolean orthAd) {
        // Width and height both come from 36dp converted to pixels; at 3x density that is 108px.
        float size = ADSizeUtils.dp2px(36);
        BBAdSLot adSlot = new BBAdSLot.Builder()
                .setAdPid("1027")//激励广告位
                .setWidth((int) size)//需要根据实际情况传入宽高
                .setHeight((int) size)//需要根据实际情况传入宽高
                .setLoadDataCount(1)//需要加载的广告数量
                .setSelfRendering(loadData)//是否自渲染广告
                .setClickableViews(clickableViews)
                .setAdContainer(bbNativeAdContainer)
                .setAdVidew(adLayout)
                .setWallAd(orthAd)
                .build();
        // A new native loader is created on each call, bound to the given context.
        BBAdNative bbAdNative = BBAdSdk.getAdManager().createAdNative(activity);
        bbAdNative.loadNativeAd(adSlot,
                new BBAdNative.NativeAdListener() {
                    // Load failures are ignored, so the layouts keep whatever the plan branch set
                    // and tvAdText keeps its old text.
                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onNativeAdLoad(List<BBNativeAd> list) {
                        // A null or empty result does nothing, and when several ads come back only
                        // the last one is used.
                        if (list != null && list.size() > 0) {
                            //获取数组最后一个值
                            BBNativeAd nativeAd = list.get(list.size() - 1);
                            View view1 = nativeAd.getNativeView();
                            // For SDK-rendered ads the view is detached by clearing every child of
                            // its current parent, not only this view, and is then placed as the
                            // only child of adLayout. The second parent check skips the add if
                            // that clearing did not detach it.
                            if (view1 != null && !adSlot.isSelfRendering()) {
                                if (view1.getParent() != null) {
                                    ((ViewGroup) view1.getParent()).removeAllViews();
                                }
                                if (view1.getParent() == null) {
                                    adLayout.removeAllViews();
                                    adLayout.addView(view1);
                                }
                            }
                            //广告文字
                            AdInfoBean adInfoBean = nativeAd.getAdInfo();
                            // The ad text replaces tvAdText only when it is present and non-empty.
                            if (adInfoBean != null && !TextUtils.isEmpty(adInfoBean.getText())) {
                                tvAdText.setText(adInfoBean.getText());
                            }
                            // Each click and each exposure is reported through two
                            // PMReportEventUtils calls with the ad's sequence id and pid, the
                            // first passing the bean's dataType and the second an empty string.
                            // Time-over and skip events are ignored.
                            nativeAd.setInteractionListener(new BBNativeAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(AdInfoBean bean) {
                                    PMReportEventUtils.reportADClick(activity, String.valueOf(bean.getSeqId()), bean.getPid(), bean.dataType);
                                    PMReportEventUtils.reportClickAd(activity, String.valueOf(bean.getSeqId()), bean.getPid(), "");
                                }

                                @Override
                                public void onAdShow(AdInfoBean bean) {
                                    PMReportEventUtils.reportADExposure(activity, String.valueOf(bean.getSeqId()), bean.getPid(), bean.dataType);
                                    PMReportEventUtils.reportExposeAd(activity, String.valueOf(bean.getSeqId()), bean.getPid(), "");
                                }

                                @Override
                                public void onAdTimeOver() {

                                }

                                @Override
                                public void onAdSkip() {

                                }
                            });

                        }
                    }
                });

    }
}
