/*
 * Banner page holder that moves a native ad's own view into the fl_ad container of each page and
 * logs the ad's show and click events.
 */
package com.telvavex.module_mine.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.util.LogUtil;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.telvavex.module_mine.R;
import com.zhpan.bannerview.holder.ViewHolder;

public class MineBannerViewHolder implements ViewHolder<BBNativeAd> {

    @Override
    public int getLayoutId() {
        return R.layout.module_mine_item_mine_banner;
    }

    @Override
    public void onBind(View itemView, BBNativeAd data, int position, int size) {
        FrameLayout flAdContainer = (FrameLayout) itemView.findViewById(R.id.fl_ad);
        View view = data.getNativeView();
        // A view can sit in only one parent, so the ad view is detached first. Note that
        // removeAllViews also clears any other children of that old parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeAllViews();
        }
        // After the detach above the parent is null, so the container is emptied and the ad view
        // added.
        if (view.getParent() == null) {
            flAdContainer.removeAllViews();
            flAdContainer.addView(view);
        }
        // Each bind replaces the ad's listener. Only show and click are logged, while time-out and
        // skip do nothing.
        data.setInteractionListener(new BBNativeAd.AdInteractionListener() {
            @Override
            public void onAdShow(AdInfoBean adInfoEntity) {
                LogUtil.i("onAdShow");
            }

            @Override
            public void onAdClicked(AdInfoBean adInfoEntity) {
                LogUtil.i("onAdClicked");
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
