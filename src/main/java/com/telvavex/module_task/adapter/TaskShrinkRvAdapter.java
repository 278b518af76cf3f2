/*
 * Binds a multi-type task list for a RecyclerView and lets it collapse to its first rows or expand
 * to all of them. View types 1 to 4 each get their own layout, and convert sends every row to the
 * matching bind helpers; type 4 requests a native ad on each bind. One of the setOriData overloads
 * must run before any row is bound: it stores the full list in originalData, sets defaultShowNum
 * and collapsed, and pushes either the whole list or a prefix through replaceData.
 * onBindViewHolder then reads those three fields to place the expand and shrink arrows, and it
 * adds a slide-in animation to rows past the prefix. The like-row helpers build a nested grid and,
 * after layout, stretch a progress bar between its first and last icons.
 */
package com.telvavex.module_task.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.dravitro.adlibrary.sdk.view.BBNativeAdContainer;
import com.dravitro.adlibrary.utils.ADSizeUtils;
import com.telvavex.module_task.R;
import com.belraren.common.adapter.TaskLikeListAdapter;
import com.belraren.common.utils.BoxCountDownUtils;
import com.belraren.common.utils.ImageLoaderUtil;
import com.belraren.common.utils.LocalRewardTaskEmitter;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.PMUtils;
import com.belraren.common.utils.StringUtil;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.custom.widget.HorizontalProgressBar;
import com.belraren.custom.widget.textview.SuperTextView;
import com.belraren.net.http.response.TaskListResponse;
import com.belraren.net.http.response.entity.SpecialTaskInfoEntity;
import com.belraren.net.http.response.entity.TaskAccEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表适配器
 */
public class TaskShrinkRvAdapter extends BaseMultiItemQuickAdapter<TaskListResponse, TaskShrinkRvAdapter.ShrinkViewHolder> {
    /**
     * Number of rows kept when collapsed. The constructor starts it at DEFAULT_MAX_NUM and
     * setOriData recomputes it. onBindViewHolder puts the expand arrow on row defaultShowNum - 1
     * and animates every row after it.
     */
    private int defaultShowNum = 0;//默认展示数
    public final static int DEFAULT_MAX_NUM = 4;
    public static TextView mTextView;
    /**
     * True while the adapter shows only a prefix of originalData. The arrow click handlers and
     * setOriData flip it, and onBindViewHolder reads it to choose which arrow a row shows.
     */
    private boolean collapsed = true; //是否折叠
    /**
     * The full list as passed to setOriData, kept by reference. The adapter's own data is either
     * this list or a prefix of it, so a later replaceData can expand or collapse without
     * refetching.
     */
    private List<TaskListResponse> originalData = null;
    protected CompositeDisposable mCompositeDisposable;

    /**
     * The numbers 1 to 4 registered here are the same item types that convert branches on, so
     * adding a row kind needs both a layout here and a branch there.
     */
    public TaskShrinkRvAdapter(ArrayList<TaskListResponse> data) {
        super(data);
        addItemType(1, R.layout.module_task_item_task_normal);
        addItemType(2, R.layout.module_task_item_task_invite);
        addItemType(3, R.layout.module_task_item_task_like);
        addItemType(4, R.layout.module_task_item_task_ad);
        defaultShowNum = DEFAULT_MAX_NUM;
    }

    @Override
    protected void convert(ShrinkViewHolder helper, TaskListResponse item) {
        // A normal row with a null taskId shows only the empty placeholder and returns before any
        // other binding or click registration.
        if (item.getItemType() == 1) {
            if (item.taskId == null) {
                helper.setVisible(R.id.rlNormalEmpty, true);
                return;
            } else {
                helper.setVisible(R.id.rlNormalEmpty, false);
            }
            // Clears both arrows first; onBindViewHolder runs after this bind and turns on only
            // the arrow its row needs.
            hideExpandShrink(helper);
            bindTaskInfo(helper, item);
            updateButtonStyle(helper, item);
            showReward(helper, item);
            showHotAnimation(helper, item);
            // Rows whose title contains any of the three listed keywords get an endless pulse on
            // the button. Every other row clears the animation, so a recycled holder does not keep
            // pulsing from an earlier row.
            if (item.title.contains("广告") || item.title.contains("新手") || item.title.contains("新人")) {
                View btn = helper.getView(R.id.btnTask);
                startPulseAnimation(btn);
            } else {
                helper.getView(R.id.btnTask).clearAnimation();
            }
            // Child clicks go through the adapter's item-child click listener, so the screen that
            // owns the adapter decides what a tap does.
            helper.addOnClickListener(R.id.btnTask);
            if (TextUtils.equals(item.taskId, "day_dynamic")) {
                helper.addOnClickListener(R.id.tvTaskDesc);
            }
            // For the treasure-chest task, the button's label view is handed to BoxCountDownUtils,
            // which writes its own countdown text over the buttonName set just before.
            if (TextUtils.equals(item.taskId, "day_treasure_chest")) {
                View btnTask = helper.getView(R.id.btnTask);
                TextView tvBtnTask = btnTask.findViewById(R.id.tvBtnTask);
                timeCount(tvBtnTask);
            }
        } else if (item.getItemType() == 2) {
            hideExpandShrink(helper);
            bindTaskInfo(helper, item);
            showHotAnimation(helper, item);
            SuperTextView stvInviteCode = helper.getView(R.id.stvInviteCode);
            // The invite code shown is the current user id, inserted into the fixed label.
            stvInviteCode.setLeftString(String.format("我的邀请码：%s", UserInfoUtil.getUserId()));
            helper.addOnClickListener(R.id.ivShareWx);
            helper.addOnClickListener(R.id.ivSharePyq);
            helper.addOnClickListener(R.id.ivShareQQ);
            helper.addOnClickListener(R.id.stvInviteCode);
        } else if (item.getItemType() == 3) {
            hideExpandShrink(helper);
            bindTaskInfo(helper, item);
            //show button style
            updateButtonStyle(helper, item);
            // Overrides the style updateButtonStyle just chose, so a like row always has the
            // main-colour button with white text, whatever its status.
            helper.setBackgroundRes(R.id.btnTask, R.drawable.shape_50_color_main);
            helper.setTextColor(R.id.tvBtnTask, Color.parseColor("#ffffff"));
            //show reward
            showReward(helper, item);
            showHotAnimation(helper, item);
            //add like list
            setupLikeList(helper, item);
            helper.addOnClickListener(R.id.btnTask);
        } else if (item.getItemType() == 4) {
            // Ad rows skip the common helpers and start a new ad request on every bind, including
            // when a holder is rebound after scrolling.
            loadAd(helper);
        }
    }

    public void timeCount(TextView tvTime) {
        BoxCountDownUtils.setCountDownTextView(tvTime);

    }

    /**
     * The bottom divider shows on every row except the last adapter position; for example, with 5
     * rows only position 4 hides it.
     */
    private void bindTaskInfo(ShrinkViewHolder helper, TaskListResponse item) {
        ImageLoaderUtil.load( item.img, ((ImageView) helper.getView(R.id.ivTaskIcon)));
        helper.setText(R.id.tvTaskName, item.title)
                .setText(R.id.tvTaskDesc, item.taskDesc)
                .setVisible(R.id.bottomLine, helper.getAdapterPosition() != getItemCount() - 1);
    }

    private void hideExpandShrink(ShrinkViewHolder helper) {
        helper.setGone(R.id.ivExpand, false);
        helper.setGone(R.id.ivShrink, false);
    }

    /**
     * icon == 1 plays the hot badge in an endless loop (repeat count -1). Any other value cancels
     * the animation and hides the view while keeping its space (INVISIBLE). Only that second
     * branch checks the view for null.
     */
    private void showHotAnimation(ShrinkViewHolder helper, TaskListResponse item) {
        LottieAnimationView light = helper.getView(R.id.lottieViewHot);
        if (item.icon == 1) {
            light.setVisibility(View.VISIBLE);
            light.setAnimation("icon_task_hot.json");
            light.setRepeatCount(-1);
            light.playAnimation();
        } else if (light != null) {
            light.cancelAnimation();
            light.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Status 3 gives a gray button with faint text. Two exceptions switch back to the main style:
     * a button whose text equals the listed label, and the day_dynamic task. Every other status
     * uses the main style.
     */
    private void updateButtonStyle(ShrinkViewHolder helper, TaskListResponse item) {
        helper.setText(R.id.tvBtnTask, item.buttonName);
        if (item.taskStatus == 3) {
            helper.setBackgroundRes(R.id.btnTask, R.drawable.shape_50_gray);
            helper.setTextColor(R.id.tvBtnTask, Color.parseColor("#33000000"));
            if (TextUtils.equals(item.buttonName, "领金币")) {
                helper.setBackgroundRes(R.id.btnTask, R.drawable.shape_50_color_main);
                helper.setTextColor(R.id.tvBtnTask, Color.parseColor("#ffffff"));
            }
            if (TextUtils.equals(item.taskId, "day_dynamic")) {
                helper.setBackgroundRes(R.id.btnTask, R.drawable.shape_50_color_main);
                helper.setTextColor(R.id.tvBtnTask, Color.parseColor("#ffffff"));
            }
        } else {
            helper.setBackgroundRes(R.id.btnTask, R.drawable.shape_50_color_main);
            helper.setTextColor(R.id.tvBtnTask, Color.parseColor("#ffffff"));
        }
    }

    /**
     * Coins win over cash: a positive coin count shows the gold icon and "+coin". Otherwise a
     * positive rmb is divided by 100 before formatting, so 250 becomes 2.5. With neither value
     * positive, or no rewardDesc, the icon and number are hidden.
     */
    private void showReward(ShrinkViewHolder helper, TaskListResponse item) {
        if (item.rewardDesc != null) {
            setRewardVisible(helper, true);

            if (item.rewardDesc != null && item.rewardDesc.coin > 0) {
                helper.setImageResource(R.id.ivTaskDesc, R.drawable.icon_task_gold_16);
                helper.setText(R.id.tvTaskRewardNum, String.format("+%s", (item.rewardDesc.coin)));
            } else if (item.rewardDesc != null && item.rewardDesc.rmb > 0) {
                helper.setImageResource(R.id.ivTaskDesc, R.drawable.icon_task_rmb_16);
                helper.setText(R.id.tvTaskRewardNum, String.format("+%s", StringUtil.formatDouble(item.rewardDesc.rmb / 100.0)));
            } else {
                setRewardVisible(helper, false);
            }
        } else {
            setRewardVisible(helper, false);
        }
    }

    /**
     * Shows or hides the reward number and its icon together, so they never disagree.
     */
    private void setRewardVisible(BaseViewHolder helper, boolean show) {
        helper.setVisible(R.id.tvTaskRewardNum, show);
        helper.setVisible(R.id.ivTaskDesc, show);
    }

    /**
     * Builds a nested grid whose span equals the number of records, so every threshold sits in one
     * row. A new TaskLikeListAdapter is created on each bind; each entry pairs needNum with
     * rewardCoins.
     */
    private void setupLikeList(ShrinkViewHolder helper, TaskListResponse item) {
        if (item == null || item.specialTaskInfo == null) {
            return;
        }
        RecyclerView rv = helper.getView(R.id.rvTaskLikeList);
        rv.setLayoutManager(new GridLayoutManager(mContext, item.specialTaskInfo.recordList.size()));
        TaskLikeListAdapter likeListAdapter = new TaskLikeListAdapter( item.jc);
        rv.setAdapter(likeListAdapter);
        likeListAdapter.setInfo(item.specialTaskInfo.hasNum);

        List<TaskAccEntity> data = new ArrayList<>();
        for (int i = 0; i < item.specialTaskInfo.recordList.size(); i++) {
            data.add(new TaskAccEntity(item.specialTaskInfo.recordList.get(i).needNum, item.specialTaskInfo.recordList.get(i).rewardCoins));
        }
        likeListAdapter.setOtherMsg(item.specialTaskInfo.hasNum, item.specialTaskInfo.recordList);
        likeListAdapter.replaceData(data);
        // A tapped threshold emits a reward only when hasNum has reached that entry's needNum; it
        // passes the entry's coin value as a string plus the row's balanceCoins.
        likeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskAccEntity tc = (TaskAccEntity) likeListAdapter.getItem(position);
                if (item.specialTaskInfo.hasNum >= tc.getNeedNum()) {
                    LocalRewardTaskEmitter.emit(mContext, tc.coinVal + "", item.balanceCoins);
                }
            }
        });
        // Posted so the nested grid has laid out its children before their widths and positions
        // are read.
        rv.post(() -> updateLikeProgress(item, rv, helper));
    }

    /**
     * Any exception while measuring, for example when the grid has no laid-out children yet, is
     * printed and the bar keeps its previous size.
     */
    private void updateLikeProgress(TaskListResponse item, RecyclerView rv, ShrinkViewHolder helper) {
        try {
            int reachedIndex = findReachedIndex(item.specialTaskInfo.hasNum, item.specialTaskInfo.recordList);
            layoutProgressBar(rv, helper.getView(R.id.hpTaskLikeProgress), reachedIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans from the last record down to index 1 and returns the first index whose needNum is at
     * most hasNum; index 0 is never tested and is the fallback. With needNum values [1, 3, 5]:
     * hasNum 4 returns 1, hasNum 6 returns 2, hasNum 0 returns 0.
     */
    private int findReachedIndex(int hasNum, List<SpecialTaskInfoEntity.RecordListBean> data) {
        for (int i = data.size() - 1; i > 0; i--) {
            if (hasNum >= data.get(i).needNum) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The bar runs from the centre of the first icon (its x plus half its width) for a width equal
     * to the on-screen distance between the first and last icons. Max is that width, and progress
     * moves one equal step per reached index.
     */
    private void layoutProgressBar(RecyclerView rv, HorizontalProgressBar progressBar, int reachedIndex) {
        ImageView indexOneIv = rv.getChildAt(0).findViewById(R.id.ivSignStatus);
        //按钮一半宽度
        int startOffset = indexOneIv.getWidth() / 2;
        ImageView endView = rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.ivSignStatus);
        //最小位置
        int startX = (int) indexOneIv.getX();
        // 整个主控宽度
        ViewGroup.LayoutParams lp = progressBar.getLayoutParams();
        int totalWidth = (PMUtils.getXOnScreen(endView) - PMUtils.getXOnScreen(indexOneIv));
        lp.width = totalWidth;
        progressBar.setLayoutParams(lp);
        progressBar.setX(startX + startOffset);
        //每个按钮占有的宽度
        int subWidth = totalWidth / (rv.getChildCount() - 1);
        progressBar.setMax(totalWidth);
        progressBar.setProgress(subWidth * reachedIndex);
    }

    /**
     * Grows the view to 110% and back around its centre, 900 ms each way, repeating with no end.
     */
    private void startPulseAnimation(View v) {
        ScaleAnimation anim = new ScaleAnimation(1, 1.1f, 1, 1.1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(900);
        anim.setRepeatCount(-1);
        anim.setRepeatMode(Animation.REVERSE);
        v.startAnimation(anim);
    }

    /**
     * Runs on an expand click and shows every row of originalData.
     */
    private void showAllTasks() {
        replaceData(originalData);
    }

    /**
     * Copies the first defaultShowNum rows, or every row when originalData holds fewer.
     */
    private void showCollapsedTasks() {
        List<TaskListResponse> tempList = new ArrayList<>();
        for (int i = 0; i < Math.min(defaultShowNum, originalData.size()); i++) {
            tempList.add(originalData.get(i));
        }
        replaceData(tempList);
    }

    /**
     * Only stores the value; rows already bound keep their arrows until they are bound again.
     */
    public void setDefaultShowNum(int defaultShowNum) {
        this.defaultShowNum = defaultShowNum;
    }


    /**
     * Keeps references to the two arrow views so onBindViewHolder can toggle them without looking
     * them up on each bind.
     */
    public class ShrinkViewHolder extends BaseViewHolder {
        public ImageView ivShrink;
        public ImageView ivExpand;

        public ShrinkViewHolder(View itemView) {
            super(itemView);
            ivShrink = itemView.findViewById(R.id.ivShrink);
            ivExpand = itemView.findViewById(R.id.ivExpand);
        }
    }

    @Override
    public void onBindViewHolder(ShrinkViewHolder holder, int position) {
        // The base call runs convert first, which hides both arrows for types 1 to 3; the code
        // below then turns on only the arrow this position needs.
        super.onBindViewHolder(holder, position);
        // The view's tag holds the attach listener added on an earlier bind. Removing it first
        // stops a recycled holder from piling up listeners and replaying the slide-in several
        // times.
        if (holder.itemView.getTag() != null) {
            holder.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) holder.itemView.getTag());
        }
        // Rows past the collapsed prefix slide in each time they attach to the window. With
        // defaultShowNum 4, that means positions 4 and above.
        if (position > defaultShowNum - 1) {
            View.OnAttachStateChangeListener onAttachStateChangeListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    Animation slideUp = AnimationUtils.loadAnimation(mContext,
                            R.anim.translate_top_in);
                    holder.itemView.startAnimation(slideUp);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            };
            holder.itemView.addOnAttachStateChangeListener(onAttachStateChangeListener);
            holder.itemView.setTag(onAttachStateChangeListener);
        }
        // While collapsed, row defaultShowNum - 1 gets the expand arrow and any later row is set
        // to GONE. The expand click sets collapsed to false before replacing the data, so the
        // rebind below takes the expanded branch.
        if (collapsed) {
            holder.itemView.setVisibility(View.VISIBLE);
            if (position == defaultShowNum - 1) {
                holder.ivExpand.setVisibility(View.VISIBLE);
                holder.ivShrink.setVisibility(View.GONE);
                // 点击展开
                holder.ivExpand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        collapsed = false;
                        showAllTasks();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            if (position > defaultShowNum - 1) {
                holder.itemView.setVisibility(View.GONE);
            }
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            // While expanded, only the last row gets the shrink arrow, and its click restores the
            // prefix through showCollapsedTasks.
            if (position == getItemCount() - 1) {
                holder.ivExpand.setVisibility(View.GONE);
                holder.ivShrink.setVisibility(View.VISIBLE);
                //点击收起
                holder.ivShrink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        collapsed = true;
                        showCollapsedTasks();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
        //如果显示行数等于集合大小，则隐藏展开收起布局
        if (defaultShowNum == originalData.size()) {
            if (holder == null)
                return;
            if (holder.ivExpand == null)
                return;
            holder.ivExpand.setVisibility(View.GONE);
            if (holder.ivShrink == null)
                return;
            holder.ivShrink.setVisibility(View.GONE);
        }
    }

    /**
     * 任务刷新
     */
    public void setOriData(int requestId, List<TaskListResponse> originalData) {
        // Request 0 with at least one status-3 task: the prefix length comes from
        // calcDefaultShowNum. Example: 6 tasks with 2 at status 3 give 4, so collapsed is true and
        // 4 rows show. With 3 tasks and 1 at status 3 the result is 4, which is more than 3, so
        // collapsed is false and all 3 rows show.
        if (requestId == 0 && hasCompletedTask(originalData)) {
            setDefaultShowNum(calcDefaultShowNum(originalData));
            collapsed = defaultShowNum <= originalData.size();
            this.originalData = originalData;
            List<TaskListResponse> data = this.originalData.subList(0, Math.min(defaultShowNum, this.originalData.size()));
            replaceData(data);
        } else {
            // In every other case, any non-zero requestId collapses the list to the pending count,
            // capped at DEFAULT_MAX_NUM. Request 0 shows the full list expanded; for example, 10
            // pending tasks under request 1 show 4 rows.
            collapsed = requestId != 0;
            setDefaultShowNum(countPendingTasks(originalData));
            this.originalData = originalData;
            replaceData(!collapsed ? this.originalData : this.originalData.subList(0, defaultShowNum));
        }
    }

    /**
     * Shows the whole list without touching collapsed or defaultShowNum, so arrow placement still
     * follows the values left by the last call of the other overload.
     */
    public void setOriData(List<TaskListResponse> originalData) {
        this.originalData = originalData;
        replaceData(this.originalData);
    }

    /**
     * Counts the rows that are not at status 3 and never returns fewer than 4. Example: 9 tasks
     * with 3 at status 3 give 6, while 5 tasks with 3 at status 3 give 4.
     */
    private int calcDefaultShowNum(List<TaskListResponse> data) {
        int hasCompleteNum = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).taskStatus == 3) {
                hasCompleteNum++;
            }
        }
        int showNum = data.size() - hasCompleteNum;
        if (showNum < 4) {
            return DEFAULT_MAX_NUM;
        }
        return showNum;
    }

    /**
     * 是否有已完成的
     */
    private boolean hasCompletedTask(List<TaskListResponse> data) {
        int hasCompleteNum = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).taskStatus == 3) {
                hasCompleteNum++;
            }
        }
        return hasCompleteNum > 0;
    }

    /**
     * 待完成的任务个数
     */
    private int countPendingTasks(List<TaskListResponse> data) {
        int pendingNum = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).taskStatus != 3) {
                pendingNum++;
            }
        }
        // Caps the pending count at DEFAULT_MAX_NUM: 7 pending gives 4, and 2 pending gives 2.
        return pendingNum > DEFAULT_MAX_NUM ? DEFAULT_MAX_NUM : pendingNum;
    }

    /**
     * Empties originalData in place, which is the same list object the caller passed to
     * setOriData, then shows the now-empty list.
     */
    public void clearData() {
        if (originalData != null) {
            originalData.clear();
            replaceData(originalData);
        }
    }

    /**
     * Creates the container lazily on the first add; after dispose the field is null, so a later
     * add starts a new container.
     */
    public void add(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void dispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
    }

    /**
     * 加载广告
     */
    private void loadAd(ShrinkViewHolder helper) {
        TextView tvAdDesc = helper.getView(R.id.tvAdDesc);
        TextView tvAdTitle = helper.getView(R.id.tvAdTitle);
        FrameLayout flAD = helper.getView(R.id.flAdImg);
        RelativeLayout rlAD = helper.getView(R.id.rlAd);
        TextView tvBtnAd = helper.getView(R.id.tvBtnAd);
        BBNativeAdContainer bbNativeAdContainer = helper.getView(R.id.bbContainAd);
        List<View> list = new ArrayList<>();
        list.add(rlAD);
        list.add(tvAdTitle);
        list.add(tvAdDesc);
        float density = ADSizeUtils.dp2px(44);
        BBAdSLot bbSplashAd = new BBAdSLot.Builder()
                .setAdPid("1029")
                .setWidth((int) density)
                .setHeight((int) density)
                .setSelfRendering(true)
                .setLoadDataCount(1)
                .setClickableViews(list)
                .setAdContainer(bbNativeAdContainer)
                .setAdVidew(flAD)
                .build();

        BBAdSdk.getAdManager().createAdNative(mContext).loadNativeAd(bbSplashAd, new BBAdNative.NativeAdListener() {
            @Override
            public void onNativeAdLoad(List<BBNativeAd> data) {
                tvBtnAd.setVisibility(View.VISIBLE);
                tvAdTitle.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                tvAdDesc.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                flAD.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                if (data != null && data.size() > 0) {
                    BBNativeAd ad = data.get(data.size() - 1);
                    View nativeView = ad.getNativeView();
                    if (nativeView != null) {
                        if (bbSplashAd.isSelfRendering()) {
                            //自渲染

                        } else {
                            //view 形式
                            if (nativeView.getParent() != null) {
                                ViewGroup viewGroup = (ViewGroup) nativeView.getParent();
                                viewGroup.removeAllViews();
                            }
                            if (nativeView.getParent() == null) {
                                flAD.removeAllViews();
                                flAD.addView(nativeView);
                            }
                        }
                    }
                    // The title and description text come from the ad's info when it has any.
                    if (ad.getAdInfo() != null) {
                        tvAdDesc.setText(ad.getAdInfo().getText());
                        tvAdTitle.setText(ad.getAdInfo().getAdTitle());
                    }
                    ad.setInteractionListener(new BBNativeAd.AdInteractionListener() {

                        // Each click and each exposure is reported through two separate reporting
                        // calls, both using the ad's seqId and pid.
                        @Override
                        public void onAdClicked(AdInfoBean adInfoBean) {
                            PMReportEventUtils.reportADClick(mContext, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                            PMReportEventUtils.reportClickAd(mContext, adInfoBean.getSeqId() + "", adInfoBean.getPid(), "");
                        }

                        @Override
                        public void onAdTimeOver() {

                        }

                        @Override
                        public void onAdShow(AdInfoBean adInfoBean) {
                            PMReportEventUtils.reportADExposure(mContext, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                            PMReportEventUtils.reportExposeAd(mContext, adInfoBean.getSeqId() + "", adInfoBean.getPid(),"");
                        }


                        @Override
                        public void onAdSkip() {

                        }

                    });
                }

            }

            @Override
            public void onError(int errorCode, String message) {
                tvAdTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_999999));
                tvAdDesc.setBackgroundColor(mContext.getResources().getColor(R.color.color_999999));
                flAD.setBackgroundColor(mContext.getResources().getColor(R.color.color_999999));

                tvBtnAd.setVisibility(View.GONE);
                tvAdTitle.setText("                     ");
                tvAdDesc.setText("                              ");
            }
        });


    }
}
