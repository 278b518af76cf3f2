/*
 * Builds a tabbed square screen: the presenter's type list reaches setSquareType, which makes
 * setupTabs fill a fragment adapter with fixed tabs chosen by the plan string plus one child tab
 * per returned type, bind a MagicIndicator to the view pager, and select defaultPosition after a
 * 200 ms delay. A Handler loop counts viewing seconds; the count is sent through the presenter at
 * ten seconds and on pause, hide or destroy, then reset. EventBus subscribers handle upload
 * progress by showing a thumbnail and progress bars and jumping to tab 0, and handle location
 * results by passing coordinates to the presenter. currentPosition is shared by the page listener,
 * the refresh methods and the long-video guide. fixedTabs holds the fixed-tab count so that
 * location renames land on the right title.
 */
package com.telvavex.module_square.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureMimeType;
import com.telvavex.module_square.R;
import com.telvavex.module_square.R2;
import com.telvavex.module_square.mvp.contract.HomeSquareContract;
import com.telvavex.module_square.mvp.presenter.HomeSquarePresenter;
import com.telvavex.module_square.ui.activity.HTLongVideoDetailActivity;
import com.telvavex.module_square.ui.fragment.yl.ks.HTKuaiShouListFragment;
import com.belraren.common.adapter.BaseMagicIndicatorFragmentAdapter;
import com.belraren.common.adapter.BaseNavigatorAdapter;
import com.belraren.common.basemvp.fragment.BaseLazyFragment;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.event.BaseEvent;
import com.belraren.common.event.LocationDisableEvent;
import com.belraren.common.event.LocationSucEvent;
import com.belraren.common.event.ReportContentEvent;
import com.belraren.common.event.UploadEvent;
import com.belraren.common.utils.StringUtil;
import com.belraren.common.utils.TransparentBarUtil;
import com.belraren.custom.widget.CustomViewPager;
import com.belraren.net.http.response.DynamicTypeResponse;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.draralio.sdk.data.entity.Channel;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.feed.YLFeedFragment;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSquareFragment extends BaseLazyFragment<HomeSquarePresenter> implements HomeSquareContract.View, FeedConfig.OnClickListener {
    @BindView(R2.id.ll_top)
    LinearLayout llTop;
    @BindView(R2.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.view_pager)
    CustomViewPager viewPager;

    @BindView(R2.id.rlUploadProgress)
    RelativeLayout rlUploadProgress;
    @BindView(R2.id.ivUplaodImg)
    ImageView ivUplaodImg;
    @BindView(R2.id.uploadProgress)
    ProgressBar uploadProgress;
    @BindView(R2.id.uploadProgress2)
    ProgressBar uploadProgress2;
    @BindView(R2.id.tvProgress)
    TextView tvProgress;

    private BaseMagicIndicatorFragmentAdapter indicatorAdapter;
    private BaseNavigatorAdapter navigatorAdapter;

    private int currentPosition;
    /**
     * Starts at -1 and takes the old currentPosition on each page selection; it is the value
     * posted in ReportContentEvent.
     */
    private int previousPosition = -1;
    /**
     * Tab selected after setup; initView replaces this default with the "defaultPos" argument.
     */
    private int defaultPosition = 1;
    private CommonNavigator commonNavigator;
    /**
     * Set only at the end of setupTabs, so onResume starts the view counter only once tabs exist.
     */
    private boolean tabsReady;
    /**
     * Number of tabs placed before the type tabs, overwritten by setupTabs; setLocationType adds
     * it to a type's list index to find that type's title.
     */
    private int fixedTabs = 3;

    /**
     * The position travels in the arguments under "defaultPos", which initView reads back with a
     * fallback of 1.
     */
    public static HomeSquareFragment newInstance(int defaultPosition) {
        HomeSquareFragment homeSquareFragment = new HomeSquareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("defaultPos", defaultPosition);
        homeSquareFragment.setArguments(bundle);
        return homeSquareFragment;
    }

    /**
     * Persisted count under "showTimes" in "CommonConfig"; updateLongVideoGuide shows the guide
     * only once it reaches 2.
     */
    private int guideShowTimes;
    @Override
    public void lazyInit() {
        guideShowTimes = SPUtils.getInstance("CommonConfig").getInt("showTimes", 0);
    }

    @Override
    protected HomeSquarePresenter createPresenter() {
        return new HomeSquarePresenter(this, getActivity());
    }

    @Override
    public void initView() {
        TransparentBarUtil.addStatusBarPadding(llTop);
        // Arguments are required here, since getArguments() is dereferenced directly; instances
        // from newInstance always have them.
        defaultPosition = getArguments().getInt("defaultPos", 1);
        // The result comes back through setSquareType, which builds the tabs.
        getPresent().getSquareType(false,false);
    }

    @Override
    public void onEvent(BaseEvent baseEvent) {
        // Only events with key 4 are acted on; they reload the child on the visible tab without
        // the flag freshPage passes.
        if (baseEvent.getKey() == 4) {
            refreshCurrentChild();
        }
    }

    private void refreshCurrentChild() {
        // The size check keeps currentPosition in range. Only a HomeSquareChildFragment at
        // currentPosition is refreshed.
        if (indicatorAdapter != null && indicatorAdapter.getFragmentList().size() != 0 && indicatorAdapter.getFragmentList().size() > currentPosition && indicatorAdapter.getFragmentList().get(currentPosition) instanceof HomeSquareChildFragment) {
            HomeSquareChildFragment homeSquareChildFragment = (HomeSquareChildFragment) indicatorAdapter.getFragmentList().get(currentPosition);
            homeSquareChildFragment.refreshData(false);
        }

    }

    @Override
    public int getContentLayoutID() {
        return R.layout.module_square_fragment_home_square;
    }

    @Override
    public void onNetWorkErrorClick() {
        // Retries the same type request that initView makes.
        getPresent().getSquareType(false,false);
    }

    @Override
    public void setSquareType(List<DynamicTypeResponse> typeResponses) {
        // The counter starts before the tabs are built, so viewing time is counted from the moment
        // types arrive.
        startCountDown();
        setupTabs(typeResponses);
    }

    @Override
    public void setLocationType(List<DynamicTypeResponse> typeResponses) {
        TaskUtils.isHTPlan();
        // Only the first entry with id "2000" renames a tab. Its title index is the list position
        // plus the fixed-tab count of the current layout.
        for (int i = 0; i < typeResponses.size(); i++) {
            if (TextUtils.equals("2000", typeResponses.get(i).id)) {
                try {
                    String cityName = StringUtil.editCityName(typeResponses.get(i).typeName);
                    // Example: with fixedTabs 3, an entry "2000" at list index 1 renames title 4.
                    // Any exception, including one from a null navigatorAdapter before setupTabs
                    // has run, is swallowed and no rename happens.
                    navigatorAdapter.setIndexTitle(cityName, i + fixedTabs);
                } catch (Exception e) {

                }
                break;
            }
        }
    }

    private void setupTabs(List<DynamicTypeResponse> typeResponses) {
        // Replaces the adapter, navigator and page listener on each call; this fragment also
        // registers itself as the FeedConfig click listener here.
        viewPager.setSquarePage(true);
        viewPager.setDispatchTouch(true);
        String plan = TaskUtils.get28PLan();
        indicatorAdapter = new BaseMagicIndicatorFragmentAdapter(getChildFragmentManager(), 1);
        // When this flag is set, the 28E/28F layouts drop the "推荐" tab, so their fixed count
        // becomes 2 instead of 3.
        boolean hideGoldStrateg = SPUtils.getInstance().getBoolean("sp_hinden_gold", false);
        // Stays 3 for 28A–28D and the default branch; 28G sets 2, and 28E/28F take defaultCount.
        int fixedTabCount = 3;
        int defaultCount = hideGoldStrateg ? 2 : 3;
        FeedConfig.getInstance().setOnItemClickListener(this);
        switch (plan) {
            case "28E":
            case "28F":
                indicatorAdapter.getFragmentList().add(HomeSquareChildFragment.newInstance("FOCUS", 0, false));
                indicatorAdapter.getTitleList().add("关注");
                if (!hideGoldStrateg) {
                    indicatorAdapter.getFragmentList().add(HomeSquareChildFragment.newInstance("RECOMMEND", 0, true));
                    indicatorAdapter.getTitleList().add("推荐");
                }
                indicatorAdapter.getFragmentList().add(YLFeedFragment.newInstance(createLongVideoChannel()));
                indicatorAdapter.getTitleList().add("长视频");
                fixedTabCount = defaultCount;

                break;
            case "28A":
            case "28C":
            case "28D":
                indicatorAdapter.getFragmentList().add(HomeSquareChildFragment.newInstance("FOCUS", 0, false));
                indicatorAdapter.getTitleList().add("关注");

                indicatorAdapter.getFragmentList().add(HTKuaiShouListFragment.newInstance());
                indicatorAdapter.getTitleList().add("推荐");

                indicatorAdapter.getFragmentList().add(YLFeedFragment.newInstance(createLongVideoChannel()));
                indicatorAdapter.getTitleList().add("长视频");
                break;
            case "28B":
                indicatorAdapter.getFragmentList().add(HomeSquareChildFragment.newInstance("FOCUS", 0, false));
                indicatorAdapter.getTitleList().add("关注");
                indicatorAdapter.getFragmentList().add(KSContentListFragment.newInstance());
                indicatorAdapter.getTitleList().add("推荐");

                indicatorAdapter.getFragmentList().add(YLFeedFragment.newInstance(createLongVideoChannel()));
                indicatorAdapter.getTitleList().add("长视频");

                break;
            case "28G":
                indicatorAdapter.getFragmentList().add(HomeSquareChildFragment.newInstance("FOCUS", 0, false));
                indicatorAdapter.getTitleList().add("关注");
                indicatorAdapter.getFragmentList().add(KSContentListFragment.newInstance());
                indicatorAdapter.getTitleList().add("推荐");
                fixedTabCount = 2;

                break;
            default:
                indicatorAdapter.getFragmentList().add(HomeSquareChildFragment.newInstance("FOCUS", 0, false));
                indicatorAdapter.getTitleList().add("关注");
                indicatorAdapter.getFragmentList().add(HTKuaiShouListFragment.newInstance());
                indicatorAdapter.getTitleList().add("推荐");
                indicatorAdapter.getFragmentList().add(YLFeedFragment.newInstance(createLongVideoChannel()));
                indicatorAdapter.getTitleList().add("长视频");
                break;
        }

        for (int i = 0; i < typeResponses.size(); i++) {
            // Each type tab gets its absolute index, e.g. with 3 fixed tabs the first type is
            // index 3. The boolean is true only for the first type tab, and only when
            // defaultPosition is 0 or 2.
            indicatorAdapter.getFragmentList().add(HomeSquareChildFragment.newInstance(typeResponses.get(i).id, i + fixedTabCount, (defaultPosition == 0 || defaultPosition == 2) && i == 0));
            indicatorAdapter.getTitleList().add(typeResponses.get(i).typeName);

        }
        // Saved so setLocationType can offset indexes after this method ends.
        fixedTabs = fixedTabCount;
        // The limit equals the total tab count, e.g. 5 types plus 3 fixed tabs gives 8, so every
        // page stays alive once created.
        viewPager.setOffscreenPageLimit(typeResponses.size() + fixedTabCount);

        viewPager.setAdapter(indicatorAdapter);

        // The navigator shares the adapter's title list, so title order and fragment order must
        // stay in step.
        navigatorAdapter = new BaseNavigatorAdapter(indicatorAdapter.getTitleList(), new BaseNavigatorAdapter.IndicatorTitleClickListener() {
            @Override
            public void onTitleClick(int pos) {
                viewPager.setCurrentItem(pos);
            }
        });

        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setLeftPadding(SizeUtils.dp2px(6));
        commonNavigator.setAdapter(navigatorAdapter);

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bindWithListener(magicIndicator, viewPager, new ViewPagerHelper.PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The old position is kept before overwriting so postReportContent can report the
                // tab just left.
                previousPosition = currentPosition;
                currentPosition = position;
                postReportContent();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set before the delayed switch runs, so refreshes in the meantime already target the
        // default tab.
        currentPosition = defaultPosition;
        magicIndicator.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The binding may have been cleared while the runnable waited, which leaves
                // magicIndicator null.
                if (magicIndicator == null) return;
                magicIndicator.setVisibility(View.VISIBLE);
                commonNavigator.notifyDataSetChanged();
                viewPager.setCurrentItem(defaultPosition);
                updateLongVideoGuide(false);
            }
        }, 200);
        // Marks the tabs as built for onResume; this happens before the delayed tab switch has
        // run.
        tabsReady = true;
    }

    /**
     * Seconds counted since the last report; reportViewSeconds resets it to 0.
     */
    private int viewSeconds;

    private void reportViewSeconds() {
        // Sends the count as a string with "0" as the second argument, then zeroes it so each
        // report covers only new seconds.
        getPresent().dynamicViewReport(String.valueOf(viewSeconds), "0");
        viewSeconds = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the tabs exist there is nothing to count, so the loop waits for setSquareType.
        if (tabsReady) startCountDown();
        // Passing true lets each resume count toward the guide threshold.
        updateLongVideoGuide(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The loop is stopped before reporting so no tick lands after the reset.
        handler.removeCallbacks(countDownTask);
        reportViewSeconds();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(countDownTask);
        // Clears the FeedConfig listener that setupTabs set to this fragment, so long-video clicks
        // no longer reach a destroyed fragment.
        FeedConfig.getInstance().setOnItemClickListener(null);
        super.onDestroy();
        reportViewSeconds();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the loop and reports the count; showing again restarts the loop from the
        // reset count.
        if (hidden) {
            handler.removeCallbacks(countDownTask);
            reportViewSeconds();
        } else {
            startCountDown();
        }
    }

    private Handler handler = new Handler();
    /**
     * Ticks every second and reschedules itself until removed. At exactly 10 it reports and resets
     * to 0, so a long stay yields one report per 10 seconds.
     */
    private Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            viewSeconds++;
            if (viewSeconds == 10) reportViewSeconds();
            handler.postDelayed(this, 1000);
        }
    };

    public void startCountDown() {
        // Removing first keeps repeated calls from running two loops at once.
        handler.removeCallbacks(countDownTask);
        handler.postDelayed(countDownTask, 1000);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadEvent(UploadEvent event) {
        // Only upload events with key 17 are handled; the type string picks start, progress,
        // complete or post-from-picture/video.
        if (event.getKey() == 17) {
            if (TextUtils.equals(UploadEvent.TYPE_START, event.getType())) {
                String url = event.getThumbImg();
                RequestOptions options = new RequestOptions()
                        .placeholder(R.color.black_6)
                        .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(5)));
                // Content URIs are parsed into a Uri; any other string is passed to Glide as is.
                Glide.with(this).load(PictureMimeType.isContent(url) ? Uri.parse(url) : url).apply(options).into(ivUplaodImg);

                rlUploadProgress.setVisibility(View.VISIBLE);
                // The second bar shows at start; the first progress event swaps it for the first
                // bar with a value.
                uploadProgress.setVisibility(View.GONE);
                uploadProgress2.setVisibility(View.VISIBLE);
                tvProgress.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(0);
                // Set directly because the page-change callback may not have fired yet, and
                // refreshCurrentChild relies on this index.
                currentPosition = 0;
            } else if (TextUtils.equals(UploadEvent.TYPE_PROGRESS, event.getType())) {
                uploadProgress.setProgress(event.getProgress());
                uploadProgress.setVisibility(View.VISIBLE);
                uploadProgress2.setVisibility(View.GONE);
                // Example: progress 45 shows "您的动态正在上传中… 45%".
                tvProgress.setText(String.format("您的动态正在上传中… %s", event.getProgress() + "%"));


            } else if (TextUtils.equals(UploadEvent.TYPE_COMPLETE, event.getType())) {
                rlUploadProgress.setVisibility(View.GONE);
                uploadProgress.setVisibility(View.GONE);
                uploadProgress2.setVisibility(View.GONE);
                // Once the post is uploaded, the tab that was visible reloads through
                // refreshCurrentChild.
                refreshCurrentChild();
                if (event.isLocation()) {
                    EventBus.getDefault().post(new LocationDisableEvent(40));
                }
            } else if (TextUtils.equals(UploadEvent.TYPE_PIC_VIDEO, event.getType())) {
                viewPager.setCurrentItem(0);
                currentPosition = 0;
                refreshCurrentChild();
            }
        }
    }

    private void postReportContent() {
        // Posts the tab the user just left, or -1 before any page change.
        EventBus.getDefault().post(new ReportContentEvent(previousPosition));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationSucEvent event) {
        if (event.getKey() == 33) {
            // Sent only with a non-empty city name and a positive latitude.
            if (!TextUtils.isEmpty(event.getCityName()) && event.getLatitude() > 0) {
                // An adCode of six or more characters keeps its first four and ends in "00", e.g.
                // "123456" becomes "123400"; shorter codes pass through.
                getPresent().editUserInfo(event.getLatitude(), event.getLongitude(), event.getAdCode().length() >= 6 ? event.getAdCode().substring(0, 4) + "00" : event.getAdCode(), event.isFreshData());
            }
        } else if (event.getKey() == 32) {
            // Key 32 sends cached coordinates only when a "同城" tab exists and an adCode was
            // stored, using the same "00" rewrite.
            if (navigatorAdapter != null && navigatorAdapter.getTitleList() != null && navigatorAdapter.getTitleList().contains("同城")) {
                float latitude = SPUtils.getInstance("CommonConfig").getFloat("latitude");
                float longitude = SPUtils.getInstance("CommonConfig").getFloat("longitude");
                String adCode = SPUtils.getInstance("CommonConfig").getString("adCode");
                if (!TextUtils.isEmpty(adCode)) {
                    getPresent().editUserInfo(latitude, longitude, adCode.length() >= 6 ? adCode.substring(0, 4) + "00" : adCode, false);
                }
            }
            // Posted whether or not coordinates were sent.
            EventBus.getDefault().post(new LocationDisableEvent(40));
        } else if (event.getKey() == 48) {
            postReportContent();
        } else if (event.getKey() == 66) {
            // The field becomes 2 at once; if initView runs later it replaces this with the stored
            // index.
            defaultPosition = 2;
            getArguments().putInt("defaultPos", event.getSquareIndex()); // so the first initView shows the link's channel
            // viewPager is null before view binding; then only the stored argument takes effect.
            if (viewPager != null) viewPager.setCurrentItem(event.getSquareIndex(), false);
        }
    }

    @Override
    public void freshPage() {
        // Unlike refreshCurrentChild, this skips a child that has not loaded yet and passes true
        // to refreshData.
        if (indicatorAdapter != null && indicatorAdapter.getFragmentList().size() != 0 && indicatorAdapter.getFragmentList().size() > currentPosition && indicatorAdapter.getFragmentList().get(currentPosition) instanceof HomeSquareChildFragment) {
            HomeSquareChildFragment homeSquareChildFragment = (HomeSquareChildFragment) indicatorAdapter.getFragmentList().get(currentPosition);
            if (homeSquareChildFragment.isLoaded())
                homeSquareChildFragment.refreshData(true);
        }
    }

    @Override
    public void onClickBubble() {//首页点击长气泡  跳长视频那里
        // Switches to the fixed long-video tab, if this layout has one.
        if (viewPager != null && indicatorAdapter != null) {
            // indexOf gives -1 when the layout has no long-video tab, as in 28G, and then nothing
            // moves.
            int longVideoIndex = indicatorAdapter.getTitleList().indexOf("长视频");
            if (longVideoIndex >= 0) viewPager.setCurrentItem(longVideoIndex, false);
        }
    }

    @Override
    public boolean onClick(Context context, MediaInfo info) {//长视频列表的跳转
        // Opens the long-video detail screen with the clicked item and returns true.
        HTLongVideoDetailActivity.start(getActivity(), info);
        return true;
    }

    /**
     * 显示长视频引导，未达到次数时累计显示次数
     */
    private void updateLongVideoGuide(boolean isPage) {
        // Example: with guideShowTimes 0, the first two resumes store 1 and then 2. After that,
        // calls show the guide when currentPosition is 4 or less.
        if (!isLoaded()) return;
        if (commonNavigator != null && guideShowTimes >= 2) {
            // The anchor is the long-video title view; it is null if this layout has none.
            View tab = commonNavigator.getTitleContainer().getChildAt(indicatorAdapter.getTitleList().indexOf("长视频"));
            if (currentPosition <= 4) {
                getPresent().showLongVideoGuide(tab);
            }
        } else if (guideShowTimes < 2 && isPage) {
            ++guideShowTimes;
            SPUtils.getInstance("CommonConfig").put("showTimes", guideShowTimes);
        }
    }

    private Channel createLongVideoChannel() {
        // Each call builds a new Channel with the same fixed id and name, one per YLFeedFragment.
        Channel channel = new Channel();
        channel.setId("15594");
        channel.setName("15594");
        return channel;

    }
}
