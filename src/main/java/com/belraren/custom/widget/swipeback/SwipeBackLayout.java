package com.belraren.custom.widget.swipeback;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * 侧滑返回：包住 Activity 的内容，从允许的边缘拖动内容，超过三分之一宽（高）或快速滑动即关闭 Activity。
 * 边缘取 ViewDragHelper.EDGE_LEFT / EDGE_RIGHT / EDGE_BOTTOM 的组合。
 */
public class SwipeBackLayout extends FrameLayout {

    private static final float FINISH_THRESHOLD = 1 / 3f;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private int edgeFlags = ViewDragHelper.EDGE_LEFT;
    private int trackingEdge;
    private boolean finishing;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
        dragHelper.setMinVelocity(getResources().getDisplayMetrics().density * 400);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /**
     * 把 DecorView 下的内容挪进本布局，再把本布局放回 DecorView
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        } else if (finishing && activity != null && !activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView && trackingEdge != 0;
        }

        @Override
        public void onEdgeDragStarted(int edge, int pointerId) {
            trackingEdge = edge & edgeFlags;
            if (trackingEdge != 0 && contentView != null) {
                dragHelper.captureChildView(contentView, pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return (edgeFlags & (ViewDragHelper.EDGE_LEFT | ViewDragHelper.EDGE_RIGHT)) != 0 ? getWidth() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return (edgeFlags & ViewDragHelper.EDGE_BOTTOM) != 0 ? getHeight() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if ((trackingEdge & ViewDragHelper.EDGE_LEFT) != 0) {
                return Math.max(0, Math.min(left, getWidth()));
            } else if ((trackingEdge & ViewDragHelper.EDGE_RIGHT) != 0) {
                return Math.min(0, Math.max(left, -getWidth()));
            }
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if ((trackingEdge & ViewDragHelper.EDGE_BOTTOM) != 0) {
                return Math.min(0, Math.max(top, -getHeight()));
            }
            return 0;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int left = 0;
            int top = 0;
            int width = releasedChild.getWidth();
            int height = releasedChild.getHeight();
            if ((trackingEdge & ViewDragHelper.EDGE_LEFT) != 0) {
                left = xvel > 0 || releasedChild.getLeft() > width * FINISH_THRESHOLD ? width : 0;
            } else if ((trackingEdge & ViewDragHelper.EDGE_RIGHT) != 0) {
                left = xvel < 0 || -releasedChild.getLeft() > width * FINISH_THRESHOLD ? -width : 0;
            } else if ((trackingEdge & ViewDragHelper.EDGE_BOTTOM) != 0) {
                top = yvel < 0 || -releasedChild.getTop() > height * FINISH_THRESHOLD ? -height : 0;
            }
            finishing = left != 0 || top != 0;
            dragHelper.settleCapturedViewAt(left, top);
            invalidate();
            trackingEdge = 0;
        }
    }
}
