/*
 * Builds a SmartRefreshLayout load-more footer in code: a 15dp spinner, a 10dp gap and a tip label
 * centered in a row at least 60dp high. The layout drives it through onStateChanged, which swaps
 * the label text and shows the spinner only while loading. setNoMoreData switches it to a fixed
 * end message. While noMoreData is true, state changes are ignored; the drag and animation hooks
 * do nothing.
 */
package com.belraren.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class MainRefreshFooter extends LinearLayout implements RefreshFooter {

    /**
     * Starts false, so the label stays empty until the first state change writes it.
     */
    private boolean noMoreData = false;
    private TextView tipText;
    private Space spacer;
    private ProgressBar loadingView;

    public MainRefreshFooter(Context context) {
        this(context, null);
    }

    public MainRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        setGravity(Gravity.CENTER);
        tipText = new TextView(context);
        loadingView = new ProgressBar(context);

        spacer = new Space(context);
        // The order of the addView calls sets the left-to-right order: spinner, gap, label.
        addView(loadingView, DensityUtil.dp2px(15), DensityUtil.dp2px(15));
        addView(spacer, DensityUtil.dp2px(10), DensityUtil.dp2px(10));
        addView(tipText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        setMinimumHeight(DensityUtil.dp2px(60));
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Scale style makes the layout scale the footer as it is revealed, rather than translating
        // it.
        return SpinnerStyle.Scale;
    }

    @Override
    public boolean setNoMoreData(boolean noMore) {
        // Acts only when the value changes, so repeated calls with the same value do nothing.
        // Switching back to false restores the spinner and gap but leaves the label text until the
        // next state change rewrites it.
        if (noMoreData != noMore) {
            noMoreData = noMore;
            if (noMore) {
                tipText.setText("没有更多了");
                spacer.setVisibility(View.GONE);
                loadingView.setVisibility(GONE);
            } else {
                spacer.setVisibility(View.VISIBLE);
                loadingView.setVisibility(VISIBLE);
            }
        }
        // Always reports false, whatever the value passed in.
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Keeps the end message fixed against every later state change.
        if (noMoreData) return;
        switch (newState) {
            // Idle and pulling show only the pull hint. Releasing shows a release hint. Loading
            // and released show the spinner and gap with a loading label. Other states leave the
            // view as it is.
            case None:
            case PullUpToLoad:
                loadingView.setVisibility(GONE);
                spacer.setVisibility(View.GONE);
                tipText.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                loadingView.setVisibility(GONE);
                spacer.setVisibility(View.GONE);
                tipText.setText("释放立即加载");
                break;
            case Loading:
            case LoadReleased:
                loadingView.setVisibility(VISIBLE);
                spacer.setVisibility(View.VISIBLE);
                tipText.setText("正在加载...");
                break;
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Only the first color is used as the background.
        setBackgroundColor(colors[0]);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The refresh layout waits this many milliseconds before rebounding.
        return 500;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }
}
