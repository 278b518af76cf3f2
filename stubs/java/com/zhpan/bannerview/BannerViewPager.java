// Replacement for BannerViewPager 2.x (not served here): a banner that pages the items given to create() through
// a ViewPager, building each page with a ViewHolder from the HolderCreator. It can loop and auto-play, rounds
// its corners, drives an IndicatorView (its own or one set from the layout) and reports clicks, long clicks
// and page changes with item positions.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    public interface OnPageLongClickListener {
        void onPageLongClick(int position);
    }

    private static final int LOOP_MULTIPLIER = 500;
    private static final int INTERVAL = 3000;

    private final ViewPager mViewPager;
    private IndicatorView mIndicatorView;
    private boolean mOwnIndicator;

    private final List<T> mList = new ArrayList<>();
    private HolderCreator<VH> mHolderCreator;
    private boolean mAutoPlay = true;
    private boolean mCanLoop = true;
    private boolean mPlaying;
    private boolean mCreating;

    private int mIndicatorVisibility = VISIBLE;
    private int mIndicatorStyle;
    private int mIndicatorSlideMode;
    private int mNormalSliderWidth = -1;
    private int mCheckedSliderWidth = -1;
    private int mSliderGap = -1;
    private Integer mNormalColor;
    private Integer mCheckedColor;

    private OnPageClickListener mOnPageClickListener;
    private OnPageLongClickListener mOnPageLongClickListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying || mList.size() <= 1) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            if (!isLooping() && next >= mList.size()) {
                next = 0;
            }
            mViewPager.setCurrentItem(next, true);
            postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int real = toRealPosition(position);
                if (mIndicatorView != null) {
                    mIndicatorView.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (!mCreating) {
                    BannerViewPager.this.onPageSelected(toRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    // ------------------------------------------------------------------ settings

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        if (!autoPlay) {
            stopLoop();
        }
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        return this;
    }

    /**
     * Clips the banner to corners of this radius (pixels).
     */
    public BannerViewPager<T, VH> setRoundCorner(final int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(radius > 0);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorView(IndicatorView indicatorView) {
        if (mOwnIndicator && mIndicatorView != null) {
            removeView(mIndicatorView);
        }
        mOwnIndicator = false;
        mIndicatorView = indicatorView;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorVisibility(int visibility) {
        mIndicatorVisibility = visibility;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorStyle(int style) {
        mIndicatorStyle = style;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
        mIndicatorSlideMode = slideMode;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        mNormalSliderWidth = normalWidth;
        mCheckedSliderWidth = checkedWidth;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderGap(int gap) {
        mSliderGap = gap;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageLongClickListener(OnPageLongClickListener listener) {
        mOnPageLongClickListener = listener;
        return this;
    }

    /**
     * The listener receives item positions (0 until the list size).
     */
    public BannerViewPager<T, VH> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        mHolderCreator = holderCreator;
        return this;
    }

    // ------------------------------------------------------------------ pages

    /**
     * Shows these items, starting on the first; needs the holder creator.
     */
    public void create(List<T> list) {
        if (mHolderCreator == null) {
            throw new IllegalStateException("setHolderCreator must be called before create");
        }
        stopLoop();
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        setupIndicator();
        // Moving to the first item is not reported as a page selection.
        mCreating = true;
        mViewPager.setAdapter(new BannerAdapter());
        mViewPager.setCurrentItem(isLooping() ? mList.size() * (LOOP_MULTIPLIER / 2) : 0, false);
        mCreating = false;
        if (mIndicatorView != null) {
            mIndicatorView.onPageSelected(0);
        }
        startLoop();
    }

    public List<T> getList() {
        return mList;
    }

    public int getCurrentItem() {
        return toRealPosition(mViewPager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(toPagerPosition(item));
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        mViewPager.setCurrentItem(toPagerPosition(item), smoothScroll);
    }

    /**
     * While looping, the pager position of that item nearest the current one.
     */
    private int toPagerPosition(int item) {
        if (!isLooping()) {
            return item;
        }
        int current = mViewPager.getCurrentItem();
        return current + (item - toRealPosition(current));
    }

    /**
     * Selection of the item at this position: moves the indicator and tells the page change listener.
     */
    public void onPageSelected(int position) {
        if (mIndicatorView != null) {
            mIndicatorView.onPageSelected(position);
        }
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(position);
        }
    }

    private boolean isLooping() {
        return mCanLoop && mList.size() > 1;
    }

    private int toRealPosition(int position) {
        return mList.isEmpty() ? 0 : position % mList.size();
    }

    private void setupIndicator() {
        if (mIndicatorView == null) {
            mIndicatorView = new IndicatorView(getContext());
            mOwnIndicator = true;
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            lp.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);
            addView(mIndicatorView, lp);
        }
        mIndicatorView.setIndicatorStyle(mIndicatorStyle);
        mIndicatorView.setSlideMode(mIndicatorSlideMode);
        if (mNormalSliderWidth >= 0) {
            mIndicatorView.setSliderWidth(mNormalSliderWidth, mCheckedSliderWidth);
        }
        if (mSliderGap >= 0) {
            mIndicatorView.setSliderGap(mSliderGap);
        }
        if (mNormalColor != null) {
            mIndicatorView.setSliderColor(mNormalColor, mCheckedColor);
        }
        mIndicatorView.setPageSize(mList.size());
        mIndicatorView.setVisibility(mIndicatorVisibility);
    }

    // ------------------------------------------------------------------ auto play

    private void startLoop() {
        if (mAutoPlay && !mPlaying && mList.size() > 1) {
            mPlaying = true;
            postDelayed(mPlayTask, INTERVAL);
        }
    }

    private void stopLoop() {
        mPlaying = false;
        removeCallbacks(mPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopLoop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startLoop();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return isLooping() ? mList.size() * LOOP_MULTIPLIER : mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = toRealPosition(position);
            VH holder = mHolderCreator.createViewHolder();
            View view = LayoutInflater.from(container.getContext()).inflate(holder.getLayoutId(), container, false);
            holder.onBind(view, mList.get(real), real, mList.size());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPageClickListener != null) {
                        mOnPageClickListener.onPageClick(real);
                    }
                }
            });
            if (mOnPageLongClickListener != null) {
                view.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mOnPageLongClickListener.onPageLongClick(real);
                        return true;
                    }
                });
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
