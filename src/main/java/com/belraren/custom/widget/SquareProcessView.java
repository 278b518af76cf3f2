/*
 * Draws progress along the outline of the view: a frame stroke, then a progress stroke over it
 * that fills the top edge, then the right edge, then the bottom edge from right to left. XML
 * attributes give the colours, stroke width, text size, starting progress and plan; loadAttributes
 * reads them and builds the paints once. setCurrentPogress turns an outside step into internal
 * units and invalidates, and onDraw stores the canvas in a field for the edge helpers. When plan
 * is 1 only the top edge is drawn.
 */
package com.belraren.custom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bbsdk.custom.R;

public class SquareProcessView extends View {

    private Context context;
    //frame attributes
    private int strokeColor = 0xFF000000;
    /**
     * In pixels. A stroke is centred on its path, so along the view's border only half of this
     * width is visible.
     */
    private float strokeWidth = 5;
    private Paint framePaint;

    //progress attributes
    private int progressColor = 0xFFFF0000;
    private Paint progressPaint;
    /**
     * A value of 1 selects the top-edge-only layout and a different step mapping; any other value
     * gives the three-edge layout.
     */
    private int plan;

    //text attributes
    private int textColor = 0xFF0000FF;
    private float textSize = 10;
    private Paint textPaint;

    private int progress;
    /**
     * Assigned at the start of each onDraw; the draw helpers rely on it, so they work only during
     * drawing.
     */
    private Canvas canvas;

    public SquareProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SquareProcessView);
        progress = attributes.getInteger(R.styleable.SquareProcessView_currentPogress, 0);
        plan = attributes.getInteger(R.styleable.SquareProcessView_plan, 0);
        strokeColor = attributes.getColor(R.styleable.SquareProcessView_strokeColor,
                ContextCompat.getColor(context, R.color.main));
        strokeWidth = attributes.getDimension(R.styleable.SquareProcessView_strokeWith, strokeWidth);
        progressColor = attributes.getColor(R.styleable.SquareProcessView_progressColor,
                ContextCompat.getColor(context, R.color.main));
        textColor = attributes.getColor(R.styleable.SquareProcessView_textColor,
                ContextCompat.getColor(context, R.color.main));
        textSize = attributes.getDimension(R.styleable.SquareProcessView_textSize, textSize);
        // Recycled only after every read. The paints are built afterwards so they take the XML
        // values, and colours missing from XML fall back to the main colour resource.
        attributes.recycle();
        initPaints();
    }

    private void initPaints() {
        framePaint = new Paint();
        framePaint.setColor(strokeColor);
        framePaint.setStrokeWidth(strokeWidth);
        framePaint.setAntiAlias(true);
        framePaint.setStyle(Paint.Style.STROKE);
        initProgressPaint();
        initTextPaint();
    }

    private void initProgressPaint() {
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
    }

    private void initTextPaint() {
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(textSize);
    }

    /**
     * With plan 1 the step is reduced by 6, so step 6 gives 0. Otherwise steps below 7 are doubled
     * (6 → 12, top full), and later steps get 6 added (7 → 13 fills the right edge and the first
     * twenty-fourth of the bottom; 30 → 36 fills the bottom).
     */
    public void setCurrentPogress(int pogress) {
        if (plan == 1) {
            this.progress = pogress - 6;
        }else {
            if (pogress < 7) {
                this.progress = pogress*2;
            }else {
                this.progress = pogress - 6 + 12;
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        // The frame is drawn first so the progress stroke is painted on top of it.
        drawFrame();
        drawProgress(progress);
    }

    private void drawFrame() {
        if (plan == 1) {
            drawTopEdge();
        }else {
            drawTopEdge();
            drawRightEdge();
            drawBottomEdge();
        }
    }

    private void drawTopEdge() {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(canvas.getWidth(), 0);
        canvas.drawPath(path, framePaint);
    }

    private void drawRightEdge() {
        Path path = new Path();
        path.moveTo(canvas.getWidth(), 0);
        path.lineTo(canvas.getWidth(), canvas.getHeight());
        canvas.drawPath(path, framePaint);
    }

    private void drawBottomEdge() {
        Path path = new Path();
        path.moveTo(canvas.getWidth(), canvas.getHeight());
        path.lineTo(0, canvas.getHeight());
        canvas.drawPath(path, framePaint);
    }

    // The top edge fills first; once it is full the right edge and then the bottom edge follow.
    private void drawProgress(int pogress) {
        float topProgress = 0;
        float rightProgress = 0;
        float bottomProgress = 0;
        // Plan 1 lets the top edge take up to 24 units, otherwise 12. Above 37 all three stay 0
        // and no progress is drawn. Once the top is full, the right edge is drawn at full height,
        // with no partial state.
        if (pogress <= (plan == 1 ? 24 : 12)) {
            topProgress = (float) pogress;
        } else if (pogress <= 12+25) {
            topProgress = 12;
            rightProgress = 1;
            bottomProgress = (float) (pogress - 12);
        }
        if (plan == 1) {
            drawTopProgress(topProgress);
        }else {
            drawTopProgress(topProgress);
            drawRightProgress(rightProgress);
            drawBottomProgress(bottomProgress);
        }
    }

    /**
     * End x is width / 12 * topProgress; for example, width 240 and 6 units give 120.
     */
    private void drawTopProgress(float topProgress) {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo((float) (canvas.getWidth())/12f * topProgress, 0);
        canvas.drawPath(path, progressPaint);
    }

    private void drawRightProgress(float rightProgress) {
        Path path = new Path();
        path.moveTo(canvas.getWidth(), 0);
        path.lineTo(canvas.getWidth(), (float) (canvas.getHeight()/1f)*rightProgress);
        canvas.drawPath(path, progressPaint);
    }

    /**
     * Drawn leftwards from the bottom-right corner to x = width / 24 * |bottomProgress - 24|. With
     * width 240, 0 gives 240 (nothing drawn), 8 gives 160 and 24 gives 0 (whole edge).
     */
    private void drawBottomProgress(float bottomProgress) {
        Path path = new Path();
        path.moveTo(canvas.getWidth(), canvas.getHeight());
        path.lineTo((canvas.getWidth()/24f) * Math.abs(bottomProgress-24f), canvas.getHeight());
        canvas.drawPath(path, progressPaint);
    }
}
