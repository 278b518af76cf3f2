/*
 * A guide overlay that counts down five seconds on a circular progress ring, then shrinks its
 * content onto a target view. startProgress schedules tickRunnable. Each second it raises elapsed,
 * updates the percentage and the remaining-seconds text, and on the fourth tick starts startScale.
 * startScale fades the background and count text while the guide root scales down and slides to
 * targetView's position. When that animation set ends, the root is hidden and the listener, if one
 * is set, gets animationFinish.
 */
package com.belraren.custom.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bbsdk.custom.R;

public class FloatGuideView extends RelativeLayout {

    private CircleProgressView circleProgress;
    private RelativeLayout guideRoot;
    private View targetView;
    private View bgView;
    private TextView countText;
    private Context context;

    /**
     * Stays 0 until startProgress runs. elapsed is never reset, so a second countdown in the same
     * view ticks only if elapsed is still below totalSeconds.
     */
    private int totalSeconds;
    private int elapsed;
    Handler handler = new Handler();
    private FloatGuideViewCallListener callListener;

    public void setFloatViewCallListener(FloatGuideViewCallListener callListener) {
        this.callListener = callListener;
    }

    public FloatGuideView(Context context) {
        this(context, null);
    }

    public FloatGuideView(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    public FloatGuideView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);

        LayoutInflater.from(mContext).inflate(R.layout.layout_float_guide_count_down, this);
        circleProgress = findViewById(R.id.circle_progress);
        guideRoot = findViewById(R.id.rl_guide_root);
        targetView = findViewById(R.id.target_view);
        countText = findViewById(R.id.tv_count);
        bgView = findViewById(R.id.v_bg);
        this.context = mContext;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


    }

    //开始计时
    public void startProgress() {
        totalSeconds = 5;
        handler.postDelayed(tickRunnable, 1000);
    }

    Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Integer percent of the countdown. At elapsed 3 of 5 the ring shows 60 and the text
            // shows 2 seconds left. At 5 the ring shows 100 and the text shows 0, and the next run
            // stops rescheduling.
            if (elapsed < totalSeconds) {
                elapsed++;
                // The one-second shrink begins at tick 4, so it ends about when the last tick
                // lands.
                if (elapsed == 4) {
                    startScale();
                }
                int percent = elapsed * 100 / totalSeconds;
                circleProgress.setProgress(percent);
                countText.setText(String.format("浏览内容%d秒后\n获得奖励", totalSeconds - elapsed));
                handler.postDelayed(this, 1000L);
            }
        }
    };

    //开始缩放
    public void startScale() {
        // The offset is the gap between guideRoot's and targetView's positions in this layout, so
        // the root's top-left moves onto the target's.
        Animation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE,0,
                Animation.ABSOLUTE, -(guideRoot.getX() - targetView.getX()),
                Animation.ABSOLUTE,0,
                Animation.ABSOLUTE, -(guideRoot.getY() - targetView.getY()));
        translateAnimation.setDuration(1000);

        // 轴心类型 -1 按绝对坐标处理
        Animation scaleAnimation = new ScaleAnimation(
                1, 0.37f,
                1, 0.37f,
                -1, 0.37f,
                -1, 0.37f);
        scaleAnimation.setDuration(1000);

        // false lets each child animation keep its own interpolator. Fill-after holds the final
        // scaled and moved state until the end callback hides the root.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(scaleAnimation);
        set.setFillAfter(true);
        set.addAnimation(translateAnimation);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                guideRoot.setVisibility(GONE);
                if (callListener != null) {
                    callListener.animationFinish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The same alpha animation is started on both the background and the count text. Its end
        // callback hides only countText.
        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(1000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                countText.setVisibility(GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bgView.startAnimation(animation);
        countText.startAnimation(animation);
        guideRoot.startAnimation(set);



    }

    public int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Lets the host react once the shrink has finished and the guide root is gone.
     */
    public interface FloatGuideViewCallListener {
        void animationFinish();
    }
}
