/*
 * Turns a LinearLayoutManager into a page-at-a-time pager: a PagerSnapHelper snaps each scroll to
 * one item, and page events go to an OnViewPagerListener. When scrolling goes idle, the snapped
 * item's position is reported as selected, with a flag for the last item. A child attaching while
 * it is the only child reports that layout is ready. Each child detach reports a release whose
 * direction comes from the sign of the last scroll delta, which the scroll overrides record.
 */
package com.belraren.common.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ViewPagerLayoutManager extends LinearLayoutManager {

    private PagerSnapHelper snapHelper;
    private OnViewPagerListener pageListener;
    /**
     * Gates vertical scrolling only; horizontal scrolling is left to LinearLayoutManager.
     */
    private boolean canScroll = true; //是否可以滚动
    private RecyclerView recyclerView;
    /**
     * Last dx or dy passed to the scroll methods; its sign sets the direction reported when a page
     * is released.
     */
    private int lastScrollDelta;


    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation,false);
        initSnapHelper();
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initSnapHelper();
    }

    @Override
    public boolean canScrollVertically() {
        return canScroll;
    }

    private void initSnapHelper(){
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        this.recyclerView = view;
        // Removing before adding keeps the listener registered once if the manager is attached
        // again.
        recyclerView.removeOnChildAttachStateChangeListener(childAttachListener);
        recyclerView.addOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state){
            case RecyclerView.SCROLL_STATE_IDLE: //滑动停止
                View viewIdle = snapHelper.findSnapView(this);
                if(viewIdle != null) {
                    int positionIdle = getPosition(viewIdle);
                    // Reported only when exactly one child is attached, so nothing fires while
                    // part of a neighbouring page is still laid out.
                    if(pageListener != null && getChildCount() == 1) {
                        // The flag is true when the snapped item is the last adapter item, e.g.
                        // position 4 of 5 items.
                        pageListener.onPageSelected(positionIdle, positionIdle == getItemCount() - 1);
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:   //拖动
                View viewDragging = snapHelper.findSnapView(this);
                if(viewDragging != null) {
                    int positionDragging = getPosition(viewDragging);
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                View viewSetted = snapHelper.findSnapView(this);
                if(viewSetted != null) {
                    int positionSetted = getPosition(viewSetted);
                }
                break;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastScrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastScrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    private RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Fires whenever the newly attached view is the only child, such as the first page of
            // an initial layout.
            if (pageListener != null && getChildCount() == 1){
                pageListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // A delta of zero, including before any scroll, counts as forward and reports true;
            // only a negative delta reports false.
            if (lastScrollDelta >= 0){
                if (pageListener != null) {
                    pageListener.onPageRelease(true, getPosition(view),view);
                }
            }else{
                if (pageListener != null){
                    pageListener.onPageRelease(false, getPosition(view),view);
                }
            }
        }
    };

    public void setOnViewPagerListener(OnViewPagerListener listener){
        this.pageListener = listener;
    }

    /**
     * canScrollVertically reads this field on every call, so the new value applies to later scroll
     * checks.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
