/*
 * A layout that classifies a completed touch gesture as a swipe up, down, left or right, comparing
 * the down point with the up or cancel point against a fixed 200 px threshold. Vertical swipes are
 * checked before horizontal ones, and each direction goes to the matching optional listener. While
 * a gesture is in progress, the parent is asked not to intercept touches.
 */
package com.belraren.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 检测手势滑动方向的布局
 */
public class GestureLayout extends RelativeLayout {

    /**
     * Vertical and horizontal swipes are reported to separate listeners, and either may be null,
     * in which case that direction is ignored.
     */
    private scrollDirectionUpListener verticalListener;
    private scrollDirectionListener horizontalListener;
    private float startX = 0;
    private float endX = 0;
    private float startY = 0;
    private float endY = 0;

    public interface scrollDirectionUpListener {
        void onScrollUp();

        void onScrollDown();
    }

    public interface scrollDirectionListener {
        void onScrollRight();

        void onScrollLeft();
    }

    public void setScrollDirectionUpListener(scrollDirectionUpListener listener) {
        this.verticalListener = listener;
    }

    public void setScrollDirectionListener(scrollDirectionListener listener) {
        this.horizontalListener = listener;
    }

    public GestureLayout(Context context) {
        this(context, null);
    }

    public GestureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
            // This stops the parent, such as a scrolling container, from taking over the gesture
            // before the swipe is judged; the request is released at the end of the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            endX = event.getX();
            endY = event.getY();
            // Vertical displacement takes priority, so a gesture moving 300 px up and 300 px left
            // reports only onScrollUp; movements of 200 px or less in every direction report
            // nothing.
            if ((startY - endY) > 200) {
                if (verticalListener != null) {
                    verticalListener.onScrollUp();
                }
            } else if ((endY - startY) > 200) {
                if (verticalListener != null) {
                    verticalListener.onScrollDown();
                }
            } else if ((startX - endX) > 200) {
                if (horizontalListener != null) {
                    horizontalListener.onScrollLeft();
                }
            } else if ((endX - startX) > 200) {
                if (horizontalListener != null) {
                    horizontalListener.onScrollRight();
                }
            }
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning true for every event, including ACTION_DOWN, keeps the rest of the gesture
        // coming to this view.
        return true;
    }
}
