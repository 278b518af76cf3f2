/*
 * Shows the mine tab: the user's profile, coin balance, invite row and one native ad, and sends
 * taps on its entries to routed screens. Each onResume asks the server for the main-page user
 * info, stores it through UserInfoUtil and redraws from that store; showing the fragment again
 * after it was hidden redraws from the store without a new request. Every redraw also re-queries
 * the balance and reloads the ad, and when the sp_hinden_gold preference is set, the money, earn,
 * invite and shop entries are hidden. There is no presenter; requests go straight through
 * ApiUtils.
 */
package com.telvavex.module_mine.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.dravitro.adlibrary.utils.ADSizeUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.SPUtils;
import com.telvavex.module_mine.R;
import com.telvavex.module_mine.R2;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.fragment.BaseLazyFragment;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.login.LoginVerify;
import com.belraren.common.mob.listener.SecVerifyListener;
import com.belraren.common.utils.ImageLoaderUtil;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.PMUtils;
import com.belraren.common.utils.SchemeUtils;
import com.belraren.common.utils.StringUtil;
import com.belraren.common.utils.TransparentBarUtil;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.custom.widget.DINBoldTypeFaceTextView;
import com.belraren.custom.widget.textview.SuperTextView;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.UserInfoResponse;
import com.belraren.net.http.response.entity.BalanceEntity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeMineFragment extends BaseLazyFragment implements SecVerifyListener {
    @BindView(R2.id.iv_head)
    CircleImageView ivHead;
    @BindView(R2.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R2.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R2.id.rl_ad_img_one)
    RelativeLayout rlAdImgOne;
    @BindView(R2.id.rl_ad_img_two)
    RelativeLayout rlAdImgTwo;
    @BindView(R2.id.rl_earn_money)
    SuperTextView rlEarnMoney;
    @BindView(R2.id.ll_root)
    RelativeLayout llRoot;
    @BindView(R2.id.rl_collect)
    SuperTextView rlCollect;
    @BindView(R2.id.rl_user_root)
    RelativeLayout rlUserRoot;
    @BindView(R2.id.tv_copy)
    TextView tvCopy;
    @BindView(R2.id.rl_shop)
    SuperTextView rlShop;
    @BindView(R2.id.rl_feed_back)
    SuperTextView rlFeedBack;
    @BindView(R2.id.rl_setting)
    SuperTextView rlSetting;
    @BindView(R2.id.tv_coins)
    DINBoldTypeFaceTextView tvCoins;
    @BindView(R2.id.rl_income_record_new)
    RelativeLayout rl_income_record_new;
    @BindView(R2.id.rl_invite)
    RelativeLayout rl_invite;
    @BindView(R2.id.tv_mine_top)
    TextView tv_mine_top;
    @BindView(R2.id.ll_invite_coin)
    LinearLayout ll_invite_coin;
    @BindView(R2.id.tv_invite_textview)
    TextView tv_invite_textview;
    @BindView(R2.id.tv_invite_textview_pre)
    TextView tv_invite_textview_pre;
    @BindView(R2.id.tv_invite_textview_unit)
    TextView tv_invite_textview_unit;
    @BindView(R2.id.flMyMoney)
    FrameLayout flMyMoney;
    @BindView(R2.id.tv_coin_unit)
    TextView tvCoinUnit;
    @BindView(2131429522)
    TextView tvMoney;

    /**
     * Made visible in initView and not hidden again anywhere in this class.
     */
    @BindView(R2.id.tv_coinTips)
    TextView tvCoinTips;

    public static HomeMineFragment newInstance() {
        HomeMineFragment fragment = new HomeMineFragment();
        return fragment;
    }

    @Override
    public void initView() {
        TransparentBarUtil.addStatusBarPadding(llRoot);

        tvCoinTips.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void lazyInit() {
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.module_mine_fragment_home_mine;
    }

    @Override
    public BaseMvpPresent createPresenter() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Redraws only from the stored user info when the fragment becomes visible again; unlike
        // onResume it starts no user-info request, though the redraw itself still queries the
        // balance and reloads the ad.
        if (!hidden) {
            updateUserInfoViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this fragment from any other screen refreshes
        // the profile and balance.
        getUserInfo(UserInfoUtil.getUserId());
    }


    /**
     * 查询用户信息
     *
     * @param userId userId
     */
    public void getUserInfo(String userId) {
        // The host activity is cast to RxAppCompatActivity, so this fragment can only live in such
        // an activity or the cast throws.
        ApiUtils.queryMainPage((RxAppCompatActivity) getActivity(), userId, new DefaultObserver<BaseResponse<UserInfoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<UserInfoResponse> baseResponse) {
                // Stores the response first because both update methods read from UserInfoUtil,
                // not from the response.
                UserInfoUtil.setUserInfo(baseResponse.getData());
                updateInviteViews();
                updateUserInfoViews();
            }

            @Override
            public void onFail(BaseResponse<UserInfoResponse> baseResponse) {
                super.onFail(baseResponse);
                // On failure the stored info is cleared but the views are not redrawn, so they
                // keep showing what they had.
                UserInfoUtil.setUserInfo(null);
            }
        });
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfoViews() {
        // User type "5" gets login prompts in place of the nickname and invite code; any other
        // type shows the stored nickname and an invite code built from the user id.
        tvNickName.setText("5".equals(UserInfoUtil.getUserType()) ? "点击登录领金币" : UserInfoUtil.getUserInfo("nickName"));
        tvInviteCode.setText("5".equals(UserInfoUtil.getUserType()) ? "登录后红包天天领" : String.format("邀请码：%s", UserInfoUtil.getUserId()));
        // The income-record row is made visible only when sp_hinden_gold is false or missing.
        if (!SPUtils.getInstance().getBoolean("sp_hinden_gold", false)) {
            rl_income_record_new.setVisibility(View.VISIBLE);
        }
        tv_mine_top.setText("5".equals(UserInfoUtil.getUserType()) ? "我的" : "我的");
        tvCopy.setVisibility("5".equals(UserInfoUtil.getUserType()) ? View.GONE : View.VISIBLE);
        String iconUrl = UserInfoUtil.getUserInfo("headPic");
        // An empty or missing head picture leaves whatever image ivHead already shows.
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoaderUtil.loadImageToCircleHeader(iconUrl, ivHead);
        }
        // Each redraw also starts a balance request and a new ad load, so repeated resumes or
        // visibility changes repeat both.
        queryBalance();
        loadNativeAd2();
        // Applied after the texts above, so its login prompts for user type "5" replace the ones
        // set at the top.
        if (SPUtils.getInstance().getBoolean("sp_hinden_gold", false)) {
            applyHiddenGoldViews();
        }
        updateInviteViews();

    }

    /**
     * 邀请视图
     */
    private void updateInviteViews() {
        try {
            // Both texts come from the stored user info; the catch keeps a failed lookup from
            // breaking the redraw.
            tv_invite_textview_pre.setText(UserInfoUtil.getUserInfo("invite_text_pre"));
            tv_invite_textview.setText(UserInfoUtil.getUserInfo("invite_text_after"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the invite text ends up empty (missing key or an exception above), the invite coin
        // row is hidden. Otherwise it is shown again.
        if (TextUtils.isEmpty(tv_invite_textview.getText().toString())) {
            tv_invite_textview.setText("");
            tv_invite_textview_unit.setText("");
            ll_invite_coin.setVisibility(View.GONE);
        } else {
            ll_invite_coin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 应用状态
     */
    private void applyHiddenGoldViews() {
        // INVISIBLE keeps the money block's space in the layout while hiding it, whereas the other
        // entries are removed with GONE.
        flMyMoney.setVisibility(View.INVISIBLE);
        rlEarnMoney.setVisibility(View.GONE);
        rl_invite.setVisibility(View.GONE);
        rlShop.setVisibility(View.GONE);
        // Replaces the login prompts from updateUserInfoViews for user type "5" with ones about
        // the collect feature.
        if ("5".equals(UserInfoUtil.getUserType())) {
            tvNickName.setText("点击登录");
            tvInviteCode.setText("登录后开启收藏功能");
        }
    }

    @Override
    public void verifyComplete() {
        updateUserInfoViews();
    }

    @Override
    public void verifyClose() {

    }

    @Override
    public void verifyFailure() {

    }

    /**
     * 加载原生广告
     */
    private void loadNativeAd2() {
        // The ad width is the screen width minus 16dp on each side; for example, a 1080px screen
        // at density 3 gives 1080 - 48 * 2 = 984px.
        int width = ADSizeUtils.getScreenWidth(getActivity()) - ADSizeUtils.dp2px(16) * 2;
        BBAdSLot adSLot = new BBAdSLot.Builder()
                .setAdPid("1011")
                .setWidth(width)
                .setHeight(0)
                .setLoadDataCount(1)
                .build();
        // A new ad native is created on every call, and one ad is requested for the fixed slot.
        BBAdNative mAdNative = BBAdSdk.getAdManager().createAdNative(getActivity());
        mAdNative.loadNativeAd(adSLot, new BBAdNative.NativeAdListener() {
            @Override
            public void onNativeAdLoad(List<BBNativeAd> ads) {
                // Only the first ad is used; an empty list, a null list or a null first entry
                // leaves the container untouched.
                if (ads != null && ads.size() > 0 && ads.get(0) != null) {
                    final BBNativeAd nativeAd = ads.get(0);
                    View adView = nativeAd.getNativeView();
                    // A view that already has a parent cannot be added elsewhere, so its old
                    // parent is emptied first.
                    if (adView.getParent() != null) {
                        ((ViewGroup) (adView.getParent())).removeAllViews();
                    }
                    // Clears any earlier ad so the container holds only this one; nothing is added
                    // if the view still has a parent or rlAdImgOne is null.
                    if (adView.getParent() == null && rlAdImgOne != null) {
                        rlAdImgOne.removeAllViews();
                        rlAdImgOne.addView(adView);
                    }
                    nativeAd.setInteractionListener(new BBNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(AdInfoBean adInfo) {
                            // Each click is reported twice, through two reporting calls with the
                            // same sequence id and pid.
                            PMReportEventUtils.reportADClick(getActivity(), String.valueOf(adInfo.getSeqId()), adInfo.getPid(), adInfo.dataType);
                            PMReportEventUtils.reportClickAd(getActivity(), String.valueOf(adInfo.getSeqId()), adInfo.getPid(),"");
                        }

                        @Override
                        public void onAdShow(AdInfoBean adInfo) {
                            // Exposure is likewise reported through two calls for each show.
                            PMReportEventUtils.reportADExposure(getActivity(), String.valueOf(adInfo.getSeqId()), adInfo.getPid(), adInfo.dataType);
                            PMReportEventUtils.reportExposeAd(getActivity(), String.valueOf(adInfo.getSeqId()), adInfo.getPid(),"");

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

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * 查询余额
     */
    private void queryBalance() {
        ApiUtils.queryBalance(null, this, new DefaultObserver<BaseResponse<List<BalanceEntity>>>() {
            @Override
            public void onSuccess(BaseResponse<List<BalanceEntity>> baseResponse) {
                List<BalanceEntity> balanceEntities = baseResponse.getData();
                // Starts at 0, so a list with no C1 entry shows zero; if several entries are C1,
                // the last one wins.
                long balance = 0;
                for (int i = 0; i < balanceEntities.size(); i++) {
                    BalanceEntity balanceEntity = balanceEntities.get(i);
                    if (null != balanceEntity && TextUtils.equals("C1", balanceEntity.moneyType)) {
                        balance = balanceEntity.balance;
                    }
                }
                //当钱数大于1W，展示大单位
                if (balance > 10000) {
                    // For example, 25000 coins gives 2.5 before formatting, shown at size 30 with
                    // the ten-thousand unit; exactly 10000 still takes the else branch.
                    tvCoins.setText(StringUtil.formatDoubleOnePoint3(balance * 1d / 10000));
                    tvCoins.setTextSize(30);
                    tvCoinUnit.setText("万金币");
                } else {
                    // Balances up to and including 10000 are shown as a plain count at size 32.
                    tvCoins.setText(StringUtil.formatNumEachThreeWithPoint(balance));
                    tvCoins.setTextSize(32);
                    tvCoinUnit.setText("金币");
                }
                // tvMoney shows the balance divided by 10000, formatted and parsed back as a
                // float; for example, 9800 coins gives 0.98 before formatting.
                tvMoney.setText("" + Float.valueOf(StringUtil.formatDouble(balance * 1d / 10000)));
            }

            @Override
            public void onFail(BaseResponse<List<BalanceEntity>> baseResponse) {
                // On failure both values show dashes, while the unit text and text size keep what
                // they had.
                tvCoins.setText("--");
                tvMoney.setText("--");
            }
        });
    }


    @OnClick({R2.id.rl_earn_money, R2.id.rl_shop, R2.id.rl_collect,
            R2.id.rl_setting, R2.id.iv_head, R2.id.rl_feed_back,
            R2.id.iv_setting, R2.id.rl_income_record_new, R2.id.rl_login_show_coin, R2.id.tv_copy,
            R2.id.rl_user_root, R2.id.rl_invite, R2.id.goto_withdraw})
    public void onViewClicked(View view) {
        // Taps that come too quickly after the previous one are dropped for every handled view.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.rl_earn_money) {//赚钱攻略
            ARouter.getInstance()
                    .build("/module_common/activity/web")
                    .withString("mUrl", "http://h5.app.example/pmmini/helpCenter/moneyHandBook")
                    .withString("title", "赚钱攻略")
                    .navigation();
        } else if (view.getId() == R.id.rl_shop) {//商城
            // Shop and collect open only when UserInfoUtil.isLogin(true) returns true; otherwise
            // nothing is opened here.
            if (UserInfoUtil.isLogin(true)) {
                ARouter.getInstance()
                        .build("/module_common/activity/ecwebview")
                        .navigation();
            }
        } else if (view.getId() == R.id.rl_collect) {//收藏
            if (UserInfoUtil.isLogin(true)) {
                ARouter.getInstance()
                        .build("/module_mine/fragment/collect")
                        .navigation();
            }
        } else if (view.getId() == R.id.rl_feed_back) {//反馈与帮助
            ARouter.getInstance()
                    .build("/module_common/activity/web")
                    .withString("mUrl", "http://h5.app.example/pmmini/helpCenter/feedback/")
                    .withString("title", "反馈与帮助")
                    .navigation();
        } else if (view.getId() == R.id.iv_setting || view.getId() == R.id.rl_setting) {//设置
            ARouter.getInstance()
                    .build("/module_mine/activity/setting")
                    .navigation();
        } else if (view.getId() == R.id.rl_income_record_new) {
            ARouter.getInstance()
                    .build("/module_mine/activity/myincome")
                    .navigation();
        } else if (view.getId() == R.id.iv_head || view.getId() == R.id.rl_user_root) { //headPIC
            // A logged-in user opens their own profile by id; otherwise the login check runs with
            // this fragment as its listener, and verifyComplete then redraws the views.
            if (UserInfoUtil.isLogin()) {
                ARouter.getInstance()
                        .build("/module_mine/activity/userInfo")
                        .withString("userId", UserInfoUtil.getUserId())
                        .navigation();
            } else {
                LoginVerify.verify(getActivity(), this, true);
            }
        } else if (view.getId() == R.id.tv_copy) {
            // Copies the user id, the same value shown in the invite code text.
            PMUtils.copyToClipboard(getActivity(), UserInfoUtil.getUserId(), true);
        } else if (view.getId() == R.id.rl_login_show_coin || view.getId() == R.id.goto_withdraw) {
            ARouter.getInstance()
                    .build("/module_mine/activity/withdraw")
                    .navigation();
        } else if (view.getId() == R.id.rl_invite) {
            // A stored invite scheme wins; an empty or missing one falls back to the built-in
            // web-view scheme JSON below.
            String scheme = UserInfoUtil.getUserInfo("invite_scheme");
            if (!TextUtils.isEmpty(scheme)) {
                SchemeUtils.goScheme(getActivity(), scheme);
            } else {
                String defaultSchemeMine = "{\"SchemeName\":\"webView\",\"url\":\"http://activity.app.example/activity/#/invite/index?taskId=day_invite_new&eleName=Mine_Day_Invite_GoH5Btn\",\"title\":\"邀新有礼\"}";
                SchemeUtils.goScheme(getActivity(), defaultSchemeMine);
            }

        }
    }
}
