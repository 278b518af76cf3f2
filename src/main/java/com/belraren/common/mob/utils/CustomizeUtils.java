/*
 * Builds the one-tap login screen setup for MobSDK in two forms, a full page and a bottom dialog,
 * plus the extra views each form places on top. customizeUi and customizeUiDialog each fill a
 * UiSettings.Builder with dp offsets and resources. Both call buildAgreementText to make the
 * clickable terms line. That method picks the operator terms from OperatorUtils and stores the
 * terms link in the static agreementUrl, which the first link reads only when tapped, so the most
 * recent build decides where it opens. Every link ends in openAgreementPage, which shows the SDK
 * agreement page on the SDK's own context.
 */
package com.belraren.common.mob.utils;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mob.MobSDK;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.ui.AgreementPage;
import com.mob.tools.utils.ResHelper;
import com.belraren.common.R;
import com.belraren.common.utils.StringUtil;
import com.belraren.common.utils.UserInfoUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state except agreementUrl, and every member is static, so callers use it without
 * creating an instance.
 */
public class CustomizeUtils {
    /**
     * Link for the operator terms. Each buildAgreementText call writes it for operator types 1 to
     * 3, and the first clickable span reads it at tap time, so every settings object built so far
     * shares its latest value.
     */
    private static String agreementUrl;

    /**
     * 自定义登录页UI样式
     *
     * @return UI配置
     */
    public static UiSettings customizeUi(String type) {
        // Vertical stack in dp from the top: number at 240 beside the 32 dp logo at 244, slogan at
        // 285, the 44 dp button from 340 to 384, and the terms at 400. Horizontally the logo spans
        // 75 to 107, leaving 8 dp before the number at 115. A type of exactly "quick" labels the
        // button with mob_last_login; any other value, null included, gives mob_login, because
        // TextUtils.equals accepts null. The checkbox is hidden but starts checked.
        return new UiSettings.Builder()
                ////////////////////////////////////////////////////////////////
                //  隐私协议相关
                ////////////////////////////////////////////////////////////////
                .setAgreementUncheckHintType(0) //未勾选隐私协议时的提示类型
                ////////////////////////////////////////////////////////////////
                //  标题栏配置
                ////////////////////////////////////////////////////////////////
                .setNavColorId(R.color.color_main_tone)     //自定义标题栏背景色
                .setNavTransparent(true)   //导航栏透明
                .setNavHidden(true)        //隐藏导航栏
                .setNavCloseImgId(R.drawable.icon_login_close)   //自定义返回按钮图标
                .setNavCloseImgHidden(true) //隐藏导航栏返回按钮
                ////////////////////////////////////////////////////////////////
                //  Logo配置
                ////////////////////////////////////////////////////////////////
                .setLogoImgId(R.drawable.icon_safe_sj)        //自定义Logo图标资源
                .setLogoHidden(false)           //是否隐藏页面Logo
                .setLogoWidth(32)             //设置App Logo图标宽度，单位dp
                .setLogoHeight(32)            //设置App Logo图标高度，单位dp
                .setLogoOffsetX(75)           //App Logo距离控制边框左侧偏移位置设置，单位dp
                .setLogoOffsetY(244)           //App Logo距离控制边框顶部偏移位置设置，单位dp
                ////////////////////////////////////////////////////////////////
                //  号码栏配置
                ////////////////////////////////////////////////////////////////
                .setNumberColorId(R.color.color_text1)   //自定义本机号码字体颜色
                .setNumberBold(true)             //设置本机号码字体的字重为粗体
                .setNumberSizeId(R.dimen.sp_24)        //自定义本机号码字体大小, 字号id形式
                .setNumberOffsetX(115)          //本机号码距离控制边框左侧偏移位置设置，单位dp
                .setNumberOffsetY(240)          //本机号码距离控制边框顶部偏移位置设置，单位dp
                .setSwitchAccHidden(true)               //隐藏切换账号按钮
                /////////////////////////////////////////////////////////////////
                //  按钮配置
                /////////////////////////////////////////////////////////////////
                .setLoginBtnImgId(R.drawable.shape_5_main_color)    //登录按钮背景图
                .setLoginBtnTextId(TextUtils.equals(type, "quick") ? R.string.mob_last_login : R.string.mob_login)//设置登录按钮文字, 字符串id形式
                .setLoginBtnTextColorId(R.color.white)         //自定义登录按钮文字颜色
                .setLoginBtnTextSize(18)                 //自定义登录按钮字体大小，单位sp
                .setLoginBtnOffsetY(340)                //登录按钮距离控制边框顶部偏移位置设置，单位dp
                .setLoginBtnHeight(44)                  //设置登录按钮高度
                ////////////////////////////////////////////////////////////////
                //  用户协议栏配置
                ////////////////////////////////////////////////////////////////
                .setCheckboxHidden(true) //隐藏协议勾选框
                .setCheckboxImgId(R.drawable.selector_check_box) //设置协议勾选框图片资源
                .setCheckboxDefaultState(true) //设置协议勾选框的默认状态
                .setAgreementGravityLeft(true)          //左对齐协议条款
                .setAgreementOffsetX(30)         //授权描述信息距离控制边框左侧偏移位置设置，单位dp
                .setAgreementOffsetRightX(30)         //授权描述信息距离控制边框右侧偏移位置设置，单位dp
                .setAgreementOffsetY(400)               //授权描述信息距离控制边框顶部偏移位置设置，单位dp
                ////////////////////////////////////////////////////////////////
                //  slogan配置
                ////////////////////////////////////////////////////////////////
                .setSloganTextColor(R.color.black_35) //自定义slogan文字颜色
                .setSloganOffsetY(285)     //自定义slogan距离控制边框顶部偏移位置，单位dp
                ////////////////////////////////////////////////////////////////
                //  其他配置
                ////////////////////////////////////////////////////////////////
                .setImmersiveTheme(true)       //授权页沉浸式配置
                .setImmersiveStatusTextColorBlack(false)  //沉浸式状态栏文字颜色
                ////////////////////////////////////////////////////////////////
                //  页面转换配置
                ////////////////////////////////////////////////////////////////
                .setStartActivityTransitionAnim(R.anim.translate_bottom_in, R.anim.translate_bottom_out)    //设置拉起授权页页面转场动画
                .setFinishActivityTransitionAnim(R.anim.translate_bottom_in, R.anim.translate_bottom_out)   //设置授权页关闭页面转场动画
                ////////////////////////////////////////////////////////////////
                //  协议文本配置
                ////////////////////////////////////////////////////////////////
                .setAgreementText(buildAgreementText())
                .setAgreementUncheckHintText("请阅读并勾选隐私协议")
                .build();
    }

    /***
     * 自定义登录页视图
     **/
    public static List<View> buildCustomView(Context context) {

        // Top block: a full-width frame placed 30 dp below the parent top. It holds the animation
        // with the tip text pinned to its bottom edge. Like the other views returned here, it uses
        // RelativeLayout rules, so those rules take effect only inside a RelativeLayout host.
        FrameLayout frameLayout = new FrameLayout(context);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams1.topMargin = ResHelper.dipToPx(context, 30);
        frameLayout.setLayoutParams(layoutParams1);
        LottieAnimationView lottieAnimationView = new LottieAnimationView(context);
        // A repeat count of -1 loops without end, so onAnimationRepeat fires after every pass.
        lottieAnimationView.setRepeatCount(-1);
        lottieAnimationView.setAnimation("icon_login_anim.json");
        lottieAnimationView.playAnimation();
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // The first pass plays the whole animation file. From the first repeat on, only
                // frames 48 to 130 loop, and playAnimation restarts playback inside that range.
                lottieAnimationView.setMinAndMaxFrame(48, 130);
                lottieAnimationView.playAnimation();
            }
        });
        // The animation is full width with a fixed 200 dp height. The frame wraps its content, so
        // it is 200 dp tall and the bottom-aligned tip text sits over the animation's lower edge.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResHelper.dipToPx(context, 200));
        layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
        lottieAnimationView.setLayoutParams(layoutParams2);
        frameLayout.addView(lottieAnimationView);

        TextView tvTips = new TextView(context);
        tvTips.setTextSize(16);
        tvTips.getPaint().setFakeBoldText(true);
        tvTips.setTextColor(ContextCompat.getColor(context, R.color.color_text1));
        tvTips.setText(StringUtil.getColorSpan(context.getString(R.string.text_login_tips), 7, 10,  ContextCompat.getColor(context, R.color.color_red)));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        tvTips.setLayoutParams(layoutParams);
        frameLayout.addView(tvTips);


        // Close icon at the top left, 16 dp from the side and 10 dp down, in a 30 dp tall box. It
        // carries the customized_close id, so it can be looked up by that id once added.
        ImageView ivClose = new ImageView(context);
        ivClose.setScaleType(ImageView.ScaleType.CENTER);
        ivClose.setId(R.id.customized_close);
        ivClose.setImageResource(R.drawable.icon_login_close);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ResHelper.dipToPx(context, 30));
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams3.setMargins(ResHelper.dipToPx(context, 16), ResHelper.dipToPx(context, 10), 0, 0);
        ivClose.setLayoutParams(layoutParams3);

        // The help text mirrors the close icon on the right edge, with the same 10 dp top margin
        // and 16 dp side margin. It is always built but joins the result only under the user check
        // below.
        TextView tvHelp = new TextView(context);
        tvHelp.setText("获取帮助");
        tvHelp.setTextColor(context.getResources().getColor(R.color.color_text1));
        tvHelp.setTextSize(16);
        tvHelp.setId(R.id.customized_help);
        tvHelp.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ResHelper.dipToPx(context,30));
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams4.setMargins(0, ResHelper.dipToPx(context, 10), ResHelper.dipToPx(context, 16), 0);
        tvHelp.setLayoutParams(layoutParams4);

        TextView tvLoginOther = new TextView(context);
        tvLoginOther.setText("其他登录方式");
        tvLoginOther.setTextColor(context.getResources().getColor(R.color.color_text1));
        tvLoginOther.setTextSize(16);
        tvLoginOther.setId(R.id.customized_login_other);
        // Centered horizontally, 16 dp above the bottom of the host.
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams5.bottomMargin = ResHelper.dipToPx(context, 16);

        tvLoginOther.setLayoutParams(layoutParams5);

        // List order is the animation block, the close icon, the optional help text, then the
        // other-login text. The list holds three or four views.
        List<View> res = new ArrayList<>();
        res.add(frameLayout);
        res.add(ivClose);
        // Help is added only when UserInfoUtil.getUserId() is neither null nor empty.
        if (!TextUtils.isEmpty(UserInfoUtil.getUserId())){
            res.add(tvHelp);
        }
        res.add(tvLoginOther);
        return res;
    }

    /***
     * 自定义弹窗登录页视图
     **/
    public static List<View> buildCustomDialogView(Context context) {


        // The dialog form adds just one view: a full-width 44 dp row at the dialog top. Its text
        // is right-aligned with 16 dp of right padding, and it shares the customized_login_other
        // id with the page form.
        TextView tvLoginOther = new TextView(context);
        tvLoginOther.setId(R.id.customized_login_other);
        tvLoginOther.setText("其他登录方式");
        tvLoginOther.setTextColor(context.getResources().getColor(R.color.color_text1));
        tvLoginOther.setTextSize(16);
        tvLoginOther.setPadding(0, 0, ResHelper.dipToPx(context, 16), 0);
        tvLoginOther.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResHelper.dipToPx(context, 44));
        layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tvLoginOther.setLayoutParams(layoutParams5);

        List<View> res = new ArrayList<>();
        res.add(tvLoginOther);
        return res;
    }



    /**
     * Dialog layout in dp from its top: logo and number at 60, below the 44dp other-login row,
     * button from 120 to 164, agreement at 182, all inside a height of 300. The width is the full
     * screen width from ScreenUtils, converted to dp.
     */
    public static UiSettings customizeUiDialog(Context context) {
        // Horizontally the 32 dp logo spans 99 to 131 and the number starts at 137, 6 dp further
        // on. The button keeps 32 dp from each side of the dialog. Tapping the mask closes the
        // dialog, which is aligned to the bottom and uses a zoom entry. For the width, a 1080 px
        // screen at density 3 gives 360 dp.
        return new UiSettings.Builder()
                ////////////////////////////////////////////////////////////////
                //  标题栏配置
                ////////////////////////////////////////////////////////////////
                .setNavCloseImgHidden(true) //隐藏导航栏返回按钮
                .setNavHidden(true)        //隐藏导航栏
                ////////////////////////////////////////////////////////////////
                //  Logo配置
                ////////////////////////////////////////////////////////////////
                .setLogoImgId(R.drawable.icon_safe_sj)        //自定义Logo图标资源
                .setLogoWidth(32)             //设置App Logo图标宽度，单位dp
                .setLogoHeight(32)            //设置App Logo图标高度，单位dp
                .setLogoOffsetY(60)           //App Logo距离控制边框顶部偏移位置设置，单位dp
                .setLogoOffsetX(99)           //App Logo距离控制边框左侧偏移位置设置，单位dp
                ////////////////////////////////////////////////////////////////
                //  号码栏配置
                ////////////////////////////////////////////////////////////////
                .setNumberOffsetX(137)       //本机号码距离控制边框左侧偏移位置设置，单位dp
                .setNumberOffsetY(60)       //本机号码距离控制边框顶部偏移位置设置，单位dp
                ////////////////////////////////////////////////////////////////
                //  按钮配置
                ////////////////////////////////////////////////////////////////
                .setLoginBtnOffsetX(32)             //登录按钮距离控制边框左侧偏移位置设置，单位dp
                .setLoginBtnOffsetRightX(32)        //登录按钮距离控制边框右侧偏移位置设置，单位dp
                .setLoginBtnOffsetY(120)            //登录按钮距离控制边框顶部偏移位置设置，单位dp
                .setLoginBtnHeight(44)               //设置登录按钮高度
                .setLoginBtnImgId(R.drawable.shape_5_main_color)    //登录按钮背景图
                .setLoginBtnTextId("一键登录")
                .setLoginBtnTextSize(18)
                .setSwitchAccHidden(true)
                /////////////////////////////////////////////////////////////////
                //  用户协议栏配置
                ////////////////////////////////////////////////////////////////
                .setCheckboxHidden(true)
                .setCheckboxDefaultState(true)
                .setCheckboxImgId(R.drawable.selector_check_box)
                .setAgreementOffsetY(182)
                .setAgreementText(buildAgreementText())
                .setAgreementUncheckHintText("请阅读并勾选隐私协议") //未勾选协议时的提示文字
                ////////////////////////////////////////////////////////////////
                //  弹窗模式配置
                ////////////////////////////////////////////////////////////////
                .setZoomAnim(true)                         //设置授权页进入动画
                .setDialogMaskBackgroundClickClose(true)   //设置蒙层背景点击是否关闭一键登录页面
                .setBackgroundImgId(R.drawable.shape_5_white_top)
                .setDialogTheme(true)                     //是否是弹窗模式
                .setDialogAlignBottom(true)               //设置弹窗从底部弹出
                .setDialogWidth(SizeUtils.px2dp(ScreenUtils.getScreenWidth()))
                .setDialogHeight(300)
                .build();
    }

    private static SpannableString buildAgreementText() {
        // Operator types 1, 2 and 3 each set both the terms link and its bracketed name. Any other
        // type leaves the name empty and leaves agreementUrl at its earlier value.
        String agreementStartName = "";
        // 1: 移动, 2: 联通, 3: 电信
        if (OperatorUtils.getCellularOperatorType() == 1){
            agreementUrl = "https://wap.cmpassport.com/resources/html/contract.html";
            agreementStartName = "《中国移动认证服务条款》";
        }else if (OperatorUtils.getCellularOperatorType() == 2){
            agreementUrl = "https://ms.zzx9.cn/html/oauth/protocol2.html";
            agreementStartName = "《中国联通认证服务条款》";
        }else if (OperatorUtils.getCellularOperatorType() == 3){
            agreementUrl = "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl=";
            agreementStartName = "《中国电信认证服务条款》";
        }
        // Example with a 12-character operator name: it fills positions 2 to 14 after the
        // two-character lead-in, and the two quoted titles follow it once each, so every search
        // below finds a single match.
        String str = "同意" + agreementStartName + "及“用户协议”和“隐私政策”";

        final String agreementName = agreementStartName;
        String agreementUrl1 = "http://h5.app.example/mini/helpCenter/userProtocol";
        String agreement1 = "用户协议";
        String agreementUrl2 = "http://h5.app.example/mini/helpCenter/privacyProtocol";
        String agreement2 = "隐私政策";

        // Reads the color through MobSDK.getContext(), which must already hold a context when this
        // runs.
        int colorNormal = MobSDK.getContext().getResources().getColor(R.color.color_text2);
        // All three link colors are the same value; they are kept separate so each link can be
        // recolored alone.
        int colorAgreement = Color.parseColor("#24C3EA");
        int colorAgreement1 = Color.parseColor("#24C3EA");
        int colorAgreement2 = Color.parseColor("#24C3EA");

        SpannableString specialStr = new SpannableString(str);

        int indexStart = str.indexOf(agreementName);
        int agreementLength = agreementName.length();
        // The base color covers the whole string first. Each link then gets its own color span
        // over its range, set afterwards, which takes precedence where the spans overlap.
        specialStr.setSpan(new ForegroundColorSpan(colorNormal), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        specialStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
            @Override
            public void onClick(View widget) {
                // Reads the static agreementUrl when tapped, not when built, so a later
                // buildAgreementText call changes where an earlier text links. An empty privacy
                // value adds no extra to the intent.
                openAgreementPage(agreementUrl, "");
                //神策点击事件统计
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, indexStart, indexStart + agreementLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        specialStr.setSpan(new ForegroundColorSpan(colorAgreement), indexStart, indexStart + agreementLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 用户协议
        if (!TextUtils.isEmpty(agreement1)) {
            // indexOf finds the first match of the title, which appears once in str.
            indexStart = str.indexOf(agreement1);
            agreementLength = agreement1.length();
            specialStr.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
                @Override
                public void onClick(View widget) {
                    // A null privacy value leaves the intent without the privacy extra, the same
                    // result as an empty string.
                    openAgreementPage(agreementUrl1, null);
                    //神策点击事件统计
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }
            }, indexStart, indexStart + agreementLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            specialStr.setSpan(new ForegroundColorSpan(colorAgreement1), indexStart, indexStart + agreementLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 隐私政策
        if (!TextUtils.isEmpty(agreement2)) {
            // lastIndexOf picks the final match; the title occurs once, so this gives the same
            // position as indexOf.
            indexStart = str.lastIndexOf(agreement2);
            agreementLength = agreement2.length();
            specialStr.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
                @Override
                public void onClick(View widget) {
                    openAgreementPage(agreementUrl2, null);
                    //神策点击事件统计
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }
            }, indexStart, indexStart + agreementLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            specialStr.setSpan(new ForegroundColorSpan(colorAgreement2), indexStart, indexStart + agreementLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return specialStr;
    }

    private static void openAgreementPage(String url, String privacy) {
        // A null or empty URL returns without opening anything. This covers the first link when no
        // operator type 1 to 3 has set agreementUrl yet.
        if (TextUtils.isEmpty(url)) return;
        AgreementPage page = new AgreementPage();
        Intent intent = new Intent();
        intent.putExtra("extra_agreement_url", url);
        if (!TextUtils.isEmpty(privacy)) {
            intent.putExtra("privacy", privacy);
        }
        // The page is shown on the SDK's stored context, not on the context of the tapped widget.
        page.show(MobSDK.getContext(), intent);
    }
}
