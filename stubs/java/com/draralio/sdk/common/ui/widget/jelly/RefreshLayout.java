// Stand-in for the draralio content SDK (not available here): layout around a list that calls onRefresh when the list,
// already at its top, is pulled down, and onLoadMore when, already at its end, it is pulled up; close() ends either.
package com.draralio.sdk.common.ui.widget.jelly;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class RefreshLayout extends FrameLayout {
    private OnRefreshListener listener;
    private boolean refreshEnable = true;
    private boolean loadMoreEnable = true;
    private boolean working;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        this.refreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
    }

    public void close() {
        working = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                View target = getChildCount() > 0 ? getChildAt(0) : null;
                if (target != null && !working) {
                    if (dy > touchSlop && refreshEnable && !target.canScrollVertically(-1)) {
                        dragging = true;
                    } else if (dy < -touchSlop && loadMoreEnable && !target.canScrollVertically(1)) {
                        dragging = true;
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP && dragging) {
            dragging = false;
            float dy = event.getY() - downY;
            if (listener != null && !working) {
                working = true;
                if (dy > 0) {
                    listener.onRefresh();
                } else {
                    listener.onLoadMore();
                }
            }
            return true;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return dragging || super.onTouchEvent(event);
    }
}
