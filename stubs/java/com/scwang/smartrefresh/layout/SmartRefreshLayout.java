// Replacement for SmartRefreshLayout 1.x (not served here): a ViewGroup that hosts one content child with a
// header above it and a footer below it. Pulling down at the top (or autoRefresh) moves the content, runs the
// header's callbacks and calls OnRefreshListener; pulling up at the end calls OnLoadMoreListener;
// finishRefresh/finishLoadMore spring the content back. Headers and footers come from the layout's children,
// from the default creators, or a plain text one.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int ANIMATION_DURATION = 250;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private boolean mComponentsReady;

    private int mHeaderHeight;
    private int mFooterHeight;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mNoMoreData = false;

    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private ValueAnimator mAnimator;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private boolean mDraggingDown;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            SmartRefreshLayout.this.moveSpinner(spinner, isDragging);
            return this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp(60);
        mFooterHeight = dp(60);
        setClipChildren(true);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ------------------------------------------------------------------ children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && !(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)) {
            mContent = child;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureComponents();
    }

    private void ensureComponents() {
        if (mComponentsReady) {
            return;
        }
        mComponentsReady = true;
        if (mHeader == null) {
            mHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new TextPart(getContext(), true);
        }
        if (mFooter == null) {
            mFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this)
                    : new TextPart(getContext(), false);
        }
        addComponent(mHeader.getView());
        addComponent(mFooter.getView());
        mHeader.onInitialized(mKernel, mHeaderHeight, maxDragHeight(mHeaderHeight));
        mFooter.onInitialized(mKernel, mFooterHeight, maxDragHeight(mFooterHeight));
        if (mNoMoreData) {
            mFooter.setNoMoreData(true);
        }
    }

    private void addComponent(View view) {
        if (view.getParent() == this) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ------------------------------------------------------------------ measure / layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
            if (child == mContent) {
                int heightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                        ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        : lp.height == LayoutParams.WRAP_CONTENT
                        ? MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST)
                        : MeasureSpec.makeMeasureSpec(lp.height > 0 ? lp.height : innerHeight, MeasureSpec.EXACTLY);
                child.measure(childWidthSpec, heightSpec);
                contentHeight = child.getMeasuredHeight();
            } else {
                int componentHeight = isHeader(child) ? mHeaderHeight : mFooterHeight;
                int heightSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(Math.max(componentHeight, maxDragHeight(componentHeight)), MeasureSpec.AT_MOST);
                child.measure(childWidthSpec, heightSpec);
                if (child.getMeasuredHeight() < componentHeight) {
                    child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(componentHeight, MeasureSpec.EXACTLY));
                }
            }
        }
        int measuredHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? height
                : contentHeight + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            measuredHeight = Math.min(measuredHeight, height);
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentBottom = top;
        if (mContent != null && mContent.getVisibility() != GONE) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
            contentBottom = top + mContent.getMeasuredHeight();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mContent || child.getVisibility() == GONE) {
                continue;
            }
            if (isHeader(child)) {
                child.layout(left, top - child.getMeasuredHeight(), left + child.getMeasuredWidth(), top);
            } else {
                child.layout(left, contentBottom, left + child.getMeasuredWidth(), contentBottom + child.getMeasuredHeight());
            }
        }
        applySpinner();
    }

    private boolean isHeader(View child) {
        return mHeader != null && child == mHeader.getView();
    }

    private int maxDragHeight(int height) {
        return (int) (height * MAX_DRAG_RATE);
    }

    // ------------------------------------------------------------------ spinner

    private void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        applySpinner();
        if (spinner >= 0 && mHeader != null) {
            mHeader.onMoving(isDragging, spinner / (float) mHeaderHeight, spinner, mHeaderHeight, maxDragHeight(mHeaderHeight));
        }
        if (spinner <= 0 && mFooter != null) {
            mFooter.onMoving(isDragging, -spinner / (float) mFooterHeight, -spinner, mFooterHeight, maxDragHeight(mFooterHeight));
        }
    }

    private void applySpinner() {
        if (mContent != null) {
            mContent.setTranslationY(mSpinner);
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.setVisibility(mSpinner > 0 ? VISIBLE : INVISIBLE);
            if (mHeader.getSpinnerStyle() == SpinnerStyle.Scale) {
                // Stays at the top edge and only shows as much as has been pulled.
                header.setTranslationY(Math.min(Math.max(mSpinner, 0), header.getHeight()));
            } else {
                header.setTranslationY(Math.max(mSpinner, 0));
            }
        }
        if (mFooter != null) {
            View footer = mFooter.getView();
            footer.setVisibility(mSpinner < 0 ? VISIBLE : INVISIBLE);
            if (mFooter.getSpinnerStyle() == SpinnerStyle.Scale) {
                footer.setTranslationY(Math.max(Math.min(mSpinner, 0), -footer.getHeight()));
            } else {
                footer.setTranslationY(Math.min(mSpinner, 0));
            }
        }
    }

    private void animateSpinner(int target, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        if (mSpinner == target) {
            mAnimator = null;
            if (end != null) {
                end.run();
            }
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                if (end != null) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        boolean loadState = state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad
                || state == RefreshState.LoadReleased || state == RefreshState.Loading || state == RefreshState.LoadFinish;
        if (mHeader != null && (state == RefreshState.None || !loadState)) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null && (state == RefreshState.None || loadState)) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    // ------------------------------------------------------------------ refresh / load more

    private void startRefresh() {
        ensureComponents();
        setState(RefreshState.RefreshReleased);
        mHeader.onReleased(this, mHeaderHeight, maxDragHeight(mHeaderHeight));
        animateSpinner(mHeaderHeight, new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.RefreshReleased) {
                    return;
                }
                if (mNoMoreData) {
                    mNoMoreData = false;
                    mFooter.setNoMoreData(false);
                }
                setState(RefreshState.Refreshing);
                mHeader.onStartAnimator(SmartRefreshLayout.this, mHeaderHeight, maxDragHeight(mHeaderHeight));
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void startLoadMore() {
        ensureComponents();
        setState(RefreshState.LoadReleased);
        mFooter.onReleased(this, mFooterHeight, maxDragHeight(mFooterHeight));
        animateSpinner(-mFooterHeight, new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.LoadReleased) {
                    return;
                }
                setState(RefreshState.Loading);
                mFooter.onStartAnimator(SmartRefreshLayout.this, mFooterHeight, maxDragHeight(mFooterHeight));
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void springBack() {
        animateSpinner(0, new Runnable() {
            @Override
            public void run() {
                setState(RefreshState.None);
            }
        });
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    /**
     * After the delay (ms) the header slides in and the refresh listener is called, as after a pull.
     */
    @Override
    public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        Runnable start = new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.None || !mEnableRefresh) {
                    return;
                }
                ensureComponents();
                setState(RefreshState.PullDownToRefresh);
                startRefresh();
            }
        };
        if (delayed > 0) {
            postDelayed(start, delayed);
        } else {
            post(start);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState != RefreshState.Refreshing && mState != RefreshState.RefreshReleased) {
            return this;
        }
        int delay = mHeader.onFinish(this, true);
        setState(RefreshState.RefreshFinish);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.RefreshFinish) {
                    springBack();
                }
            }
        }, Math.max(delay, 0));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState != RefreshState.Loading && mState != RefreshState.LoadReleased) {
            return this;
        }
        int delay = mFooter.onFinish(this, true);
        setState(RefreshState.LoadFinish);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.LoadFinish) {
                    springBack();
                }
            }
        }, Math.max(delay, 0));
        return this;
    }

    /**
     * Finishes loading and tells the footer there is no more data; pulling up no longer loads until the next
     * refresh.
     */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
        if (mFooter != null) {
            mFooter.setNoMoreData(true);
        }
        return this;
    }

    // ------------------------------------------------------------------ settings

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mLoadMoreListener = listener;
        if (listener != null) {
            mEnableLoadMore = true;
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.mEnableLoadMore = enabled;
        return this;
    }

    /**
     * Pull distance (dp) that starts a refresh.
     */
    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        this.mHeaderHeight = dp(dp);
        if (mComponentsReady) {
            mHeader.onInitialized(mKernel, mHeaderHeight, maxDragHeight(mHeaderHeight));
        }
        requestLayout();
        return this;
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return mState == RefreshState.None && (mEnableRefresh || mEnableLoadMore);
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    checkStartDrag(ev);
                }
                if (mDragging) {
                    float dy = ev.getY() - mDownY;
                    if (mDraggingDown) {
                        int spinner = (int) Math.min(Math.max(0, (dy - mTouchSlop) * DRAG_RATE), maxDragHeight(mHeaderHeight));
                        moveSpinner(spinner, true);
                        setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    } else {
                        int spinner = (int) Math.max(Math.min(0, (dy + mTouchSlop) * DRAG_RATE), -maxDragHeight(mFooterHeight));
                        moveSpinner(spinner, true);
                        setState(-spinner >= mFooterHeight && !mNoMoreData ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else if (mState == RefreshState.ReleaseToLoad) {
                        startLoadMore();
                    } else {
                        springBack();
                    }
                    return true;
                }
                return false;
        }
        return mDragging;
    }

    private void checkStartDrag(MotionEvent ev) {
        if (mDragging || mState != RefreshState.None) {
            return;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        ensureComponents();
        if (dy > 0 && mEnableRefresh && !canScroll(mContent, -1, ev.getX(), ev.getY())) {
            mDragging = true;
            mDraggingDown = true;
        } else if (dy < 0 && mEnableLoadMore && !canScroll(mContent, 1, ev.getX(), ev.getY())) {
            mDragging = true;
            mDraggingDown = false;
        }
        if (mDragging && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Whether the view, or a child under (x, y) in the view's parent coordinates, can still scroll that way.
     */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float localX = x - view.getLeft() - view.getTranslationX() + view.getScrollX();
            float localY = y - view.getTop() - view.getTranslationY() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (localX >= child.getLeft() && localX < child.getRight()
                        && localY >= child.getTop() && localY < child.getBottom()
                        && canScroll(child, direction, localX, localY)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Text header and footer used when the layout and the default creators give none.
     */
    private static class TextPart extends TextView implements RefreshHeader, RefreshFooter {
        private final boolean header;
        private boolean noMoreData;

        TextPart(Context context, boolean header) {
            super(context);
            this.header = header;
            setGravity(Gravity.CENTER);
            setTextColor(Color.GRAY);
            setTextSize(14);
            setMinHeight((int) (60 * context.getResources().getDisplayMetrics().density + 0.5f));
            setText(header ? "下拉刷新" : "上拉加载更多");
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public SpinnerStyle getSpinnerStyle() {
            return SpinnerStyle.Translate;
        }

        @Override
        public void setPrimaryColors(int... colors) {
            if (colors.length > 0) {
                setBackgroundColor(colors[0]);
            }
        }

        @Override
        public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        }

        @Override
        public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        }

        @Override
        public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        }

        @Override
        public int onFinish(RefreshLayout refreshLayout, boolean success) {
            if (header) {
                setText(success ? "刷新完成" : "刷新失败");
            } else if (!noMoreData) {
                setText(success ? "加载完成" : "加载失败");
            }
            return 300;
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return false;
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            this.noMoreData = noMoreData;
            if (!header) {
                setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
            }
            return true;
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            if (header) {
                switch (newState) {
                    case None:
                    case PullDownToRefresh:
                        setText("下拉刷新");
                        break;
                    case ReleaseToRefresh:
                        setText("释放立即刷新");
                        break;
                    case RefreshReleased:
                    case Refreshing:
                        setText("正在刷新...");
                        break;
                    default:
                        break;
                }
            } else if (!noMoreData) {
                switch (newState) {
                    case None:
                    case PullUpToLoad:
                        setText("上拉加载更多");
                        break;
                    case ReleaseToLoad:
                        setText("释放立即加载");
                        break;
                    case LoadReleased:
                    case Loading:
                        setText("正在加载...");
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
