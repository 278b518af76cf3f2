/*
 * A ViewPager whose paging can be switched off and which can decide with its parent which of them
 * handles a drag. When scanScroll is false, intercept and touch handling both return false, so
 * swipes never turn pages. When dispatchTouch is on, dispatchTouchEvent claims the gesture on
 * down. On each move it then decides whether the parent may take over, based on squarePage, the
 * current page and the drag direction. Up or cancel always hands control back to the parent.
 */
package com.belraren.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    private boolean scanScroll = true;  //是否可以扫描滚动
    private boolean dispatchTouch = false;
    private int downX;
    private int downY;
    private boolean squarePage = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    public void setDispatchTouch(boolean dispatchTouch) {
        this.dispatchTouch = dispatchTouch;
    }

    public void setSquarePage(boolean squarePage) {
        this.squarePage = squarePage;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits, so the superclass never sees the event while paging is disabled.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without the flag or a parent, there is nothing to negotiate, and normal dispatch
        // applies.
        if (!dispatchTouch || null == getParent()) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // Blocks the parent from intercepting until a move shows which way the finger is
                // going.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                int disX = Math.abs(moveX - downX);
                int disY = Math.abs(moveY - downY);
                if (squarePage) {
                    // downX minus moveX is positive when the finger moves left, which asks whether
                    // the pager can scroll toward the next page. If it can, the parent stays
                    // blocked. If it cannot, the parent may take the drag. For example, down at
                    // 300 and move to 200 checks direction 100.
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(downX- moveX));
                    return super.dispatchTouchEvent(ev);
                }
                // On page 0 only mostly horizontal moves update the request, and mostly vertical
                // ones keep the block set on down. Page 1 always keeps the parent out. Any other
                // page leaves the request as it stood after down.
                if (getCurrentItem() == 0) {
                    if (disX > disY) {
                        getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(downX- moveX));
                    }
                } else if (getCurrentItem() == 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
