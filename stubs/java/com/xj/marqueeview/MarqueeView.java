// Replacement for MarqueeView (com.xj.marqueeview, not served here): shows its adapter's items one
// at a time, sliding the next one up from below at a fixed interval while started.
package com.xj.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.xj.marqueeview.base.CommonAdapter;

public class MarqueeView extends FrameLayout {
    /** Time each item stays in view. */
    private static final long INTERVAL_MS = 3000;
    private static final long ANIM_MS = 500;

    private int current;
    private boolean started;
    private final Runnable flipNext = new Runnable() {
        @Override
        public void run() {
            showNext();
            if (started) {
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the items with the adapter's and shows the first; a running marquee keeps running. */
    public void setAdapter(CommonAdapter adapter) {
        removeAllViews();
        current = 0;
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            View item = adapter.createView(this, i);
            item.setVisibility(i == 0 ? VISIBLE : GONE);
            addView(item);
        }
    }

    public boolean isStart() {
        return started;
    }

    public void startFlip() {
        if (started) {
            return;
        }
        started = true;
        postDelayed(flipNext, INTERVAL_MS);
    }

    public void stopFilp() {
        started = false;
        removeCallbacks(flipNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flipNext);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            removeCallbacks(flipNext);
            postDelayed(flipNext, INTERVAL_MS);
        }
    }

    private void showNext() {
        int count = getChildCount();
        if (count < 2) {
            return;
        }
        final View out = getChildAt(current);
        current = (current + 1) % count;
        View in = getChildAt(current);
        int height = getHeight();
        out.animate().translationY(-height).setDuration(ANIM_MS).withEndAction(() -> {
            out.setVisibility(GONE);
            out.setTranslationY(0);
        }).start();
        in.setTranslationY(height);
        in.setVisibility(VISIBLE);
        in.animate().translationY(0).setDuration(ANIM_MS).start();
    }
}
