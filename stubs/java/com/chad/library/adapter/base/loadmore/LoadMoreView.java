// Replacement for BaseRecyclerViewAdapterHelper 2.x (not served here): the load-more row at the end of a
// BaseQuickAdapter; it holds the load-more status and shows "loading", "failed, tap to retry" or "no more".
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;
    private boolean loadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /**
     * With true, the end state hides the row instead of showing "no more".
     */
    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.loadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndGone() {
        return loadMoreEndGone;
    }

    /**
     * Builds the row: a spinner with text while loading, a retry text on failure and an end text.
     */
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        FrameLayout root = new FrameLayout(context);
        int height = dp(context, 50);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        LinearLayout loading = new LinearLayout(context);
        loading.setOrientation(LinearLayout.HORIZONTAL);
        loading.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        int size = dp(context, 20);
        loading.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        TextView loadingText = text(context, "正在加载中...");
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(context, 8);
        loading.addView(loadingText, textParams);
        View failView = text(context, "加载失败，请点我重试");
        View endView = text(context, "没有更多数据");

        FrameLayout.LayoutParams match = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.addView(loading, match);
        root.addView(failView, new FrameLayout.LayoutParams(match));
        root.addView(endView, new FrameLayout.LayoutParams(match));
        return root;
    }

    /**
     * Shows the part of the bound row (loading, fail, end: the children createView added) that matches the current status.
     */
    public void convert(BaseViewHolder holder) {
        ViewGroup row = (ViewGroup) holder.itemView;
        View loadingView = row.getChildAt(0);
        View failView = row.getChildAt(1);
        View endView = row.getChildAt(2);
        boolean endShown = loadMoreStatus == STATUS_END && !loadMoreEndGone;
        if (loadingView != null) {
            loadingView.setVisibility(loadMoreStatus == STATUS_LOADING || loadMoreStatus == STATUS_DEFAULT
                    ? View.VISIBLE : View.GONE);
        }
        if (failView != null) {
            failView.setVisibility(loadMoreStatus == STATUS_FAIL ? View.VISIBLE : View.GONE);
        }
        if (endView != null) {
            endView.setVisibility(endShown ? View.VISIBLE : View.GONE);
        }
        holder.itemView.setVisibility(loadMoreStatus == STATUS_END && loadMoreEndGone ? View.GONE : View.VISIBLE);
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.GRAY);
        view.setText(text);
        return view;
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
