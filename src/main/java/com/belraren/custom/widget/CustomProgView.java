/*
 * Shows a horizontal progress bar with a thumb that travels along it, a percentage label, and a
 * finish image that replaces the label at 100. XML attributes supply the starting progress and
 * color, then initView inflates the layout, finds the child views and places the thumb. Placement
 * needs measured widths, so both initThumbPosition and setProg defer that work with thumb.post
 * until after layout. The first posted task stores thumbWidth, and later tasks use it to center
 * the thumb on the progress point.
 */
package com.belraren.custom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bbsdk.custom.R;
import com.belraren.custom.widget.shape.ShapeRelativeLayout;

public class CustomProgView extends RelativeLayout {

    private HorizontalProgressBar progressBar;
    private TextView progressText;
    private ShapeRelativeLayout thumb;
    private ImageView finishImage;
    private int progress;
    private int progressColor;
    private int thumbWidth;
    /**
     * Inset in pixels at each end of the thumb's travel. Field initializers run after the
     * superclass constructor, so getResources is already usable here.
     */
    private int thumbMargin = dpToPx(16);


    public CustomProgView(Context context) {
        super(context);
        initView(context);
    }

    public CustomProgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before initView so the progress read from XML is the value setProg applies. The
        // one-argument constructor skips it, so progress starts at 0 there.
        loadAttributes(context, attrs);
        initView(context);
    }

    public CustomProgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initView(context);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomProgView);
        progressColor = typedArray.getColor(
                R.styleable.CustomProgView_c_hp_progress_color, Color.BLACK);
        progress = typedArray.getInt(R.styleable.CustomProgView_c_hp_progress, 0);
        typedArray.recycle();
    }

    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_prog_view, this, true);

        progressBar = view.findViewById(R.id.hProgress);
        progressBar.setProgress(progress);

        progressText = view.findViewById(R.id.hpTv);
        thumb = view.findViewById(R.id.srlProg);

        finishImage = view.findViewById(R.id.hpIvFinish);

        // Queued before setProg's task. Posted tasks run in order, so thumbWidth is filled in
        // before setProg positions the thumb.
        initThumbPosition();

        setProg(progress);

    }

    // 设置进度到进度条
    public void setProg(final int progress) {
        this.progress = progress;
        thumb.post(new Runnable() {
            @Override
            public void run() {
                // Centers the thumb on the progress point within the inset track. For example,
                // with width 1000, margin 48, thumbWidth 60 and progress 50, the center is 48 +
                // 904*0.5 = 500 and the left edge is 470. At 0 and at 100 the half-width shifts
                // below keep the thumb's edge on the margin.
                thumb.setX(thumbMargin +
                        (float) ((progressBar.getWidth() - thumbMargin * 2) * progress * 0.01) -
                        thumbWidth / 2);
                if (progress == 0) {
                    thumb.setX(thumb.getX() + thumbWidth / 2);
                }
                if (progress == 100) {
                    thumb.setX(thumb.getX() - thumbWidth / 2);
                }
                // Reads the field rather than the captured argument, so the label shows the most
                // recent setProg value even if several tasks are queued.
                progressText.setText(CustomProgView.this.progress + "%");
                progressBar.setProgress(progress);
            }
        });
        // Runs at once rather than after layout. At 100 or more the label is swapped for the
        // finish image. Below 100 the label comes back only if the image is currently showing.
        if (progress >= 100) {
            showFinish();
        } else if (finishImage.getVisibility() == View.VISIBLE) {
            progressText.setVisibility(View.VISIBLE);
            finishImage.setVisibility(View.GONE);
        }
    }

    // 显示完成
    private void showFinish() {
        progressText.setVisibility(View.GONE);
        finishImage.setVisibility(View.VISIBLE);
    }

    // 初始化滑块位置
    private void initThumbPosition() {
        thumb.post(new Runnable() {
            @Override
            public void run() {
                thumbWidth = thumb.getWidth();
                thumb.setX(thumbMargin - thumbWidth / 2);
            }
        });
    }


    private int dpToPx(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
