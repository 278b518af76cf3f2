/*
 * Builds a full-screen promotional dialog from a SchemeBean and reports its button clicks back
 * through a listener. The constructor runs bindContent, which inflates the layout, looks up every
 * view through init, parses the bean's content JSON into the shared entity field, and sizes each
 * section in proportion to the dialog width. It then runs loadAd, which needs those views already
 * found, to request one native ad into the containers and start a looping color-strip animation.
 * onClick reads callback names from entity through btnCallbackName, builds a new SchemeBean for
 * the listener and dismisses the dialog.
 */
package com.belraren.common.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.dravitro.adlibrary.sdk.view.BBNativeAdContainer;
import com.dravitro.adlibrary.utils.ADSizeUtils;
import com.google.gson.Gson;
import com.belraren.common.R;
import com.belraren.common.base.BaseDialog;
import com.belraren.common.utils.ImageLoaderUtil;
import com.belraren.common.web.WebviewAdPopListener;
import com.belraren.net.http.response.entity.SchemeBean;
import com.belraren.net.http.response.entity.WebViewAdDialogEntify;

import java.util.ArrayList;
import java.util.List;

public class WebViewAdDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Receives the callback SchemeBean built in onClick; it may be null, and each use checks for
     * that first.
     */
    private WebviewAdPopListener listener;

    /**
     * Calls must stay in this order: bindContent sets the content view and finds the views, and
     * loadAd reads the views it found (videoAdAnim, dialogContent, adContainer, bannerContainer).
     */
    public WebViewAdDialog(Context mContext, SchemeBean bean,WebviewAdPopListener listener) {
        super(mContext, R.style.dialog_with_alpha_anim);
        this.mContext = mContext;
        this.listener = listener;
        bindContent(bean);
        setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        loadAd(bean);

    }

    ImageView closeIcon;
    ImageView p1Icon;
    TextView p1Text;
    LinearLayout p1Layout;
    ImageView p2Icon;
    TextView p2Text;
    LinearLayout p2Layout;
    ImageView p3Icon;
    TextView p3Text;
    LinearLayout p3Layout;
    ImageView btnIcon;
    LottieAnimationView bgView;
    TextView btnText;
    FrameLayout btnContainer;
    FrameLayout contentContainer;
    LottieAnimationView viewAnim;
    FrameLayout bannerContainer;
    LottieAnimationView videoAdAnim;
    RelativeLayout dialogContent;
    BBNativeAdContainer adContainer;
    LottieAnimationView topAnim;
    FrameLayout topContainer;
    LinearLayout centerLayout;
    LinearLayout bottomBtnBox;
    ImageView btnTwoIcon;
    TextView btnTwoText;
    FrameLayout btnTwoContainer;
    FrameLayout bottomContainer;
    LottieAnimationView btnTwoAnim;
    LottieAnimationView btnAnim;

    /**
     * Must run after setContentView, since findViewById searches the inflated layout; before that,
     * every lookup here would return null.
     */
    private void init() {
        closeIcon = findViewById(R.id.iv_close);
        p1Icon = findViewById(R.id.iv_p1_icon);
        p1Text = findViewById(R.id.tv_p1_text);
        p1Layout = findViewById(R.id.ll_p1);
        p2Icon = findViewById(R.id.iv_p2_icon);
        p2Text = findViewById(R.id.tv_p2_text);
        p2Layout = findViewById(R.id.ll_p2);
        p3Icon = findViewById(R.id.iv_p3_icon);
        p3Text = findViewById(R.id.tv_p3_text);
        p3Layout = findViewById(R.id.ll_p3);
        btnIcon = findViewById(R.id.iv_btn_icon);
        bgView = findViewById(R.id.iv_bg);
        btnText = findViewById(R.id.tv_btn_text);
        btnContainer = findViewById(R.id.flBtn);
        contentContainer = findViewById(R.id.fl_content);
        viewAnim = findViewById(R.id.animView);
        bannerContainer = findViewById(R.id.flContainerBanner);
        videoAdAnim = findViewById(R.id.animVideAD);
        dialogContent = findViewById(R.id.rl_content_dialog);
        adContainer = findViewById(R.id.bb_ad_fl_container_root);
        topAnim = findViewById(R.id.animTopView);
        topContainer = findViewById(R.id.flTop);
        centerLayout = findViewById(R.id.llCenter);
        bottomBtnBox = findViewById(R.id.llBottomBtnBox);
        btnTwoIcon = findViewById(R.id.iv_btn_icon_two);
        btnTwoText = findViewById(R.id.tv_btn_text_two);
        btnTwoContainer = findViewById(R.id.flBtnTwo);
        bottomContainer = findViewById(R.id.flBottom);
        btnTwoAnim = findViewById(R.id.animBtnTwo);
        btnAnim = findViewById(R.id.animBtn);

        closeIcon.setOnClickListener(this);
        btnContainer.setOnClickListener(this);
        btnTwoContainer.setOnClickListener(this);
        dialogContent.setOnClickListener(this);
        // Registering fl_content makes it clickable, so taps on it are consumed by its empty
        // branch in onClick rather than falling through to views behind it.
        contentContainer.setOnClickListener(this);

    }

    @Override
    public void setGravity(int gravity, float dimAmount) {
        final Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.gravity = gravity;
        wlp.dimAmount = dimAmount;
        window.setAttributes(wlp);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on every start, this lays the content under the system bars and hides both the
        // status bar and the navigation bar, in immersive mode.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * Lottie asset name that playVideoAdAnim loads through setAnimation(String).
     */
    private String colorStripAnimFile = "icon_dialog_ad_color_strip.json";
    private String[] drinkAnimFiles = new String[]{
            "ic_drink_topicon@2x.json",
            "img_drink_btn_bg.json",
            "img_drink_pop_bg.json",
    };

    private void bindContent(SchemeBean schemeBean) {
        int bgRatioWidth = 0;
        int bottomBoxRatioWidth = 0;
        int btnBoxRatioWidth = 0;
        int bgWidth = 0;
        int bgHeight = 0;

        // The layout is set here rather than in the constructor, and init must follow at once,
        // because every later step writes to the views it finds.
        setContentView(R.layout.module_task_dialog_webview_ad_dialog);
        //初始化组件
        init();

        //按配置的比例设置各组件的宽高和背景
        if (!TextUtils.isEmpty(schemeBean.getContentJson())) {
            // Every parse and layout step sits inside this try, so a malformed ratio, a missing
            // ratio part, a bad color string or a JSON error stops binding at that point. Views
            // changed before the failure keep those changes, and the rest keep their layout
            // defaults.
            try {
                // Sets the shared entity field. If the content JSON is empty this never runs and
                // entity stays null, which btnCallbackName and onClick both check for.
                entity = new Gson().fromJson(schemeBean.getContentJson(), WebViewAdDialogEntify.class);

                int screenWidth = ScreenUtils.getScreenWidth();
                int padding = 32;
                // Example: a screen 1080 px wide at density 3 gives dp2px(32) = 96, so dialogWidth
                // = 1080 - 192 = 888. Every ratio-based size below scales from this width.
                int dialogWidth = screenWidth - SizeUtils.dp2px(padding) * 2;

                if (entity.popBg != null && !TextUtils.isEmpty(entity.popBg.url)) {


                    //背景
                    if (!TextUtils.isEmpty(entity.popBg.ratio)) {
                        // Ratios are strings such as "600×900", split on the multiplication sign.
                        // Once popBg.ratio is set, the top, bottom and button box ratios must be
                        // present too, or split throws and the catch ends binding.
                        String[] ratioList = entity.popBg.ratio.split("×");
                        String[] topBoxList = entity.popBg.topBoxRatio.split("×");
                        String[] bottomBoxList = entity.popBg.bottomBoxRatio.split("×");
                        String[] btnBoxList = entity.popBg.btnBoxRatio.split("×");
                        // Only a ratio with exactly two parts sizes the sections. bgRatioWidth,
                        // btnBoxRatioWidth and bottomBoxRatioWidth otherwise stay 0.
                        if (ratioList.length == 2) {
                            bgRatioWidth = Integer.valueOf(ratioList[0]);
                            int bgRatioHeight = Integer.valueOf(ratioList[1]);
                            int bgTopBoxWidth = Integer.valueOf(topBoxList[0]);
                            int bgTopBoxHeight = Integer.valueOf(topBoxList[1]);
                            btnBoxRatioWidth = Integer.valueOf(btnBoxList[0]);
                            int btnBoxRatioHeight = Integer.valueOf(btnBoxList[1]);
                            bottomBoxRatioWidth = Integer.valueOf(bottomBoxList[0]);
                            int bottomBoxRatioHeight = Integer.valueOf(bottomBoxList[1]);
                            bgWidth = dialogWidth;
                            // With dialogWidth 888 and ratio "600×900": bgHeight = 900 * 888 / 600
                            // = 1332. Integer division truncates each section height.
                            bgHeight = bgRatioHeight * dialogWidth / bgRatioWidth;
                            int bgTopBoxHeight1 = bgTopBoxHeight * dialogWidth / bgTopBoxWidth;
                            int bgBtnBoxHeight1 = btnBoxRatioHeight * dialogWidth / btnBoxRatioWidth;
                            // Each box height scales its own ratio to the same 888 px width. For
                            // example, top "600×200" gives 296, button "600×150" gives 222 and
                            // bottom "600×100" gives 148.
                            int bgBottomBoxHeight1 = bottomBoxRatioHeight * dialogWidth / bottomBoxRatioWidth;
                            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
                            lp2.width = bgWidth;
                            lp2.height = bgHeight;
                            contentContainer.setLayoutParams(lp2);

                            LinearLayout.LayoutParams topLp = (LinearLayout.LayoutParams) topContainer.getLayoutParams();
                            topLp.height = bgTopBoxHeight1;
                            topContainer.setLayoutParams(topLp);

                            LinearLayout.LayoutParams centerLp = (LinearLayout.LayoutParams) centerLayout.getLayoutParams();
                            // The center section takes what remains of the background height. With
                            // the numbers above, 1332 - 296 - 222 - 148 = 666, so the four
                            // sections together fill the background exactly.
                            centerLp.height = bgHeight - bgTopBoxHeight1 - bgBtnBoxHeight1 - bgBottomBoxHeight1;
                            centerLayout.setLayoutParams(centerLp);

                            LinearLayout.LayoutParams btnLp = (LinearLayout.LayoutParams) bottomBtnBox.getLayoutParams();
                            btnLp.height = bgBtnBoxHeight1;
                            bottomBtnBox.setLayoutParams(btnLp);

                            LinearLayout.LayoutParams bottomLp = (LinearLayout.LayoutParams) bottomContainer.getLayoutParams();
                            bottomLp.height = bgBottomBoxHeight1;
                            bottomContainer.setLayoutParams(bottomLp);
                        }
                    }


                    // isJson picks the loader: a Lottie animation fetched from the URL, or a
                    // static image applied through ImageLoaderUtil to the same view.
                    if (entity.popBg.isJson) {
                        bgView.setAnimationFromUrl(entity.popBg.url);
                    } else {
                        ImageLoaderUtil.loadViewBg(entity.popBg.url, bgView);
                    }
                }


                //关闭
                if (entity.closeBtn != null && !TextUtils.isEmpty(entity.closeBtn.url)) {
                    int iconWidth = 0;
                    int iconHeight = 0;
                    if (!TextUtils.isEmpty(entity.closeBtn.ratio)) {
                        String[] ratioList = entity.closeBtn.ratio.split("×");
                        int ratioWidth = Integer.valueOf(ratioList[0]);
                        int ratioHeight = Integer.valueOf(ratioList[1]);
                        // Icon sizes are fractions of the background's ratio width, so this needs
                        // popBg.ratio to have been parsed above. With bgRatioWidth 600 and
                        // "60×60": iconWidth = 888 * 60 / 600 = 88 (88.8 truncated), and the
                        // height follows the icon's own ratio, 88.
                        iconWidth = dialogWidth * ratioWidth / bgRatioWidth;
                        iconHeight = iconWidth * ratioHeight / ratioWidth;

                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) closeIcon.getLayoutParams();
                        lp.width = iconWidth;
                        lp.height = iconHeight;
                    }
                    // The close icon starts hidden, and the posted Runnable reveals it after the
                    // configured delay.
                    closeIcon.setVisibility(View.GONE);
                    ImageLoaderUtil.loadViewBg(entity.closeBtn.url, closeIcon);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeIcon.setVisibility(View.VISIBLE);
                        }
                    }, entity.closeBtn.delayTime * 1000);

                }

                //头部
                if (entity.headBg != null && !TextUtils.isEmpty(entity.headBg.url)) {
                    // Unlike the background, the head image assumes ratio is present whenever url
                    // is. A null ratio throws here and ends binding.
                    String[] ratioList = entity.headBg.ratio.split("×");
                    int ratioWidth = Integer.valueOf(ratioList[0]);
                    int ratioHeight = Integer.valueOf(ratioList[1]);
                    //头像icon采用大屏宽度处理
                    int headWidth = (screenWidth - SizeUtils.dp2px(88) * 2);
                    int headHeight = headWidth * ratioHeight / ratioWidth;
                    // Width is recomputed from the truncated height so both keep the configured
                    // ratio. With "300×200": height = 552 * 200 / 300 = 368, then width = 368 *
                    // 300 / 200 = 552.
                    headWidth = headHeight * ratioWidth / ratioHeight;
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topAnim.getLayoutParams();
                    lp.width = headWidth;
                    lp.height = headHeight;
                    // The negative top margin of half the height lifts the head so half of it sits
                    // above its anchor, for example -184 px for a 368 px head.
                    lp.setMargins(0, -headHeight / 2, 0, 0);
                    topAnim.setLayoutParams(lp);
                    topAnim.setVisibility(View.VISIBLE);
                    if (entity.headBg.isJson) {
                        topAnim.setAnimationFromUrl(entity.headBg.url);
                    } else {
                        ImageLoaderUtil.loadViewBg(entity.headBg.url, topAnim);
                    }
                } else {
                    topAnim.setVisibility(View.GONE);
                }

                //p内容
                if (entity.textList != null && entity.textList.size() > 0) {
                    // All three paragraphs are hidden first. Only ids present in textList are
                    // shown again, and entries with other ids are skipped.
                    p1Layout.setVisibility(View.GONE);
                    p2Layout.setVisibility(View.GONE);
                    p3Layout.setVisibility(View.GONE);
                    for (WebViewAdDialogEntify.TextListBean textListBean : entity.textList) {
                        // Calls equals on the entry's id, so an entry with a null id throws and
                        // the catch ends binding. If two entries share an id, the later one's
                        // values replace the earlier one's.
                        if (textListBean.id.equals("p1")) {
                            p1Layout.setVisibility(View.VISIBLE);
                            //上边距单位自定义
                            if (textListBean.textMarginTop > 0) {
                                ((LinearLayout.LayoutParams) p1Layout.getLayoutParams()).setMargins(0, SizeUtils.dp2px(textListBean.textMarginTop), 0, 0);
                            }
                            if (!TextUtils.isEmpty(textListBean.iconUrl)) {
                                p1Icon.setVisibility(View.VISIBLE);
                                //显示
                                if (!TextUtils.isEmpty(textListBean.iconRatio)) {
                                    String[] ratioList = textListBean.iconRatio.split("×");
                                    int ratioWidth = Integer.valueOf(ratioList[0]);
                                    int ratioHeight = Integer.valueOf(ratioList[1]);
                                    // Same scaling as the close icon: a fraction of bgRatioWidth
                                    // applied to the dialog width, with the height from the icon's
                                    // own ratio.
                                    int iconWidth = dialogWidth * ratioWidth / bgRatioWidth;
                                    int iconHeight = iconWidth * ratioHeight / ratioWidth;

                                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) p1Icon.getLayoutParams();
                                    lp.width = iconWidth;
                                    lp.height = iconHeight;
                                }
                                ImageLoaderUtil.loadViewBg(textListBean.iconUrl, p1Icon);
                            } else {
                                p1Icon.setVisibility(View.GONE);
                            }
                            // An entry with no text hides the whole row, including any icon loaded
                            // above.
                            if (TextUtils.isEmpty(textListBean.text)) {
                                p1Layout.setVisibility(View.GONE);
                            } else {
                                p1Text.setText(textListBean.text);
                                if (textListBean.textFontSize > 0) {
                                    p1Text.setTextSize(textListBean.textFontSize);
                                }
                                if (!TextUtils.isEmpty(textListBean.textColor)) {
                                    // Color.parseColor accepts forms such as "#RRGGBB" and throws
                                    // on anything else, which the catch handles by stopping
                                    // binding.
                                    p1Text.setTextColor(Color.parseColor(textListBean.textColor));
                                }
                            }

                        } else if (textListBean.id.equals("p2")) {
                            p2Layout.setVisibility(View.VISIBLE);
                            //上边距单位自定义
                            if (textListBean.textMarginTop > 0) {
                                ((LinearLayout.LayoutParams) p2Layout.getLayoutParams()).setMargins(0, SizeUtils.dp2px(textListBean.textMarginTop), 0, 0);
                            }
                            if (!TextUtils.isEmpty(textListBean.iconUrl)) {
                                p2Icon.setVisibility(View.VISIBLE);
                                //显示
                                if (!TextUtils.isEmpty(textListBean.iconRatio)) {
                                    String[] ratioList = textListBean.iconRatio.split("×");
                                    int ratioWidth = Integer.valueOf(ratioList[0]);
                                    int ratioHeight = Integer.valueOf(ratioList[1]);
                                    int iconWidth = dialogWidth * ratioWidth / bgRatioWidth;
                                    int iconHeight = iconWidth * ratioHeight / ratioWidth;

                                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) p2Icon.getLayoutParams();
                                    lp.width = iconWidth;
                                    lp.height = iconHeight;
                                }
                                ImageLoaderUtil.loadViewBg(textListBean.iconUrl, p2Icon);
                            } else {
                                p2Icon.setVisibility(View.GONE);
                            }
                            if (TextUtils.isEmpty(textListBean.text)) {
                                p2Layout.setVisibility(View.GONE);
                            } else {
                                p2Text.setText(textListBean.text);
                                if (textListBean.textFontSize > 0) {
                                    p2Text.setTextSize(textListBean.textFontSize);
                                }
                                if (!TextUtils.isEmpty(textListBean.textColor)) {
                                    p2Text.setTextColor(Color.parseColor(textListBean.textColor));
                                }
                            }

                        } else if (textListBean.id.equals("p3")) {
                            p3Layout.setVisibility(View.VISIBLE);
                            //上边距单位自定义
                            if (textListBean.textMarginTop > 0) {
                                ((LinearLayout.LayoutParams) p3Layout.getLayoutParams()).setMargins(0, SizeUtils.dp2px(textListBean.textMarginTop), 0, 0);
                            }
                            if (!TextUtils.isEmpty(textListBean.iconUrl)) {
                                p3Icon.setVisibility(View.VISIBLE);
                                //显示
                                if (!TextUtils.isEmpty(textListBean.iconRatio)) {
                                    String[] ratioList = textListBean.iconRatio.split("×");
                                    int ratioWidth = Integer.valueOf(ratioList[0]);
                                    int ratioHeight = Integer.valueOf(ratioList[1]);
                                    int iconWidth = dialogWidth * ratioWidth / bgRatioWidth;
                                    int iconHeight = iconWidth * ratioHeight / ratioWidth;

                                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) p3Icon.getLayoutParams();
                                    lp.width = iconWidth;
                                    lp.height = iconHeight;
                                }
                                ImageLoaderUtil.loadViewBg(textListBean.iconUrl, p3Icon);
                            } else {
                                p3Icon.setVisibility(View.GONE);
                            }
                            // Unlike p1 and p2, p3 stays visible once listed and takes its text as
                            // given, even when the text is empty.
                            p3Text.setText(textListBean.text);

                            if (textListBean.textFontSize > 0) {
                                p3Text.setTextSize(textListBean.textFontSize);
                            }
                            if (!TextUtils.isEmpty(textListBean.textColor)) {
                                p3Text.setTextColor(Color.parseColor(textListBean.textColor));
                            }
                        }
                    }
                }

                //按钮的处理
                if (entity.btnList != null && entity.btnList.size() > 0) {
                    // Both buttons start hidden and are shown only by a btn1 or btn2 entry. If
                    // btnList is null or empty, they keep their layout visibility.
                    btnContainer.setVisibility(View.GONE);
                    btnTwoContainer.setVisibility(View.GONE);

                    for (WebViewAdDialogEntify.BtnListBean btnListBean : entity.btnList) {
                        if (btnListBean.id.equals("btn1")) {
                            if (!TextUtils.isEmpty(btnListBean.bgRatio)) {
                                String[] ratioList = btnListBean.bgRatio.split("×");
                                int ratioWidth = Integer.valueOf(ratioList[0]);
                                int ratioHeight = Integer.valueOf(ratioList[1]);
                                // Button width comes from the screen with 82 dp removed each side.
                                // At 1080 px and density 3: 1080 - 492 = 588. With "500×100":
                                // height = 588 * 100 / 500 = 117 (117.6 truncated).
                                int btnWidth = screenWidth - SizeUtils.dp2px(82) * 2;
                                int btnHeight = btnWidth * ratioHeight / ratioWidth;

                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btnContainer.getLayoutParams();
                                lp.width = btnWidth;
                                lp.height = btnHeight;
                                if (!TextUtils.isEmpty(btnListBean.iconRatio)) {
                                    ratioList = btnListBean.iconRatio.split("×");
                                    int iconRatioWidth = Integer.valueOf(ratioList[0]);
                                    int iconRatioHeight = Integer.valueOf(ratioList[1]);
                                    // The icon scales against the button's ratio width, not the
                                    // background's. With "50×50" on a 500-wide button: 588 * 50 /
                                    // 500 = 58 px square.
                                    int iconWidth = btnWidth * iconRatioWidth / ratioWidth;
                                    int iconHeight = iconWidth * iconRatioHeight / iconRatioWidth;

                                    LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) btnIcon.getLayoutParams();
                                    lp2.width = iconWidth;
                                    lp2.height = iconHeight;
                                }
                            }
                            btnContainer.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(btnListBean.iconUrl)) {
                                btnIcon.setVisibility(View.GONE);
                            } else {
                                btnIcon.setVisibility(View.VISIBLE);
                                ImageLoaderUtil.loadViewBg(btnListBean.iconUrl, btnIcon);
                            }
                            btnText.setText(btnListBean.text);
                            if (btnListBean.textFontSize > 0) {
                                btnText.setTextSize(btnListBean.textFontSize);
                            }
                            if (!TextUtils.isEmpty(btnListBean.textColor)) {
                                btnText.setTextColor(Color.parseColor(btnListBean.textColor));
                            }
                            // The button background goes into btnAnim, either as a Lottie URL or
                            // as a static image, depending on isJson.
                            if (btnListBean.isJson) {
                                btnAnim.setAnimationFromUrl(btnListBean.bgUrl);
                            } else {
                                ImageLoaderUtil.loadViewBg(btnListBean.bgUrl, btnAnim);
                            }
                        } else if (btnListBean.id.equals("btn2")) {
                            // The second button is shown before sizing, and its icon is made
                            // visible inside the ratio block. The icon is hidden again below when
                            // no iconUrl is given.
                            btnTwoContainer.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(btnListBean.bgRatio)) {
                                String[] ratioList = btnListBean.bgRatio.split("×");
                                int ratioWidth = Integer.valueOf(ratioList[0]);
                                int ratioHeight = Integer.valueOf(ratioList[1]);
                                int btnWidth = screenWidth - SizeUtils.dp2px(82) * 2;
                                int btnHeight = btnWidth * ratioHeight / ratioWidth;

                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btnTwoContainer.getLayoutParams();
                                lp.width = btnWidth;
                                lp.height = btnHeight;
                                btnTwoIcon.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(btnListBean.iconRatio)) {
                                    ratioList = btnListBean.iconRatio.split("×");
                                    int iconRatioWidth = Integer.valueOf(ratioList[0]);
                                    int iconRatioHeight = Integer.valueOf(ratioList[1]);
                                    // Same scaling as the first button: the icon width is its
                                    // share of the button's ratio width.
                                    int iconWidth = btnWidth * iconRatioWidth / ratioWidth;
                                    int iconHeight = iconWidth * iconRatioHeight / iconRatioWidth;

                                    LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) btnTwoIcon.getLayoutParams();
                                    lp2.width = iconWidth;
                                    lp2.height = iconHeight;
                                }
                            }
                            if (TextUtils.isEmpty(btnListBean.iconUrl)) {
                                btnTwoIcon.setVisibility(View.GONE);
                            } else {
                                ImageLoaderUtil.loadViewBg(btnListBean.iconUrl, btnTwoIcon);
                            }
                            btnTwoText.setText(btnListBean.text);
                            if (btnListBean.textFontSize > 0) {
                                btnTwoText.setTextSize(btnListBean.textFontSize);
                            }
                            if (!TextUtils.isEmpty(btnListBean.textColor)) {
                                btnTwoText.setTextColor(Color.parseColor(btnListBean.textColor));
                            }
                            if (btnListBean.isJson) {
                                btnTwoAnim.setAnimationFromUrl(btnListBean.bgUrl);
                            } else {
                                ImageLoaderUtil.loadViewBg(btnListBean.bgUrl, btnTwoAnim);
                            }
                        }
                    }
                }


            } catch (Exception e) {

            }
        }

    }


    /**
     * Written only by bindContent after a successful JSON parse. onClick and btnCallbackName treat
     * null as "no callbacks configured".
     */
    private WebViewAdDialogEntify entity;

    private void loadAd(SchemeBean schemeBean) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoAdAnim.getLayoutParams();
        // The color-strip view gets a 16:9 height from the screen width less 21 dp each side. At
        // 1080 px and density 3: (1080 - 126) * 9 / 16 = 536.
        lp.height = (ADSizeUtils.getScreenWidth(mContext) - ADSizeUtils.dp2px(21) * 2) * 9 / 16;
        videoAdAnim.setLayoutParams(lp);

        // 计算实际宽高 显示更加美观
        float adContainerWidth = ADSizeUtils.getScreenWidth(mContext) - ADSizeUtils.dp2px(32) * 2;
        // The ad size uses the same 32 dp margins as the dialog width and a 1280×720 aspect. With
        // width 888: 720 * 888 / 1280 = 499.5, truncated to 499 when passed to the slot.
        float adContainerHeight = 720.0F * adContainerWidth / 1280.0F;

        //添加可点击区域
        List<View> clickViews = new ArrayList<>();
        //如果当前广告配置了跳转广告
        if (schemeBean.isJumpAd()) {
            clickViews.add(dialogContent);
            clickViews.add(adContainer);
            clickViews.add(dialogContent);
        }
        // Asks for one self-rendered ad. adContainer is the ad container and bannerContainer the
        // ad view, both sized to the values computed above.
        final BBAdSLot bbSplashAd = new BBAdSLot.Builder()
                .setAdPid(schemeBean.getPid())//广告位id
                .setWidth((int) adContainerWidth)  //广告容器的宽度
                .setHeight((int) adContainerHeight) //广告容器的高度
                .setLoadDataCount(1)//本次拉取广告数量
                .setSelfRendering(true)//是否自渲染
                .setClickableViews(clickViews)//添加可点击视图
                .setAdContainer(adContainer)//广告容器
                .setAdVidew(bannerContainer)//广告视图
                .build();
        BBAdNative adNative = BBAdSdk.getAdManager().createAdNative(mContext);
        // The result arrives through the listener. The dialog has no other path that reacts to the
        // ad.
        adNative.loadNativeAd(bbSplashAd, new BBAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeAdLoad(List<BBNativeAd> ads) {
                if (ads != null && ads.size() > 0) {
                    // Takes the last ad returned. With a load count of 1, that is the only one.
                    BBNativeAd ad = ads.get(ads.size() - 1);
                    View adView = ad.getNativeView();
                    if (adView != null) {
                        //非自渲染模式需要手动添加广告view
                        if (!bbSplashAd.isSelfRendering()) {
                            if (adView.getParent() != null) {
                                ((ViewGroup) adView.getParent()).removeAllViews();
                            }
                            //添加到容器
                            if (adView.getParent() == null) {
                                bannerContainer.removeAllViews();
                                bannerContainer.addView(adView);
                            }
                        }
                    }

                    // Each interaction callback is a no-op, so a show or click of the ad leaves
                    // the dialog unchanged.
                    ad.setInteractionListener(new BBNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdShow(AdInfoBean adInfoBean) {

                        }

                        @Override
                        public void onAdClicked(AdInfoBean adInfoBean) {
                        }

                        @Override
                        public void onAdSkip() {
                        }

                        @Override
                        public void onAdTimeOver() {
                        }
                    });
                }
                // Runs on every successful load callback, even when the list is null or empty.
                playVideoAdAnim();
            }
        });

    }


    private void playVideoAdAnim() {
        // Listeners are cleared first so repeated calls don't stack them. The asset then loops
        // without end until the view stops it.
        videoAdAnim.removeAllAnimatorListeners();
        videoAdAnim.setAnimation(colorStripAnimFile);
        videoAdAnim.setRepeatCount(ValueAnimator.INFINITE);
        videoAdAnim.playAnimation();
        videoAdAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Returns the callbackName of the first btnList entry whose id matches. It returns null when
     * entity or btnList is missing or nothing matches. Calling equals on the argument lets entries
     * with null ids simply fail to match.
     */
    private String btnCallbackName(String id) {
        if (entity == null || entity.btnList == null) {
            return null;
        }
        for (WebViewAdDialogEntify.BtnListBean btnListBean : entity.btnList) {
            if (id.equals(btnListBean.id)) {
                return btnListBean.callbackName;
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // Each branch that posts a callback builds a fresh SchemeBean with only the callback name
        // and an empty query string. The dialog dismisses whether or not a callback was sent.
        if (view.getId() == R.id.iv_close) {
            if (entity != null && entity.closeBtn != null && !TextUtils.isEmpty(entity.closeBtn.callbackName)) {
                if (listener != null) {
                    SchemeBean schemeBean = new SchemeBean();
                    schemeBean.setCallbackName(entity.closeBtn.callbackName);
                    schemeBean.setQueryString("");
                    listener.onBtnClickCallback(schemeBean);
                }

            }
            dismiss();
        } else if (view.getId() == R.id.flBtn) {
            // With no btn1 entry, or an empty callbackName, no callback is sent, but the tap still
            // dismisses.
            if (entity != null && entity.btnList != null && entity.btnList.size() > 0) {
                // The callback comes from the entry whose id is btn1, wherever it sits in the list.
                if (!TextUtils.isEmpty(btnCallbackName("btn1"))) {
                    if (listener != null) {
                        SchemeBean schemeBean = new SchemeBean();
                        schemeBean.setCallbackName(btnCallbackName("btn1"));
                        schemeBean.setQueryString("");
                        listener.onBtnClickCallback(schemeBean);
                    }

                }
            }
            dismiss();
        } else if (view.getId() == R.id.flBtnTwo) {
            // The second button's callback is read from the entry whose id is btn2.
            if (entity != null && entity.btnList != null && entity.btnList.size() > 0) {
                // Looked up a second time at setCallbackName, so both calls must find the same
                // btn2 entry, which they do while entity is unchanged.
                if (!TextUtils.isEmpty(btnCallbackName("btn2"))) {
                    if (listener != null) {
                        SchemeBean schemeBean = new SchemeBean();
                        schemeBean.setCallbackName(btnCallbackName("btn2"));
                        schemeBean.setQueryString("");
                        listener.onBtnClickCallback(schemeBean);
                    }

                }
            }
            dismiss();
        } else if (view.getId() == R.id.rl_content_dialog) {
            // A tap on the dialog's outer content area reports the close button's callback, the
            // same as the close icon, and then dismisses.
            if (entity != null && entity.closeBtn != null && !TextUtils.isEmpty(entity.closeBtn.callbackName)) {
                if (listener != null) {
                    SchemeBean schemeBean = new SchemeBean();
                    schemeBean.setCallbackName(entity.closeBtn.callbackName);
                    schemeBean.setQueryString("");
                    listener.onBtnClickCallback(schemeBean);
                }

            }
            dismiss();
        }else if(view.getId() == R.id.fl_content){

        }
    }
}
