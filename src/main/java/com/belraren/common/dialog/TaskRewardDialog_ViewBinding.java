/*
 * Binds a TaskRewardDialog's view fields to views looked up by id under one source view, and sends
 * clicks on eleven of those views to the dialog's single onViewClicked method. The constructor
 * finds every view in one pass and fails at once if any id is missing or has the wrong class. It
 * keeps its own references to the clickable views, and it holds the dialog in target, which marks
 * whether the binding is still live. unbind may be called only once: it clears the dialog's
 * fields, removes the click listeners and then releases the binding's own references.
 */
package com.belraren.common.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dravitro.adlibrary.sdk.view.BBNativeAdContainer;
import com.belraren.common.R;

public class TaskRewardDialog_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind, and unbind uses it to tell a first call from
     * a repeated one.
     */
    private TaskRewardDialog target;

    /**
     * Each of these view fields holds a view that got a click listener, so unbind can detach that
     * listener later even after the dialog's own field has been cleared.
     */
    private View viewLlDouble;

    private View viewIvCloseA;

    private View viewIvCloseB;

    private View viewIvCloseC;

    private View viewIvCloseD;

    private View viewIvCloseE;

    private View viewBtnClose;

    private View viewBtnOnly;

    private View viewBtnLookVideo;

    private View viewRlRoot;

    /**
     * ad_iv_close has no matching field on the dialog, so this reference is the only handle unbind
     * has for removing its listener.
     */
    private View viewAdIvClose;

    /**
     * Searches from the dialog window's decor view, so every id anywhere in the dialog's content
     * can be found; the window must already exist when this runs.
     */
    public TaskRewardDialog_ViewBinding(TaskRewardDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: a missing id stops binding with an exception whose message
     * names the field or method from the description string, so each id below must exist in
     * whatever layout the dialog inflates.
     */
    public TaskRewardDialog_ViewBinding(final TaskRewardDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up the view and casts it to the given class in one step. If
        // the view in the layout has another class, this fails and names the field.
        target.tvRewardUnit = Utils.findRequiredViewAsType(source, R.id.tvRewardUnit, "field 'tvRewardUnit'", TextView.class);
        target.tvRewardNum = Utils.findRequiredViewAsType(source, R.id.tvRewardNum, "field 'tvRewardNum'", TextView.class);
        target.llReward = Utils.findRequiredViewAsType(source, R.id.llReward, "field 'llReward'", LinearLayout.class);
        target.tvNextRewardTips = Utils.findRequiredViewAsType(source, R.id.tvNextRewardTips, "field 'tvNextRewardTips'", TextView.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
        target.btnDoubleReward = Utils.findRequiredViewAsType(source, R.id.btnDoubleReward, "field 'btnDoubleReward'", TextView.class);
        // Clickable views follow a four-step pattern: find the view untyped, cast it into the
        // dialog field, keep the raw view here for unbind, then attach the listener. The
        // description mentions both the field and the method so that an error covers both uses.
        view = Utils.findRequiredView(source, R.id.llDouble, "field 'llDouble' and method 'onViewClicked'");
        target.llDouble = Utils.castView(view, R.id.llDouble, "field 'llDouble'", LinearLayout.class);
        viewLlDouble = view;
        // All eleven listeners call the same onViewClicked with the clicked view, so that method
        // has to branch on the view's id. The debouncing listener from ButterKnife drops a second
        // click that arrives before the main thread has handled the first one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlReward = Utils.findRequiredViewAsType(source, R.id.rlReward, "field 'rlReward'", RelativeLayout.class);
        target.animView = Utils.findRequiredViewAsType(source, R.id.animView, "field 'animView'", LottieAnimationView.class);
        target.animVideAD = Utils.findRequiredViewAsType(source, R.id.animVideAD, "field 'animVideAD'", LottieAnimationView.class);
        target.animBurstOpen = Utils.findRequiredViewAsType(source, R.id.animBurstOpen, "field 'animBurstOpen'", LottieAnimationView.class);
        target.flContainerBanner = Utils.findRequiredViewAsType(source, R.id.flContainerBanner, "field 'flContainerBanner'", FrameLayout.class);
        // adFlContainer and bbAdFlRoot have the same class but different ids (ad_fl_container and
        // bb_ad_fl_container_root), so each field gets its own container.
        target.adFlContainer = Utils.findRequiredViewAsType(source, R.id.ad_fl_container, "field 'adFlContainer'", BBNativeAdContainer.class);
        target.adFlad = Utils.findRequiredViewAsType(source, R.id.ad_fl_ad, "field 'adFlad'", FrameLayout.class);
        target.adTvButton = Utils.findRequiredViewAsType(source, R.id.ad_tv_buttom, "field 'adTvButton'", TextView.class);
        target.adTvGold = Utils.findRequiredViewAsType(source, R.id.ad_reward_tv_gold, "field 'adTvGold'", TextView.class);
        target.adTvDes = Utils.findRequiredViewAsType(source, R.id.ad_tv_des, "field 'adTvDes'", TextView.class);
        target.bbAdFlRoot = Utils.findRequiredViewAsType(source, R.id.bb_ad_fl_container_root, "field 'bbAdFlRoot'", BBNativeAdContainer.class);
        target.rlContentDialog = Utils.findRequiredViewAsType(source, R.id.rl_content_dialog, "field 'rlContentDialog'", RelativeLayout.class);
        target.fl_ad_click_buttom = Utils.findRequiredViewAsType(source, R.id.fl_ad_click_buttom, "field 'fl_ad_click_buttom'", FrameLayout.class);
        // These two fields get plain View lookups with no cast, so the layout may use any view
        // class for these ids.
        target.view_ad_click_content = Utils.findRequiredView(source, R.id.view_ad_click_content, "field 'view_ad_click_content'");
        target.view_ad_click_content2 = Utils.findRequiredView(source, R.id.view_ad_click_content2, "field 'view_ad_click_content2'");
        target.llMyBalance = Utils.findRequiredViewAsType(source, R.id.llMyBalance, "field 'llMyBalance'", LinearLayout.class);
        target.tvMyBalance = Utils.findRequiredViewAsType(source, R.id.tvMyBalance, "field 'tvMyBalance'", TextView.class);
        target.tvMyRmb = Utils.findRequiredViewAsType(source, R.id.tvMyRmb, "field 'tvMyRmb'", TextView.class);
        // Groups A through E each bind a frame, a clickable close image and a count text in that
        // order. Group F binds only its frame.
        target.fLayoutA = Utils.findRequiredViewAsType(source, R.id.fLayoutA, "field 'fLayoutA'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ivCloseA, "field 'ivCloseA' and method 'onViewClicked'");
        target.ivCloseA = Utils.castView(view, R.id.ivCloseA, "field 'ivCloseA'", ImageView.class);
        viewIvCloseA = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCountA = Utils.findRequiredViewAsType(source, R.id.tvCountA, "field 'tvCountA'", TextView.class);
        target.fLayoutB = Utils.findRequiredViewAsType(source, R.id.fLayoutB, "field 'fLayoutB'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ivCloseB, "field 'ivCloseB' and method 'onViewClicked'");
        target.ivCloseB = Utils.castView(view, R.id.ivCloseB, "field 'ivCloseB'", ImageView.class);
        viewIvCloseB = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCountB = Utils.findRequiredViewAsType(source, R.id.tvCountB, "field 'tvCountB'", TextView.class);
        target.fLayoutC = Utils.findRequiredViewAsType(source, R.id.fLayoutC, "field 'fLayoutC'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ivCloseC, "field 'ivCloseC' and method 'onViewClicked'");
        target.ivCloseC = Utils.castView(view, R.id.ivCloseC, "field 'ivCloseC'", ImageView.class);
        viewIvCloseC = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCountC = Utils.findRequiredViewAsType(source, R.id.tvCountC, "field 'tvCountC'", TextView.class);
        target.fLayoutD = Utils.findRequiredViewAsType(source, R.id.fLayoutD, "field 'fLayoutD'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ivCloseD, "field 'ivCloseD' and method 'onViewClicked'");
        target.ivCloseD = Utils.castView(view, R.id.ivCloseD, "field 'ivCloseD'", ImageView.class);
        viewIvCloseD = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCountD = Utils.findRequiredViewAsType(source, R.id.tvCountD, "field 'tvCountD'", TextView.class);
        target.fLayoutE = Utils.findRequiredViewAsType(source, R.id.fLayoutE, "field 'fLayoutE'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ivCloseE, "field 'ivCloseE' and method 'onViewClicked'");
        target.ivCloseE = Utils.castView(view, R.id.ivCloseE, "field 'ivCloseE'", ImageView.class);
        viewIvCloseE = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCountE = Utils.findRequiredViewAsType(source, R.id.tvCountE, "field 'tvCountE'", TextView.class);
        target.fLayoutF = Utils.findRequiredViewAsType(source, R.id.fLayoutF, "field 'fLayoutF'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", Button.class);
        viewBtnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btnDetail gets a field but no listener here, so clicks on it never reach onViewClicked
        // through this binding.
        target.btnDetail = Utils.findRequiredViewAsType(source, R.id.btnDetail, "field 'btnDetail'", Button.class);
        target.animView2 = Utils.findRequiredViewAsType(source, R.id.animView2, "field 'animView2'", LottieAnimationView.class);
        // Field names do not always match id names: holderView40 comes from R.id.holderView and
        // holderView110 from R.id.holderView2. Renaming an id means changing only the R.id
        // reference on this line.
        target.holderView40 = Utils.findRequiredView(source, R.id.holderView, "field 'holderView40'");
        target.holderView110 = Utils.findRequiredView(source, R.id.holderView2, "field 'holderView110'");
        target.rlDoublePlanD = Utils.findRequiredViewAsType(source, R.id.rlDoublePlanD, "field 'rlDoublePlanD'", RelativeLayout.class);
        target.tvPlanDTime = Utils.findRequiredViewAsType(source, R.id.tvPlanDTime, "field 'tvPlanDTime'", TextView.class);
        target.llOnly = Utils.findRequiredViewAsType(source, R.id.llOnly, "field 'llOnly'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnOnly, "field 'btnOnly' and method 'onViewClicked'");
        target.btnOnly = Utils.castView(view, R.id.btnOnly, "field 'btnOnly'", Button.class);
        viewBtnOnly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLookVideo, "field 'btnLookVideo' and method 'onViewClicked'");
        target.btnLookVideo = Utils.castView(view, R.id.btnLookVideo, "field 'btnLookVideo'", Button.class);
        viewBtnLookVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The root layout is clickable as well, so onViewClicked also receives clicks on rlRoot.
        // Most likely these are taps that land outside the child views that handle their own
        // clicks.
        view = Utils.findRequiredView(source, R.id.rlRoot, "field 'rlRoot' and method 'onViewClicked'");
        target.rlRoot = Utils.castView(view, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
        viewRlRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is a method-only binding: the view is looked up and given a listener but never cast
        // or stored on the dialog.
        view = Utils.findRequiredView(source, R.id.ad_iv_close, "method 'onViewClicked'");
        viewAdIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears target before touching anything else, so a second call, even one made while the first
     * is still running, hits the exception check instead of clearing everything twice.
     */
    @Override
    public void unbind() {
        TaskRewardDialog target = this.target;
        // A repeated unbind fails with IllegalStateException instead of being ignored, so callers
        // must make sure it runs only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, any dialog code that still reads these fields gets null. That
        // code must not run after unbind, or it will throw NullPointerException.
        target.tvRewardUnit = null;
        target.tvRewardNum = null;
        target.llReward = null;
        target.tvNextRewardTips = null;
        target.ivVideo = null;
        target.btnDoubleReward = null;
        target.llDouble = null;
        target.rlReward = null;
        target.animView = null;
        target.animVideAD = null;
        target.animBurstOpen = null;
        target.flContainerBanner = null;
        target.adFlContainer = null;
        target.adFlad = null;
        target.adTvButton = null;
        target.adTvGold = null;
        target.adTvDes = null;
        target.bbAdFlRoot = null;
        target.rlContentDialog = null;
        target.fl_ad_click_buttom = null;
        target.view_ad_click_content = null;
        target.view_ad_click_content2 = null;
        target.llMyBalance = null;
        target.tvMyBalance = null;
        target.tvMyRmb = null;
        target.fLayoutA = null;
        target.ivCloseA = null;
        target.tvCountA = null;
        target.fLayoutB = null;
        target.ivCloseB = null;
        target.tvCountB = null;
        target.fLayoutC = null;
        target.ivCloseC = null;
        target.tvCountC = null;
        target.fLayoutD = null;
        target.ivCloseD = null;
        target.tvCountD = null;
        target.fLayoutE = null;
        target.ivCloseE = null;
        target.tvCountE = null;
        target.fLayoutF = null;
        target.btnClose = null;
        target.btnDetail = null;
        target.animView2 = null;
        target.holderView40 = null;
        target.holderView110 = null;
        target.rlDoublePlanD = null;
        target.tvPlanDTime = null;
        target.llOnly = null;
        target.btnOnly = null;
        target.btnLookVideo = null;
        target.rlRoot = null;

        // Each anonymous listener captures the final target, so a listener left on a view would
        // keep the dialog reachable for as long as the view lives. Clearing the listener breaks
        // that link, and nulling the field then drops the binding's own reference.
        viewLlDouble.setOnClickListener(null);
        viewLlDouble = null;
        viewIvCloseA.setOnClickListener(null);
        viewIvCloseA = null;
        viewIvCloseB.setOnClickListener(null);
        viewIvCloseB = null;
        viewIvCloseC.setOnClickListener(null);
        viewIvCloseC = null;
        viewIvCloseD.setOnClickListener(null);
        viewIvCloseD = null;
        viewIvCloseE.setOnClickListener(null);
        viewIvCloseE = null;
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
        viewBtnOnly.setOnClickListener(null);
        viewBtnOnly = null;
        viewBtnLookVideo.setOnClickListener(null);
        viewBtnLookVideo = null;
        viewRlRoot.setOnClickListener(null);
        viewRlRoot = null;
        // The ad close view is cleared the same way even though the dialog never had a field for
        // it.
        viewAdIvClose.setOnClickListener(null);
        viewAdIvClose = null;
    }
}
