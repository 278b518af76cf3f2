/*
 * Draws a five-tab bottom bar and turns taps into tab indices 0 to 4 (square, message, photo,
 * task, mine), which go to an OnSelectChangedListener that can refuse the change. Selection state
 * is kept in selectedIndex and in the selected flags of the text views. The square tab's label
 * switches between "广场" and "刷新" through isRefreshMode, set by changeToRefresh and changeToOrigin,
 * and isRefreshPending, which tracks whether the label currently reads "刷新". setSelect keeps these
 * values in step as the user leaves tab 0 and comes back to it.
 */
package com.telvavex.module_app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.telvavex.module_app.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 首页底部tabBar
 */
public class MainBottomTabBar extends FrameLayout implements View.OnClickListener {


    private LinearLayout bottomBar;
    private RelativeLayout squareTab, messageTab, photoTab, taskTab, mineTab;
    private TextView squareText, messageText, mineText, unreadNumText;
    private Context context;
    /**
     * selectedIndex starts at 0, so the square text is marked selected before any tap.
     */
    private int selectedIndex, unreadMessageCount = 0;
    private boolean isRefreshPending;//是否可刷新
    private boolean isRefreshMode;//是否切换到了刷新模式
    /**
     * Lottie view on the task tab; initViews sets it to loop without end.
     */
    private LottieAnimationView taskAnimView;

    /**
     * Loaded lazily in getcolorList. Each text view's selected state picks its color from within
     * the list.
     */
    private ColorStateList blackColorList, whiteColorList;

    public MainBottomTabBar(Context context) {
        super(context);
    }

    /**
     * Only this constructor stores the context and inflates the layout, and initViews needs the
     * inflated children.
     */
    public MainBottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.module_app_main_bottom_tab_bar, this);
        initViews();
    }

    private OnSelectChangedListener listener;

    public void setSelectListener(OnSelectChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Finds the child views, routes all five tab clicks to onClick, starts the looping task
     * animation and applies the non-public style with white text.
     */
    private void initViews() {
        bottomBar = findViewById(R.id.llBottomBar);
        squareTab = findViewById(R.id.rl_square);
        messageTab = findViewById(R.id.rl_message);
        photoTab = findViewById(R.id.rl_photo);
        taskTab = findViewById(R.id.rl_task);
        mineTab = findViewById(R.id.rl_mine);
        taskAnimView = findViewById(R.id.lottie_task);

        squareText = findViewById(R.id.tv_square);
        messageText = findViewById(R.id.tv_message);
        unreadNumText = findViewById(R.id.tv_message_unread_num);
        mineText = findViewById(R.id.tv_mine);

        squareTab.setOnClickListener(this);
        messageTab.setOnClickListener(this);
        photoTab.setOnClickListener(this);
        taskTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);

        taskAnimView.setRepeatCount(LottieDrawable.INFINITE);
        taskAnimView.playAnimation();
        switchBg(false);
    }


    /**
     * Hides the message and task tabs; the indices of the other tabs stay the same.
     */
    public void setSomeThingInvisible() {
        messageTab.setVisibility(GONE);
        taskTab.setVisibility(GONE);
    }


    /**
     * Maps each tab to its index: photo is 2 and task is 3, although their checks appear in the
     * opposite order. Click tracking runs for every click, whether or not the listener accepted
     * it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_square) {
            setSelect(0, true);
        } else if (v.getId() == R.id.rl_message) {
            setSelect(1, true);
        } else if (v.getId() == R.id.rl_task) {
            setSelect(3, true);
        } else if (v.getId() == R.id.rl_photo) {
            setSelect(2, true);
        } else if (v.getId() == R.id.rl_mine) {
            setSelect(4, true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Selects a tab by simulating a click, so the same listener check and click tracking run.
     * Types other than 0, 1, 3 and 4, including 2, do nothing.
     */
    public void setSelectPoition(int type) {
        switch (type) {
            case 0:
                squareTab.performClick();
                break;
            case 1:
                messageTab.performClick();
                break;
            case 3:
                taskTab.performClick();
                break;
            case 4:
                mineTab.performClick();
                break;
        }
    }

    /**
     * 第0个tab点击的时候是切换页面的，还是刷新的操作
     */
    public void setSelect(int index, boolean performAjax) {
        // The listener returns false to refuse the change. With no listener set, nothing changes.
        if (listener == null || !listener.onSelectChanged(index, performAjax)) return;//如果跳转失败则不改变tab
        // The photo tab only notifies the listener: the previous tab stays selected and
        // selectedIndex is not updated.
        if (index == 2) {//如果相机
            return;
        }
        if (index == 0) {
            // This runs only when arriving from another tab, so a repeated tap on tab 0 leaves the
            // label as it is. Example: in refresh mode, going to tab 4 shows "广场" while
            // isRefreshMode stays true; coming back to 0 posts a task that shows "刷新" again.
            if (selectedIndex != 0) {//如果不是停留在当前页面，只是切换过来的
                squareTab.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isRefreshMode) {//如果是刷新模式
                            resetStatusToRefresh();
                        }
                    }
                });
            }
        } else {//如果是别的页面
            // Both branches leave the label at "广场" with isRefreshPending false. isRefreshMode is
            // kept, so the refresh label can return later.
            if (isRefreshPending) {//原有的模式是刷新的模式,就还原一下
                resetStatus(true);
            } else {
                isRefreshPending = false;
                squareText.setText("广场");
            }
        }
        // Only square, message and mine have text views to mark, so selecting task (index 3)
        // clears all three.
        squareText.setSelected(index == 0);
        messageText.setSelected(index == 1);
        mineText.setSelected(index == 4);
        this.selectedIndex = index;
    }

    /**
     * A second call while already in refresh mode does nothing. Both flags are set together here
     * and cleared together in changeToOrigin.
     */
    public void changeToRefresh() {
        if (!isRefreshMode) {
            isRefreshMode = true;
            isRefreshPending = true;
            squareText.setText("刷新");
        }
    }

    public void changeToOrigin() {
        if (isRefreshMode) {
            isRefreshMode = false;
            isRefreshPending = false;
            squareText.setText("广场");
        }
    }


    /**
     * With delay false nothing changes. With true it clears the pending flag and restores the
     * label, and leaves isRefreshMode as it is.
     */
    public void resetStatus(final boolean delay) {
        if (delay) {
            isRefreshPending = false;
            squareText.setText("广场");
        }
    }

    /**
     * Shows "刷新" and marks the label as pending without touching isRefreshMode.
     */
    public void resetStatusToRefresh() {
        isRefreshPending = true;
        squareText.setText("刷新");
    }

    //设置未读消息数
    public void setUnreadMessage(int num) {
        // The raw count is stored and returned by getUnReadMsgNum. For example, 150 is stored as
        // 150 but shown as "···", 5 shows "5", and 0 or less hides the badge.
        this.unreadMessageCount = num;
        if (num > 0) {
            unreadNumText.setVisibility(View.VISIBLE);
            unreadNumText.setText(num > 99 ? "···" : num + "");
        } else {
            unreadNumText.setVisibility(View.GONE);
        }
    }

    public int getUnReadMsgNum() {
        return unreadMessageCount;
    }

    public RelativeLayout getTaskView() {
        return taskTab;
    }

    /**
     * With isPublic true the bar gets its selected background state and black text lists; with
     * false it gets white lists. Text selection is then applied again from selectedIndex.
     */
    public void switchBg(boolean isPublic) {
        bottomBar.setSelected(isPublic);
        if (whiteColorList == null || blackColorList == null) {
            getcolorList();
        }
        squareText.setTextColor(isPublic ? blackColorList : whiteColorList);
        messageText.setTextColor(isPublic ? blackColorList : whiteColorList);
        mineText.setTextColor(isPublic ? blackColorList : whiteColorList);

        squareText.setSelected(selectedIndex == 0);
        messageText.setSelected(selectedIndex == 1);
        mineText.setSelected(selectedIndex == 4);
    }


    /**
     * Reads resources through the context field, which only the two-argument constructor sets.
     */
    private void getcolorList() {
        blackColorList = context.getResources().getColorStateList(R.color.select_black_black60);
        whiteColorList = context.getResources().getColorStateList(R.color.select_white_white60);
    }

    public interface OnSelectChangedListener {
        boolean onSelectChanged(int currentIndex, boolean performReselect);
    }

}
