// Replacement for NewbieGuide (not served here): the full-screen view of one guide page: it dims the screen with the
// page's background colour except over the highlighted views, holds the page's layout, sends taps on a
// highlight to that highlight's click listener and other taps to the Controller.
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

class GuideLayout extends FrameLayout {

    private final GuidePage page;
    private final Controller controller;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    GuideLayout(Context context, GuidePage page, Controller controller) {
        super(context);
        this.page = page;
        this.controller = controller;
        setWillNotDraw(false);
        setClickable(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    void inflatePage() {
        if (page.getLayoutResId() == 0) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(page.getLayoutResId(), this, false);
        addView(view);
        if (page.getOnLayoutInflatedListener() != null) {
            page.getOnLayoutInflatedListener().onLayoutInflated(view, controller);
        }
    }

    private RectF boundsOf(HighLight highLight) {
        View view = highLight.getView();
        if (view == null) {
            return null;
        }
        int[] target = new int[2];
        int[] self = new int[2];
        view.getLocationInWindow(target);
        getLocationInWindow(self);
        float left = target[0] - self[0] - highLight.getPadding();
        float top = target[1] - self[1] - highLight.getPadding();
        return new RectF(left, top, left + view.getWidth() + 2 * highLight.getPadding(),
                top + view.getHeight() + 2 * highLight.getPadding());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(page.getBackgroundColor());
        for (HighLight highLight : page.getHighLights()) {
            RectF bounds = boundsOf(highLight);
            if (bounds == null) {
                continue;
            }
            if (highLight.getShape() == HighLight.Shape.ROUND_RECTANGLE) {
                canvas.drawRoundRect(bounds, highLight.getRound(), highLight.getRound(), clearPaint);
            } else {
                canvas.drawRect(bounds, clearPaint);
            }
        }
        canvas.restoreToCount(saved);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        for (HighLight highLight : page.getHighLights()) {
            if (highLight.getOptions() == null || highLight.getOptions().getOnClickListener() == null) {
                continue;
            }
            RectF bounds = boundsOf(highLight);
            if (bounds != null && bounds.contains(event.getX(), event.getY())) {
                highLight.getOptions().getOnClickListener().onClick(this);
                return true;
            }
        }
        controller.onOutsideTap();
        return true;
    }
}
