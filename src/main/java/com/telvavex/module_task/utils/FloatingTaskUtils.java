/*
 * Builds and removes the floating reward bubbles: up to three coin bubbles in a left-hand column
 * and up to three task bubbles in a right-hand column, all positioned absolutely inside a
 * caller-supplied container. addTaskV2 is the entry point. It wraps each bubble in a
 * RelativeLayout, places it at a fixed screen-derived coordinate, starts a bobbing animation, and
 * records the wrapper in coinMap or missionMap. clearAllTask walks those same maps to stop the
 * animations and detach the views, so a screen should clear before adding again. The third task
 * slot holds a native ad loaded through the ad SDK instead of a task view.
 */
package com.telvavex.module_task.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.dravitro.adlibrary.utils.ADSizeUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.module_task.R;
import com.telvavex.module_task.ui.widget.TaskFloatingCoinV2;
import com.telvavex.module_task.ui.widget.TaskFloatingMissionV2;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.event.FreshEvent;
import com.belraren.common.event.TaskRewardEvent;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.FloatTaskResponseV2;
import com.belraren.net.http.response.RewardTaskResponse;
import com.belraren.net.http.response.TaskListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class FloatingTaskUtils {

    //绝对位置布局数据(左侧3个、右侧3个)
    private static float leftColumnX, midColumnX, rightColumnX, farRightX;
    /**
     * Row Y coordinates, shared by the coin and task columns so that bubbles on both sides line
     * up.
     */
    private static float topRowY, midRowY, lowRowY, bottomRowY;
    private static float[][] cornerPositions;     // 备用位置
    /**
     * Coin slot coordinates as {x, y}, indexed by the coin's position in the coin pool.
     */
    private static float[][] coinPositions;
    /**
     * Task slot coordinates as {x, y}; index 2 is also used for the ad bubble.
     */
    private static float[][] missionPositions;

    /**
     * Keys are the wrapper's hashCode as a string and values are the wrapper RelativeLayouts, so
     * clearing can reach every live coin view.
     */
    public static HashMap coinMap = new HashMap();//正在展示 金币UI集合
    public static HashMap missionMap = new HashMap();//正在展示任务ui集合
    /**
     * Slot index of the coin that was last clicked, or -1 if no coin has been clicked since class
     * load.
     */
    private static int clickCoinIndex = -1;
    /**
     * Random value from 0 to 3, fixed once per process.
     */
    private static int startIndex=new Random().nextInt(4);

    /**
     * Returns the slot index stored by the coin click handler.
     */
    public static int getClickCoinIndex() {
        return clickCoinIndex;
    }

    public static void setClickCoinIndex(int clickCoinIndex) {
        FloatingTaskUtils.clickCoinIndex = clickCoinIndex;
    }

    static {
        //首先：定义每行和每列的绝对位置
        leftColumnX = (float) (ScreenUtils.getScreenWidth() / 10 * 1.6); // 左侧上、下位置X坐标
        // Screen size is an int, so the division truncates before scaling; for a 1080 px width,
        // 1080 / 10 = 108 and 108 * 1.6 = 172.8 px for leftColumnX.
        midColumnX = (float) (ScreenUtils.getScreenWidth() / 10 * 0.6);  // 左侧中间位置X坐标
        rightColumnX = (float) (ScreenUtils.getScreenWidth() / 10 * 7.2);  // 右侧上、下位置X坐标
        farRightX = (float) (ScreenUtils.getScreenWidth() / 10 * 8.15);  // 右侧中间位置X坐标

        // Row offsets are fractions of the screen height; for a 2000 px height, the rows fall at
        // 220, 336, 460 and 520 px.
        topRowY = (float) (ScreenUtils.getScreenHeight() / 10 * 1.1); // 第一行Y坐标值越大越往下靠
        midRowY = (float) (ScreenUtils.getScreenHeight() / 10 * 1.68); // 第二行Y坐标值越大越往下靠
        lowRowY = (float) (ScreenUtils.getScreenHeight() / 10 * 2.3); // 第三行Y坐标值越大越往下靠
        bottomRowY= (float) (ScreenUtils.getScreenHeight() / 10 * 2.6); // 第四行Y坐标值越大越往下靠

        // The three corner points reuse the top-left, mid-left and top-right slots.
        cornerPositions = new float[][]{ //
                {leftColumnX, topRowY},//
                {midColumnX, midRowY},//
                {rightColumnX, topRowY} //
        };

        //其次：定义金币位置数组
        coinPositions = new float[][] { //
                {leftColumnX, topRowY},// 左上
                {midColumnX, midRowY},// 左中
                {leftColumnX, lowRowY} // 左下
        };

        //其次：定义任务位置数组
        missionPositions = new float[][]{ //
                {rightColumnX, topRowY},// 右上
                {farRightX, midRowY},// 右中
                {rightColumnX, lowRowY} // 右 下
        };
    }

    /**
     * Coins fill up to three slots and tasks fill up to three slots; extra pool entries are
     * ignored because there is no position for them.
     */
    public static void addTaskV2(Context mContext, ViewGroup container, FloatTaskResponseV2 data) {
        if (null == data) {
            return;
        }
        // Pool index and slot index are the same, so the first coin always takes the top-left
        // slot.
        for (int i = 0; i < data.coinPool.size(); i++) {
            if (i < coinPositions.length) {
                addCoinView(mContext, i, container, data.coinPool.get(i));
            }
        }
        // Task entries 0 and 1 become task views. Entry 2 becomes the ad bubble and ends the loop,
        // so with fewer than three tasks no ad is loaded.
        for (int i = 0; i < data.taskPool.size(); i++) {
            if (i < missionPositions.length) {
                if (i == 2) {
                    addAdView(mContext, i, container, data.taskPool.get(i));
                    break;
                }
                addMissionView(mContext, i, container, data.taskPool.get(i));
            }
        }
    }

    /**
     * 展示金币UI
     *
     * @param taskInfoBean
     * @param container
     */
    private static void addCoinView(Context mContext, int index, ViewGroup container, FloatTaskResponseV2.PoolBean taskInfoBean) {
        // Layout params are built before the null check, but nothing is attached until the bean is
        // known to be usable.
        RelativeLayout rl_item = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams rl0 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rl1.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A missing bean or reward text adds no coin, and nothing is recorded in coinMap for that
        // slot.
        if (taskInfoBean == null || taskInfoBean.rewardDesc == null)
            return;
        TaskFloatingCoinV2 view = new TaskFloatingCoinV2(mContext, taskInfoBean);
        // The click handler dispatches on the clicked task id. One id claims the reward directly
        // through the API; the other is converted to a TaskListResponse and routed through
        // TaskUtils like a task click.
        view.setOnCoinEventListener(new TaskFloatingCoinV2.OnTaskEventListener() {
            @Override
            public void onTaskClick(TaskFloatingCoinV2 taskFloatingCoin, FloatTaskResponseV2.PoolBean clickedBean) {
                // The slot is recorded before any branch, so even ids that match neither branch
                // update clickCoinIndex.
                setClickCoinIndex(index);
                if(TextUtils.equals(clickedBean.taskId, "day_sent_jb")){
                    // A second tap within 1500 ms is ignored, so only one finish request is sent
                    // per burst of taps.
                    if (!DoubleUtils.isFastDoubleClick(1500)) {//防止重复点击，1.5秒内只能点击一次
                        ApiUtils.taskFinish(mContext, clickedBean.taskId, clickedBean.recordId, new DefaultObserver<BaseResponse<List<RewardTaskResponse>>>() {
                            @Override
                            public void onSuccess(BaseResponse<List<RewardTaskResponse>> data) {
                                // On success, the reward list from the response is broadcast as a
                                // TaskRewardEvent for other screens to show.
                                if (taskFloatingCoin == null) {
                                    return;
                                }
                                EventBus.getDefault().post(new TaskRewardEvent(data.getData()));
                            }
                        });
                    }
                }else if(TextUtils.equals(clickedBean.taskId, "day_view_ad")){
                    // The fields are copied from the captured bean rather than from clickedBean;
                    // they are the same object only if the coin view passes back its own bean.
                    TaskListResponse taskListResponse=new TaskListResponse();
                    taskListResponse.appScheme = taskInfoBean.appScheme;
                    taskListResponse.taskId=taskInfoBean.taskId;
                    if (TaskUtils.isAdTask(taskInfoBean.taskId)) {
                        PMReportEventUtils.reportButtonClick(mContext, taskInfoBean.taskId, "floatButton");
                    }
                    TaskUtils.handleTaskInfo(mContext,taskListResponse,false);
                }

            }

            @Override
            public void onCountDownFinish() {
                // When the coin's countdown ends, a FreshEvent is posted so that a listener can
                // refresh the floating tasks.
                EventBus.getDefault().post(new FreshEvent(51));
            }
        });
        view.setLayoutParams(rl1);
        rl_item.addView(view);
        //容器来做动画
        rl_item.setLayoutParams(rl0);
        //设置坐标
        ArrayList<Float> coinPos = getCoinPosition(index);
        // Position is applied to the wrapper, not the coin view, so the animation and placement
        // act on the same container.
        rl_item.setX(coinPos.get(0));
        rl_item.setY(coinPos.get(1));
        // The wrapper must be attached before it is recorded, so that clearing can detach it
        // through its parent.
        container.addView(rl_item);
        //设置运动
        startFloatAnimation(rl_item, 1000);
        // Recording the wrapper lets clearAllCoinTask cancel its animation and remove it later.
        coinMap.put(String.valueOf(rl_item.hashCode()), rl_item);
    }

    /**
     * Follows the same wrap, place, animate and record sequence as addCoinView, using the
     * right-hand task slots, but there is no null check on the bean.
     */
    private static void addMissionView(Context mContext, int index, ViewGroup container, FloatTaskResponseV2.PoolBean poolBean) {
        RelativeLayout rl_item = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams rl0 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rl1.addRule(RelativeLayout.CENTER_IN_PARENT);
        TaskFloatingMissionV2 view = new TaskFloatingMissionV2(mContext, poolBean);
        // Any task click is turned into a TaskListResponse carrying the scheme and id. Ad tasks
        // are also reported as a floating-button click before handleTaskInfo runs.
        view.setOnMissionClickListener(new TaskFloatingMissionV2.OnTaskClickListener() {
            @Override
            public void onMissionClick(TaskFloatingMissionV2 v, FloatTaskResponseV2.PoolBean poolBean) {

                TaskListResponse taskListResponse=new TaskListResponse();
                taskListResponse.appScheme = poolBean.appScheme;
                taskListResponse.taskId=poolBean.taskId;
                if (TaskUtils.isAdTask(poolBean.taskId)) {
                    PMReportEventUtils.reportButtonClick(mContext, poolBean.taskId, "floatButton");
                }
                TaskUtils.handleTaskInfo(mContext,taskListResponse,false);
            }

        });
        view.setLayoutParams(rl1);
        rl_item.addView(view);
        //容器来做动画
        rl_item.setLayoutParams(rl0);
        //设置坐标
        ArrayList<Float> coinPos = getMissionPosition(index);
        // The list name is reused from the coin path, but the values come from missionPositions.
        rl_item.setX(coinPos.get(0));
        rl_item.setY(coinPos.get(1));
        container.addView(rl_item);
        //设置运动
        startFloatAnimation(rl_item, 1000);
        // Task wrappers go into missionMap, so clearAllMissionTask removes them.
        missionMap.put(String.valueOf(rl_item.hashCode()), rl_item);

    }

    /**
     * The ad bubble is a FrameLayout host for the ad (child 0) plus a 48 dp background image. Both
     * are centred in a wrapper that is placed and animated like a task bubble.
     */
    private static void addAdView(Context mContext, int index, ViewGroup container, FloatTaskResponseV2.PoolBean poolBean) {
        RelativeLayout rl_item = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams rl0 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rl1.addRule(RelativeLayout.CENTER_IN_PARENT);
        // This empty frame is the target passed to the ad SDK, which fills it later in
        // loadAdAdata.
        FrameLayout view = new FrameLayout(mContext);
        view.setLayoutParams(rl1);
        ImageView bg = new ImageView(mContext);
        RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The 48 dp background is larger than the 36 dp ad slot, so it frames the ad.
        bgParams.width = bgParams.height = SizeUtils.dp2px(48);
        bg.setLayoutParams(bgParams);
        bg.setImageResource(R.drawable.ic_module_task_item_floating_bg);
        rl_item.addView(view);
        // The image is added after the frame, so it draws over the frame's area; child 0 therefore
        // stays the FrameLayout.
        rl_item.addView(bg);
        //容器来做动画
        rl_item.setLayoutParams(rl0);
        //设置坐标
        ArrayList<Float> coinPos = getMissionPosition(index);
        rl_item.setX(coinPos.get(0));
        rl_item.setY(coinPos.get(1));
        container.addView(rl_item);
        //设置运动
        startFloatAnimation(rl_item, 1000);
        missionMap.put(String.valueOf(rl_item.hashCode()), rl_item);
        // The ad is requested only after the host frame is attached and recorded, so a later clear
        // also removes the frame that the ad is loaded into.
        loadAdAdata(mContext, view);
    }


    /**
     * Clears coins first, then tasks and ads; the two steps are independent.
     */
    public static void clearAllTask() {
        clearAllCoinTask();
        clearAllMissionTask();
    }

    /**
     * 清除所有金币任务
     */
    public static void clearAllCoinTask() {
        // Each entry is handled inside its own try block, so a failure on one wrapper does not
        // stop the others from being removed.
        Iterator iterator = coinMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, RelativeLayout> value = (Map.Entry<String, RelativeLayout>) iterator.next();
            RelativeLayout viewValue = value.getValue();
            try {
                cancelFloatAnimation(viewValue);
                // Coin wrappers always hold the coin view as child 0, because addCoinView adds it
                // as the only child.
                TaskFloatingCoinV2 child = (TaskFloatingCoinV2) viewValue.getChildAt(0);
                child.clearAnimation();
                child.destory();
                removeFromParent(child);
                viewValue.removeAllViews();
                removeFromParent(viewValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The map is replaced rather than cleared after the loop; this also drops entries whose
        // removal threw.
        coinMap = new HashMap();
    }

    /**
     * Covers both task wrappers and ad wrappers, since both are stored in missionMap.
     */
    public static void clearAllMissionTask() {
        Iterator iteratorMission = missionMap.entrySet().iterator();
        while (iteratorMission.hasNext()) {
            Map.Entry<String, RelativeLayout> value = (Map.Entry<String, RelativeLayout>) iteratorMission.next();
            RelativeLayout viewValue = value.getValue();
            try {
                cancelFloatAnimation(viewValue);
                // Ad wrappers hold a FrameLayout at child 0, so the type check skips the cast for
                // them and only removes their children.
                if(viewValue.getChildAt(0) instanceof TaskFloatingMissionV2){
                    TaskFloatingMissionV2 child = (TaskFloatingMissionV2) viewValue.getChildAt(0);
                    child.clearAnimation();
                    removeFromParent(child);
                }
                viewValue.removeAllViews();
                removeFromParent(viewValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A fresh map means that a following addTaskV2 starts with no recorded task views.
        missionMap = new HashMap();
    }


    /**
     * 将View从父布局中移除
     *
     * @param view
     */
    private static void removeFromParent(View view) {
        // The parent is read at call time, so views that are already detached are skipped quietly.
        ViewGroup vg = (ViewGroup) view.getParent();
        if (vg != null) {
            vg.removeView(view);
        }
    }

    /**
     * Returns the slot as a two-element list [x, y]; an index of 3 or more would be outside the
     * array, which is why addTaskV2 limits the indices.
     */
    private static ArrayList<Float> getCoinPosition(int i) {
        ArrayList<Float> result = new ArrayList<>();
        result.add(coinPositions[i][0]);
        result.add(coinPositions[i][1]);
        return result;
    }

    /**
     * Same shape as getCoinPosition but reads the task column.
     */
    private static ArrayList<Float> getMissionPosition(int i) {
        ArrayList<Float> result = new ArrayList<>();
        result.add(missionPositions[i][0]);
        result.add(missionPositions[i][1]);
        return result;
    }

    /**
     * Makes the view bob up and down by 3 px around its Y coordinate; j is the start delay in
     * milliseconds.
     */
    private static void startFloatAnimation(View view, int j) {
        List<Animator> animatorList = new ArrayList<>();
        // The values are taken from the current Y; for a view at y = 200, translationY goes 197,
        // then 203, then 197 again, over 1500 ms per cycle.
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(
                view, "translationY", (float) (view.getY() - 3), (float) (view.getY() + 3), (float) (view.getY() - 3));

        AnimatorSet set = new AnimatorSet();
        translationYAnim.setDuration(1500);
        // The animator repeats without end, so it runs until cancelFloatAnimation stops it.
        translationYAnim.setRepeatCount(ValueAnimator.INFINITE);
        translationYAnim.setRepeatMode(ValueAnimator.INFINITE);
        animatorList.add(translationYAnim);
        set.playTogether(animatorList);
        // With the 1000 ms delay used by every caller, all bubbles start moving one second after
        // they are added.
        set.setStartDelay(j);
        // The set is stored in the view's tag because cancelFloatAnimation reads it back from
        // there; overwriting the tag would leave the animation running.
        view.setTag(set);
        set.start();
    }

    /**
     * Only an Animator in the tag is cancelled; a view with no tag or a different tag is left
     * alone.
     */
    private static void cancelFloatAnimation(View view) {
        Object tag = view.getTag();
        if (tag instanceof Animator) {
            ((Animator) tag).cancel();
        }
    }


    /**
     * Returns a value from min to max, both inclusive; for (2, 5), nextInt(4) gives 0 to 3, plus 2
     * gives 2 to 5.
     */
    public static int randInt(int min, int max) {
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    public static void loadAdAdata(final Context context, final FrameLayout flAD) {
        // The ad is requested at 36 dp square, which fits inside the 48 dp background of the ad
        // bubble.
        float adWH = ADSizeUtils.dp2px(36);


        // A single native ad is requested and tied to flAD as its view; the slot keeps the
        // requested pixel size for resizing later.
        final BBAdSLot bbSplashAd = new BBAdSLot.Builder()
                .setAdPid("1035")
                .setWidth((int) adWH)
                .setHeight((int) adWH)
                .setLoadDataCount(1)
                .setAdVidew(flAD)
                .setWallAd(true)
                .build();
        // Load errors are ignored, so flAD stays empty and only the background image shows.
        BBAdSdk.getAdManager().createAdNative(context).loadNativeAd(bbSplashAd, new BBAdNative.NativeAdListener() {
            @Override
            public void onError(int error, String message) {

            }

            @Override
            public void onNativeAdLoad(List<BBNativeAd> ads) {
                // When several ads arrive, only the last one in the list is shown.
                if (ads != null && ads.size() > 0) {
                    BBNativeAd element = ads.get(ads.size() - 1);
                    View adView = element.getNativeView();
                    FrameLayout ad = (FrameLayout) adView;
                    if (ad != null) {
                        //Cancel the association
                        if (ad.getParent() != null)
                            ((ViewGroup) ad.getParent()).removeAllViews();

                        // The ad view is added only once it has no parent, because adding a view
                        // that is already attached elsewhere throws.
                        if (ad.getParent() == null) {
                            flAD.removeAllViews();
                            flAD.addView(ad);

                            // The ad's first child is forced to the slot's width and height; this
                            // assumes its layout params are FrameLayout params.
                            if (ad.getChildAt(0) != null) {
                                View childAd = ad.getChildAt(0);
                                ViewGroup.LayoutParams params = childAd.getLayoutParams();
                                ((FrameLayout.LayoutParams) params).width = bbSplashAd.getWidth();
                                ((FrameLayout.LayoutParams) params).height = bbSplashAd.getHeight();
                                childAd.setLayoutParams(params);
                            }
                        }
                    }
                    // Each impression and each click is reported through two separate
                    // PMReportEventUtils calls using the same sequence id and pid.
                    element.setInteractionListener(new BBNativeAd.AdInteractionListener() {
                        @Override

                        public void onAdShow(AdInfoBean imBean) {
                            // The first exposure report passes the ad's data type; the second
                            // passes an empty string in that position.
                            PMReportEventUtils.reportADExposure(context, String.valueOf(imBean.getSeqId()), imBean.getPid(), imBean.dataType);
                            PMReportEventUtils.reportExposeAd(context, String.valueOf(imBean.getSeqId()), imBean.getPid(), "");
                        }

                        @Override
                        public void onAdTimeOver() {

                        }

                        @Override
                        public void onAdSkip() {

                        }

                        @Override
                        public void onAdClicked(AdInfoBean imBean) {

                            // Click reporting mirrors the exposure reporting: one call with the
                            // data type and one with an empty string.
                            PMReportEventUtils.reportADClick(context, String.valueOf(imBean.getSeqId()), imBean.getPid(), imBean.dataType);
                            PMReportEventUtils.reportClickAd(context, String.valueOf(imBean.getSeqId()), imBean.getPid(), "");

                        }

                    });
                }
            }
        });
    }
}
