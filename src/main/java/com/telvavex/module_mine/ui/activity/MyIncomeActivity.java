/*
 * Shows the user's coin balance and its cash value, a one-page coin income pager and a banner ad.
 * initView shows the balance panel and builds the pager. initData then selects a page from the
 * intent, adds an explanation action to the title bar, queries the balance and requests the ad.
 * loadBalance stores the C1 balance in coinBalance and moneyBalance, which refreshBalanceViews
 * renders. It runs again after a coin exchange or a retry from the network error view. Clicks
 * either hand control back to the main screen or open the withdraw route.
 */
package com.telvavex.module_mine.ui.activity;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.util.LogUtil;
import com.blankj.utilcode.util.ScreenUtils;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.telvavex.module_mine.ui.fragment.MyIncomeChildFragment;
import com.belraren.common.adapter.BaseMagicIndicatorFragmentAdapter;
import com.belraren.common.adapter.BaseNavigatorAdapter;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.dialog.PromptCenterDialog;
import com.belraren.common.event.FreshIncomeEvent;
import com.belraren.common.event.MainEvent;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.StringUtil;
import com.belraren.custom.widget.DINBoldTypeFaceTextView;
import com.belraren.custom.widget.TitleBarLayout;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.entity.BalanceEntity;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

public class MyIncomeActivity extends BaseUIActivity {

    @BindView(com.telvavex.module_mine.R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(com.telvavex.module_mine.R.id.view_pager)
    ViewPager viewPager;
    /**
     * Holds the page fragments and their titles in two parallel lists, where index i of one must
     * match index i of the other so the indicator labels pages correctly.
     */
    private BaseMagicIndicatorFragmentAdapter fragmentAdapter;
    private CommonNavigator navigator;
    @BindView(com.telvavex.module_mine.R.id.tvMoney)
    TextView tvMoney;
    @BindView(com.telvavex.module_mine.R.id.llMyIncomeRoot)
    LinearLayout llMyIncomeRoot;
    @BindView(com.telvavex.module_mine.R.id.rlCoinAndMoney)
    RelativeLayout rlCoinAndMoney;
    @BindView(com.telvavex.module_mine.R.id.tvCoins)
    DINBoldTypeFaceTextView tvCoins;
    /**
     * Cash value of coinBalance at 10000 coins per unit, rounded by StringUtil.formatDouble; for
     * example 25000 coins becomes 2.5.
     */
    private float moneyBalance;
    /**
     * Raw coin count from the latest C1 balance entry; it starts at 0 and keeps its previous value
     * if a response has no C1 entry.
     */
    private long coinBalance;
    @BindView(com.telvavex.module_mine.R.id.fl_ad)
    FrameLayout fl_ad;

    /**
     * Makes the balance panel visible and hides the coin tip, then builds the pager and indicator
     * that initData later selects a page on.
     */
    @Override    public void initView() {
        rlCoinAndMoney.setVisibility(View.VISIBLE);
        tvCoinTips.setVisibility(View.GONE);
        isTranslucentActivity();
    }

    @Override    public void initData() {
        //切换到指定显示的页面
        viewPager.setCurrentItem(getIntent().getIntExtra("show_income_view", 0));
        addTitleAction(new TitleBarLayout.TextAction("收益说明") {
            @Override
            public void performAction(View v) {
                resetScreenOrientation();
            }
        });
        // Index 0 is taken to be the text action just added, so it must be a TextView for the bold
        // style to apply.
        TextView tvAction = (TextView) titleBar.getActionViewByIndex(0);
        tvAction.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The balance and ad requests are both asynchronous, and their results arrive through the
        // callbacks below.
        loadBalance();
        loadBannerAd2();
    }

    private void resetScreenOrientation() {
        // Builds a new scrollable dialog with one acknowledge button on every click, showing the
        // income_tips string.
        new PromptCenterDialog.Builder(this)
                .setDialogRightStr("知道了")
                .setDialogTitle("收益说明")
                .setDialogContent(getResources().getString(com.telvavex.module_mine.R.string.income_tips))
                .setOnlyOneButton(true)
                .setContentScroll(true)
                .build()
                .show();
    }

    @Override    public int getContentViewId() {
        return com.telvavex.module_mine.R.layout.module_mine_activity_my_income;
    }


    /**
     * No presenter here: balance queries and exchanges go straight through ApiUtils.
     */
    @Override    public BaseMvpPresent ProvidePresent() {
        return null;
    }

    @Override
    public CharSequence getBarTitle() {
        return "我的收入";
    }


    @OnClick({com.telvavex.module_mine.R.id.tvShow, com.telvavex.module_mine.R.id.rl_login_show_coin, com.telvavex.module_mine.R.id.goto_withdraw})
    public void onViewClicked(View view) {
        // tvShow posts MainEvent(3) for the main screen to handle and closes this one; the
        // coin-login row and the withdraw button both open the withdraw route.
        if (view.getId() == com.telvavex.module_mine.R.id.tvShow) {
            EventBus.getDefault().post(new MainEvent(3));
            finish();
        } else {
            if (view.getId() == com.telvavex.module_mine.R.id.rl_login_show_coin || view.getId() == com.telvavex.module_mine.R.id.goto_withdraw) {
                ARouter.getInstance().build("/module_mine/activity/withdraw").navigation();

            }
        }
    }

    public void exchangeCoins(long coins) {
        // The amount is sent as its decimal string. On success the balance is reloaded from the
        // server rather than patched locally, so both shown figures stay consistent.
        ApiUtils.exchangeCoins(getActivity(), String.valueOf(coins), new DefaultObserver<BaseResponse<List<BalanceEntity>>>() {
            @Override
            public void onSuccess(BaseResponse<List<BalanceEntity>> response) {
                loadBalance();
            }
        });

    }

    /**
     * 收益
     */
    private void isTranslucentActivity() {
        // Keeps one neighbouring page alive, and with the resume-only-current behaviour only the
        // visible fragment is resumed.
        viewPager.setOffscreenPageLimit(1);
        fragmentAdapter = new BaseMagicIndicatorFragmentAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The loop runs once, adding a single C1 child fragment.
        for (int i = 0; i < 1; i++) {
            fragmentAdapter.getFragmentList().add(MyIncomeChildFragment.newInstance("C1"));
        }
        // Titles pair with fragments by index, so this one title labels the single fragment.
        fragmentAdapter.getTitleList().add(0, "金币收益");
        viewPager.setAdapter(fragmentAdapter);
        // A tap on a title moves the pager; the other direction, from pager to indicator, is wired
        // by ViewPagerHelper.bind below.
        BaseNavigatorAdapter baseNavigatorAdapter = new BaseNavigatorAdapter(fragmentAdapter.getTitleList(), new BaseNavigatorAdapter.IndicatorTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                viewPager.setCurrentItem(index);
            }
        });
        navigator = new CommonNavigator(getActivity());
        // With adjust mode off, titles keep their natural width instead of sharing the bar evenly.
        navigator.setAdjustMode(false);
        navigator.setAdapter(baseNavigatorAdapter);
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);
    }

    //查询余额
    private void loadBalance() {
        // The observer gets this activity and showNetErrorView(); a retry from that error view
        // comes back through onNetWorkErrorClick.
        ApiUtils.queryBalance(this, null, new DefaultObserver<BaseResponse<List<BalanceEntity>>>(MyIncomeActivity.this, showNetErrorView()) {
            @Override
            public void onSuccess(BaseResponse<List<BalanceEntity>> response) {
                List<BalanceEntity> list = response.getData();
                // Null entries are skipped and only moneyType C1 is read, so if several C1 entries
                // arrive the last one wins.
                for (int i = 0; i < list.size(); i++) {
                    BalanceEntity moneyBalanceEntity = list.get(i);
                    if (moneyBalanceEntity != null) {
                        if (TextUtils.equals("C1", moneyBalanceEntity.moneyType)) {
                            coinBalance = moneyBalanceEntity.balance;
                            // Example: a balance of 25000 gives 25000 / 10000d = 2.5, which is
                            // formatted and parsed back into a float.
                            moneyBalance = Float.valueOf(StringUtil.formatDouble(coinBalance / 10000d));
                        }

                    }
                }
                // Views are refreshed once, after the loop, using the last C1 values, and the
                // screen then switches to its content layout.
                refreshBalanceViews();
                showContentLayout();
            }

            @Override
            public void onFail(BaseResponse<List<BalanceEntity>> response) {
                super.onFail(response);
                // On failure both figures show placeholders instead of stale numbers.
                tvMoney.setText("--");
                tvCoins.setText("--");
            }
        });
    }

    private void refreshBalanceViews() {
        tvMoney.setText(moneyBalance + "");
        // Strictly above 10000, the count is shown in tens of thousands at size 30; for example
        // 25000 shows formatDoubleOnePoint3(2.5) with the ten-thousand coin unit label. A count of
        // exactly 10000 or less shows the grouped full count at size 32 with the plain coin label.
        if (coinBalance > 10000) {
            tvCoins.setText(StringUtil.formatDoubleOnePoint3(coinBalance / 10000d));
            tvCoins.setTextSize(30);
            tvCoinUnit.setText("万金币");
        } else {
            tvCoins.setText(StringUtil.formatNumEachThreeWithPoint(coinBalance));
            tvCoins.setTextSize(32);
            tvCoinUnit.setText("金币");
        }
    }

    @BindView(com.telvavex.module_mine.R.id.tvCoinTips)
    TextView tvCoinTips;
    @BindView(com.telvavex.module_mine.R.id.tvCoinUnit)
    TextView tvCoinUnit;


    /**
     * A retry reloads the balance here and posts FreshIncomeEvent, so any subscriber to that event
     * can reload its own data.
     */
    @Override
    public void onNetWorkErrorClick() {
        loadBalance();
        EventBus.getDefault().post(new FreshIncomeEvent());
    }


    /**
     * 加载横幅广告
     */
    private void loadBannerAd2() {

        //设置请求广告的参数
        BBAdSLot mSlot = new BBAdSLot.Builder()
                .setAdPid("1013")
                .setHeight(fl_ad.getHeight())
                .setWidth(ScreenUtils.getScreenWidth())
                .setRatioWidth(375)
                .setRatioHeight(61)
                .build();

        //加载广告，并设置加载后与广告交互的监听
        BBAdSdk
                .getAdManager()
                .createAdNative(getActivity())
                .loadBannerAd(
                        mSlot,
                        new BBAdNative.NativeAdListener() {
                            // Only the first ad in the list is shown; a null or empty list or a
                            // null first item leaves the slot unchanged.
                            @Override
                            public void onNativeAdLoad(List<BBNativeAd> ads) {

                                LogUtil.i("图片加载 ");
                                if (ads != null && ads.size() > 0) {
                                    if (ads.get(0) != null) {
                                        final BBNativeAd ad = ads.get(0);
                                        View bannerView = ad.getNativeView();
                                        // A view can have only one parent, so the banner's old
                                        // container is cleared before the banner is added to
                                        // fl_ad.
                                        if (bannerView.getParent() != null) {
                                            ((ViewGroup) bannerView.getParent()).removeAllViews();
                                        }
                                        if (bannerView.getParent() == null && fl_ad != null) {
                                            // fl_ad is cleared first so a reload replaces the old
                                            // banner instead of stacking a second one.
                                            fl_ad.removeAllViews();
                                            fl_ad.addView(bannerView);
                                        }
                                        ad.setInteractionListener(
                                                new BBNativeAd.AdInteractionListener() {
                                                    @Override
                                                    public void onAdClicked(AdInfoBean adInfoBean) {

                                                        // Each click is reported through two calls; the
                                                        // first passes the ad's dataType and the second
                                                        // passes an empty string in its place.
                                                        PMReportEventUtils.reportADClick(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                                                        PMReportEventUtils.reportClickAd(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), "");
                                                    }

                                                    @Override
                                                    public void onAdShow(AdInfoBean adInfoBean) {

                                                        // Exposure is reported the same way as clicks, with
                                                        // two calls using the ad's sequence id and pid.
                                                        PMReportEventUtils.reportADExposure(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                                                        PMReportEventUtils.reportExposeAd(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), "");
                                                    }

                                                    // Skip and time-over events are ignored for this
                                                    // banner.
                                                    @Override
                                                    public void onAdSkip() {
                                                    }

                                                    @Override
                                                    public void onAdTimeOver() {
                                                    }
                                                });

                                    }
                                }

                            }

                            // Load errors are ignored, and the ad container keeps whatever it
                            // already held.
                            @Override
                            public void onError(int code, String msg) {

                            }
                        });

    }

}
