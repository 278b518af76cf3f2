/*
 * Hosts a two-page ViewPager2 whose pages are chosen by two radio tabs, and runs a vertical
 * marquee of task shortcuts in the top bar. Every tab switch restyles the tabs' text size, colour
 * and shadow and swaps the search icon. Sticky EventBus events deliver the box-task state and the
 * task list. The list is stored in tasks and drives a Handler loop: it scrolls one task view in,
 * waits, scrolls it out and advances flipIndex. onPause stops that loop through flipEnabled and
 * onResume restarts it. Clicking a marquee item looks up that task's scheme in tasks and opens it.
 */
package com.telvavex.module_square.ui.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.module_square.R;
import com.telvavex.module_square.R2;
import com.telvavex.module_square.mvp.contract.HomeContract;
import com.telvavex.module_square.mvp.presenter.HomePresent;
import com.telvavex.module_square.ui.adapter.HomeFragmentAdapter;
import com.belraren.common.basemvp.fragment.BaseLazyFragment;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.event.BaseEvent;
import com.belraren.common.event.ChangeThemeEvent;
import com.belraren.common.event.HotChannelEvent;
import com.belraren.common.event.LocationSucEvent;
import com.belraren.common.event.MainEvent;
import com.belraren.common.event.MainMarqueeBoxTaskEvent;
import com.belraren.common.event.MainMarqueeCoinTaskEvent;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.SchemeUtils;
import com.belraren.common.utils.TractUtil;
import com.belraren.common.utils.TransparentBarUtil;
import com.belraren.net.http.response.MarqueeTaskResponse;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The same instance listens to the tab RadioGroup and receives presenter callbacks such as the
 * treasure countdown finishing.
 */
public class HomeFragment extends BaseLazyFragment<HomePresent> implements RadioGroup.OnCheckedChangeListener, HomeContract.View {

    @BindView(R2.id.rlTop)
    LinearLayout rlTop;
    @BindView(R2.id.rbtnHot)
    RadioButton rbtnHot;

    @BindView(R2.id.rbtnSquare)
    RadioButton rbtnSquare;
    @BindView(R2.id.ivSearch)
    ImageView ivSearch;

    @BindView(R2.id.rGroup)
    RadioGroup rGroup;
    @BindView(R2.id.viewPager)
    ViewPager2 viewPager;

    /**
     * Both colour lists are loaded lazily on the first updateTabStyle call and reused afterwards.
     */
    private ColorStateList whiteTextColor;
    private ColorStateList blackTextColor;
@BindView(R2.id.marqueeLayout)
RelativeLayout marqueeLayout;
    @BindView(R2.id.tvTreasureTime)
    TextView tvTreasureTime;

    @BindView(R2.id.tvWater)
    TextView tvWater;
    @BindView(R2.id.tvAnswer)
    TextView tvAnswer;
    @BindView(R2.id.tvMqTask)
    TextView tvMqTask;
    @BindView(R2.id.animBox)
    LottieAnimationView animBox;
    @BindView(R2.id.animWater)
    LottieAnimationView animWater;
    @BindView(R2.id.animAnswer)
    LottieAnimationView animAnswer;
    @BindView(R2.id.animCoin)
    LottieAnimationView animCoin;

    @BindView(R2.id.llMarqueeBoxTask)
    FrameLayout llMarqueeBoxTask;
    @BindView(R2.id.llMarqueeCoinTask)
    FrameLayout llMarqueeCoinTask;
    @BindView(R2.id.llMarqueeAnswer)
    FrameLayout llMarqueeAnswer;
    @BindView(R2.id.llMarqueeWater)
    FrameLayout llMarqueeWater;
    private HomeFragmentAdapter adapter;
    /**
     * Holds the last game task seen in a coin-task event; its appScheme is opened when the coin
     * marquee item is clicked, and clicks do nothing while it is null.
     */
    private MarqueeTaskResponse coinTask;
    /**
     * Index into tasks of the item currently scrolled in; it wraps to 0 after the last item and is
     * not reset when a new list arrives.
     */
    private int flipIndex = 0;
    private List<MarqueeTaskResponse> tasks;//当前轮播的任务列表
    /**
     * Message 1 scrolls the current task view in and message 2 scrolls it out, each step
     * scheduling the other. The no-argument Handler binds to the looper of the thread that creates
     * the fragment.
     */
    private Handler flipHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    scrollInCurrent();
                    break;
                case 2:
                    scrollOutCurrent();
                    break;
            }
        }
    };
    /**
     * When false, scheduleShowFlip and scheduleHideFlip post nothing, so an animation still
     * running when the loop is stopped cannot restart it from its end listener.
     */
    private boolean flipEnabled = true;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void lazyInit() {
        // Pads the top bar by the status bar height, then asks for fresh treasure state, which is
        // expected to arrive through onBoxTaskEvent.
        TransparentBarUtil.addStatusBarPadding(rlTop);
        EventBus.getDefault().post(new MainEvent("freshTreasure"));
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.module_square_home_fragment;
    }

    @Override
    protected HomePresent createPresenter() {
        // The host activity must be an RxAppCompatActivity, or this cast throws.
        return new HomePresent(this, (RxAppCompatActivity) getActivity());
    }

    @Override
    public void initView() {
        initViewPager();
        rGroup.setOnCheckedChangeListener(this);
    }

    private void initViewPager() {
        adapter = new HomeFragmentAdapter(this, 1);
        viewPager.setAdapter(adapter);
        viewPager.setUserInputEnabled(true);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Checking the tab at the same child index fires onCheckedChanged, which restyles the
            // tabs. This relies on the RadioGroup's child order matching the page order, with the
            // hot tab at index 0.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) rGroup.getChildAt(position)).setChecked(true);

                // Other screens receive the new page index so they can follow the theme of the
                // page now shown.
                EventBus.getDefault().post(new ChangeThemeEvent(position));
                if (position == 0) {
                    TractUtil.getInstance().addTrackUrl("HotPage", getActivity());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The start page comes from TaskUtils: page 0 when goHotChannel is true, otherwise page 1.
        // updateTabStyle then styles the tabs to match and sets the same page again.
        viewPager.setCurrentItem(TaskUtils.goHotChannel() ? 0 : 1);
        updateTabStyle(TaskUtils.goHotChannel());

    }

    @OnClick({R2.id.ivSearch, R2.id.llMarqueeBoxTask, R2.id.llMarqueeCoinTask, R2.id.llMarqueeAnswer, R2.id.llMarqueeWater})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivSearch) {
            ARouter.getInstance().build("/module_square/activity/search").navigation();
        } else if (view.getId() == R.id.llMarqueeBoxTask) {
            // Each marquee click is ignored if it comes within 1500 ms of the previous one; the
            // search icon has no such guard.
            if (DoubleUtils.isFastDoubleClick(1500)) return;
            //点击宝箱位置
            EventBus.getDefault().post(new MainEvent("openTreasure"));
        } else if (view.getId() == R.id.llMarqueeCoinTask) {
            if (DoubleUtils.isFastDoubleClick(1500)) return;
            //通过scheme跳转到游戏任务
            try {
                // The scheme is opened only when a game task has been received and its scheme is
                // not empty. Any exception while reporting or navigating is printed and swallowed.
                if (coinTask != null && !TextUtils.isEmpty(coinTask.appScheme)) {
                    PMReportEventUtils.setViewStackExit0(-1, "t_" + coinTask.taskId);
                    SchemeUtils.goScheme(getActivity(), coinTask.appScheme);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.llMarqueeAnswer) {
            if (DoubleUtils.isFastDoubleClick(1500)) return;
            if (tasks == null) return;
            // Tries the daily answer task first. jumpToTask returns an empty scheme when that task
            // is missing or has no scheme, so the one-off answer task is then tried.
            if (TextUtils.isEmpty(jumpToTask("day_answer_question"))) jumpToTask("one_answer_question");
        } else if (view.getId() == R.id.llMarqueeWater) {
            if (DoubleUtils.isFastDoubleClick(1500)) return;
            if (tasks == null) return;
            jumpToTask("day_drink_water");
        }
    }

    /**
     * Scans tasks for the first entry with this taskId. It reports "t_" plus the id and opens the
     * scheme only when one was found. Callers must make sure tasks is not null. The returned
     * scheme is empty when nothing was opened.
     */
    private String jumpToTask(String taskId) {
        String scheme = "";
        for (int i = 0; i < tasks.size(); i++) {
            if (TextUtils.equals(tasks.get(i).taskId, taskId)) {
                scheme = tasks.get(i).appScheme;
                break;
            }
        }
        if (!TextUtils.isEmpty(scheme)) {
            PMReportEventUtils.setViewStackExit0(-1, "t_" + taskId);
            SchemeUtils.goScheme(getActivity(), scheme);
        }
        return scheme;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tapping a tab only restyles the tabs and moves the pager. The pager's onPageSelected
        // then checks the already-checked button again, so the two listeners do not loop.
        if (checkedId == R.id.rbtnSquare) {
            updateTabStyle(false);
        } else if (checkedId == R.id.rbtnHot) {
            updateTabStyle(true);
        }
        // Forwards the tab check to the Sensors Data auto-track helper.
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    /**
     * 开箱子任务初始化
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBoxTaskEvent(MainMarqueeBoxTaskEvent event) {
        // Because the subscription is sticky, the last posted box event is delivered as soon as
        // the fragment registers, not only when a new one is posted.
        if (event.getKey() == 38) {
            try {
                if (event.getResponse() != null) {
                    MarqueeTaskResponse marqueeTaskResponse = event.getResponse();
                    if (marqueeLayout != null)
                        marqueeLayout.setVisibility(View.VISIBLE);
                    if (llMarqueeBoxTask != null)
                        llMarqueeBoxTask.setVisibility(View.VISIBLE);
                    // Status 2 and 3 show fixed texts. Otherwise the presenter counts leftSecond
                    // down into tvTreasureTime, but only when it is positive; with zero or less
                    // the previous text stays.
                    if (marqueeTaskResponse.taskStatus == 2) {
                        tvTreasureTime.setText("开启宝箱");
                    } else if (marqueeTaskResponse.taskStatus == 3) {
                        tvTreasureTime.setText("明日可开启");
                    } else if (marqueeTaskResponse.leftSecond > 0) {
                        getPresent().timeCount(marqueeTaskResponse.leftSecond, tvTreasureTime);
                    }
                }
                // Runs even when the response is null, so the stored preference can hide the
                // marquee that was just made visible.
                setSomeThingInvisible();
            } catch (Exception e) {
                // Any failure while filling the box item hides the whole marquee rather than
                // leaving it half filled.
                if (marqueeLayout != null)
                    marqueeLayout.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A countdown text containing "00:00" on return makes the fragment ask for fresh treasure
        // state again.
        if (tvTreasureTime.getText().toString().contains("00:00"))
            EventBus.getDefault().post(new MainEvent("freshTreasure"));
        if (viewPager != null && viewPager.getCurrentItem() == 0)
            TractUtil.getInstance().addTrackUrl("HotPage", getActivity());
        // flipEnabled is false only after onPause, so the loop restarts on returning but not on
        // the first resume.
        if (!flipEnabled) startFlip();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopFlip();
    }

    public void setSomeThingInvisible() {
        // When this stored boolean is true the whole marquee layout is hidden; when it is false,
        // visibility is left unchanged.
        if (SPUtils.getInstance().getBoolean("sp_hinden_gold", false)) {
            //隐藏宝箱小球
            if (marqueeLayout != null)
                marqueeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTreasureCountdownFinish() {
        // The refresh is requested only while the fragment is visible to the user.
        if (isVisibleToUser())
            EventBus.getDefault().post(new MainEvent("freshTreasure"));
    }

    /**
     * Every BaseEvent re-applies the stored hide preference to the marquee.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideSomething(BaseEvent event) {
        setSomeThingInvisible();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideHot(HotChannelEvent event) {
        // Type 65 turns off swiping and hides the hot tab, so the user can no longer reach page 0.
        // Type 66 jumps to page 1 without smooth scrolling.
        if (event.getType() == 65) {
            if (rbtnHot != null) {
                viewPager.setUserInputEnabled(false);//禁止滑动
                rbtnHot.setVisibility(View.GONE);
            }
        } else if (event.getType() == 66) {
            if (viewPager != null)
                viewPager.setCurrentItem(1, false);
            // The adapter receives the square index before the location event is posted with the
            // same type code and index.
            if (adapter != null) adapter.setSquareIndex(event.getSquareIndex());//设置广场索引
            EventBus.getDefault().post(new LocationSucEvent(66, event.getSquareIndex()));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCoinTaskEvent(MainMarqueeCoinTaskEvent event) {
        // Only events with key 39 are handled; any other key leaves tasks and the marquee
        // untouched.
        if (event.getKey() != 39) return;
        if (event.getResponse() != null) {
            List<MarqueeTaskResponse> taskResponses = event.getResponse();
            for (int i = 0; i < taskResponses.size(); i++) {
                // When several game tasks are in the list, the last one becomes coinTask and sets
                // the coin animation and text. When a task's link is empty, a bundled default
                // animation URL is used instead.
                if ("day_play_game".equals(taskResponses.get(i).taskId)
                        || "one_play_game".equals(taskResponses.get(i).taskId)) {
                    this.coinTask = taskResponses.get(i);//如果有游戏任务，coinTask就更新成游戏的
                    if (marqueeLayout != null) marqueeLayout.setVisibility(View.VISIBLE);
                    animCoin.setAnimationFromUrl(TextUtils.isEmpty(taskResponses.get(i).link) ? "http://static.example/task_animation_icon_cook.json" : taskResponses.get(i).link);
                    tvMqTask.setText(taskResponses.get(i).taskDesc);
                } else if (TextUtils.equals(taskResponses.get(i).taskId, "day_drink_water")) {
                    animWater.setAnimationFromUrl(TextUtils.isEmpty(taskResponses.get(i).link) ? "http://static.example/icon_drink.json" : taskResponses.get(i).link);
                    tvWater.setText(taskResponses.get(i).taskDesc);
                } else if (TextUtils.equals(taskResponses.get(i).taskId, "day_answer_question")
                        || TextUtils.equals(taskResponses.get(i).taskId, "one_answer_question")) {
                    animAnswer.setAnimationFromUrl(TextUtils.isEmpty(taskResponses.get(i).link) ? "http://static.example/task_animation_icon_answer.json" : taskResponses.get(i).link);
                    tvAnswer.setText(taskResponses.get(i).taskDesc);
                }
            }
            // The whole list replaces tasks, including entries such as the treasure chest that the
            // loop above does not fill in, because getTaskView still maps them to views.
            tasks = event.getResponse();
            // Restarts the marquee at the current flipIndex at once; getTaskView falls back to
            // index 0 if the new list is shorter.
            scheduleShowFlip();
        }
        // Runs for every key-39 event, even one with a null list.
        setSomeThingInvisible();
    }

    /**
     * 上移滚出当前item
     */
    public static TranslateAnimation scrollTranOut(Animation.AnimationListener listener) {
        // Moves the view from its own position to one full height above it within 600 ms.
        TranslateAnimation outAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        outAnim.setDuration(600);
        // Without fill-after the view snaps back to its layout position when the animation ends,
        // ready to be hidden or scrolled in again later.
        outAnim.setFillAfter(false);
        outAnim.setAnimationListener(listener);
        return outAnim;
    }

    /**
     * 上移滚入下一个item
     */
    public static TranslateAnimation scrollTranIn(Animation.AnimationListener listener) {
        // Starts one full height below the view and slides up to its layout position.
        TranslateAnimation inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        inAnim.setDuration(600);
        inAnim.setFillAfter(false);
        inAnim.setAnimationListener(listener);
        return inAnim;
    }

    @Override
    public void onDestroy() {
        // Drops every pending flip message so none runs after the fragment is destroyed.
        flipHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 更新广场和热门Tab的样式
     */
    private void updateTabStyle(boolean gotoHot) {
        // For example, with gotoHot true the hot tab gets 18 sp and the square tab 16 sp, both use
        // the white colour list with a 3 px shadow offset by 1 dp, and the search icon turns
        // white; false reverses the sizes and uses black.
        if (whiteTextColor == null || blackTextColor == null) {
            blackTextColor = getResources().getColorStateList(R.color.select_black_black60_check);
            whiteTextColor = getResources().getColorStateList(R.color.select_white_white80);
        }
        //切换viewpager的页面
        viewPager.setCurrentItem(gotoHot ? 0 : 1);
        rbtnSquare.setTextSize(gotoHot ? 16 : 18);
        rbtnHot.setTextSize(gotoHot ? 18 : 16);
        rbtnSquare.setTextColor(gotoHot ? whiteTextColor : blackTextColor);
        rbtnHot.setTextColor(gotoHot ? whiteTextColor : blackTextColor);
        ivSearch.setImageResource(gotoHot ? R.drawable.icon_search_white : R.drawable.icon_search_black_square);
        if (gotoHot) {
            rbtnHot.setShadowLayer(3, 0, DensityUtil.dp2px(1), ContextCompat.getColor(getActivity(), R.color.color_text2));
            rbtnSquare.setShadowLayer(3, 0, DensityUtil.dp2px(1), ContextCompat.getColor(getActivity(), R.color.color_text2));
        } else {
            // A shadow radius of 0 removes the shadow, so the colour passed here has no visible
            // effect.
            rbtnHot.setShadowLayer(0, 0, 0, Color.RED);
            rbtnSquare.setShadowLayer(0, 0, 0, Color.RED);
        }
    }

    private View getTaskView(int index) {
        // Returns null for a null or empty list and for any taskId it does not recognise;
        // scrollInCurrent and scrollOutCurrent then stop without scheduling the next step.
        if (tasks == null || tasks.size() <= 0) return null;
        // An index past the end is treated as 0 without changing flipIndex. For example, index 3
        // with a two-item list shows item 0.
        if (index >= tasks.size()) index = 0;
        if (TextUtils.equals(tasks.get(index).taskId, "one_play_game")
                || TextUtils.equals(tasks.get(index).taskId, "day_play_game"))
            return llMarqueeCoinTask;
        else if (TextUtils.equals(tasks.get(index).taskId, "day_treasure_chest"))
            return llMarqueeBoxTask;
        else if (TextUtils.equals(tasks.get(index).taskId, "day_answer_question")
                || TextUtils.equals(tasks.get(index).taskId, "one_answer_question"))
            return llMarqueeAnswer;
        else if (TextUtils.equals(tasks.get(index).taskId, "day_drink_water"))
            return llMarqueeWater;
        else return null;
    }

    private void scheduleShowFlip() {
        flipHandler.removeMessages(1);
        if (!flipEnabled) return;
        // Posts message 1 with no delay, so the next item scrolls in as soon as the previous one
        // has left.
        flipHandler.sendEmptyMessageDelayed(1, 0);
    }

    private void scheduleHideFlip() {
        flipHandler.removeMessages(2);
        if (!flipEnabled) return;
        // The item stays on screen for 4000 ms after its scroll-in animation ends, then message 2
        // scrolls it out.
        flipHandler.sendEmptyMessageDelayed(2, 4000);
    }

    private void scrollOutCurrent() {
        View outView = getTaskView(flipIndex);
        if (outView == null) return;
        outView.clearAnimation();
        outView.startAnimation(scrollTranOut(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                // For example, with three tasks and flipIndex 2 the index becomes 3, which is
                // reset to 0, so the loop goes back to the first task.
                flipIndex++;
                int size = tasks.size();
                if (flipIndex >= size) flipIndex = 0;
                scheduleShowFlip();
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        }));
    }

    private void scrollInCurrent() {
        // If the current item has no matching view, the loop ends here until scheduleShowFlip is
        // called again by a new coin-task event or by startFlip.
        View inView = getTaskView(flipIndex);
        if (inView == null) return;
        inView.clearAnimation();
        // Hides the other three task views so only the incoming one takes part in the marquee.
        showOnlyTaskView(inView);
        inView.startAnimation(scrollTranIn(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only after the item has fully scrolled in does its 4000 ms display time start
                // and its Lottie animation play.
                scheduleHideFlip();
                playTaskAnimation(inView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        }));
    }

    private void playTaskAnimation(View inView) {
        // Clears all four Lottie views, then plays only the one inside the view now shown.
        animAnswer.clearAnimation();
        animBox.clearAnimation();
        animCoin.clearAnimation();
        animWater.clearAnimation();
        if (inView == llMarqueeBoxTask) animBox.playAnimation();
        else if (inView == llMarqueeCoinTask) animCoin.playAnimation();
        else if (inView == llMarqueeAnswer) animAnswer.playAnimation();
        else if (inView == llMarqueeWater) animWater.playAnimation();
    }

    private void showOnlyTaskView(View v) {
        // Exactly one of the four items stays visible when v is one of them; any other view hides
        // all four.
        llMarqueeBoxTask.setVisibility(v == llMarqueeBoxTask ? View.VISIBLE : View.GONE);
        llMarqueeCoinTask.setVisibility(v == llMarqueeCoinTask ? View.VISIBLE : View.GONE);
        llMarqueeAnswer.setVisibility(v == llMarqueeAnswer ? View.VISIBLE : View.GONE);
        llMarqueeWater.setVisibility(v == llMarqueeWater ? View.VISIBLE : View.GONE);
    }

    private void stopFlip() {
        // Clears the flag before removing both message types, so animation listeners still running
        // cannot post new messages.
        flipEnabled = false;
        if (flipHandler != null) {
            flipHandler.removeMessages(2);
            flipHandler.removeMessages(1);
        }
    }

    /**
     * Sets the flag again and posts an immediate scroll-in for the item at flipIndex.
     */
    public void startFlip() {
        flipEnabled = true;
        scheduleShowFlip();
    }

    @Override
    public void addTractUrl() {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

}
