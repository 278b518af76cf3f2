/*
 * Binds native ad views into a banner page and reports ad events. On each bind it moves the ad's
 * view into the page's frame and then attaches a listener. That listener forwards show and click
 * events, with sequence id and pid, to the reporting utility.
 */
package com.telvavex.module_task.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.telvavex.module_task.R;
import com.belraren.common.utils.PMReportEventUtils;
import com.zhpan.bannerview.holder.ViewHolder;

public class TaskBannerHolder implements ViewHolder<BBNativeAd> {
    private Context context;

    public TaskBannerHolder(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_task_banner;
    }

    @Override
    public void onBind(final View view, final BBNativeAd data, int position, int size) {
        FrameLayout mFrameLayout = view.findViewById(R.id.fl_ad);
        View nativeView = data.getNativeView();
        // A View may have only one parent, so an ad view still attached to another page is
        // detached first. This clears every child of the old parent, not just the ad.
        if (nativeView.getParent() != null){
            ((ViewGroup)(nativeView.getParent())).removeAllViews();
        }
        // The ad is added only when it is no longer attached, which avoids an
        // IllegalStateException from addView.
        if (nativeView.getParent() == null) {
            // Emptying the frame first leaves exactly one ad view in this page.
            mFrameLayout.removeAllViews();
            mFrameLayout.addView(nativeView);
        }
        // The listener is replaced on every bind, so reports use this holder's context.
        data.setInteractionListener(new BBNativeAd.AdInteractionListener() {
            @Override
            public void onAdShow(AdInfoBean adInfoBean) {
                // A single show event produces two exposure reports, one with the ad's data type
                // and one with an empty string.
                PMReportEventUtils.reportADExposure(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                PMReportEventUtils.reportExposeAd(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), "");
            }
            @Override
            public void onAdClicked(AdInfoBean adInfoBean) {
                PMReportEventUtils.reportADClick(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                PMReportEventUtils.reportClickAd(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), "");
            }
            @Override
            public void onAdSkip() {
            }
            @Override
            public void onAdTimeOver() {
            }
        });
    }
}
