/*
 * A floating widget that shows a circular countdown progress, a coin amount, a collected/total
 * count badge and a login prompt, and that the user can drag around the screen. onDraw records the
 * screen size and the view's own size, and onTouchEvent then uses these to clamp the drag and to
 * tell a tap from a drag. The countdown starts with setmTotalSeconds, which resets the state;
 * setProgress then adds elapsed increments and fires countDownComplete at most once, when the
 * total is reached. setCountNum updates the badge and replays one of two Lottie frame ranges, and
 * tapping the login tips area calls goLogin.
 */
package com.belraren.custom.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bbsdk.custom.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class FloatView extends RelativeLayout implements View.OnClickListener {
    private CircleProgressView circleProgressView;
    private LottieAnimationView animationView;
    private LinearLayout rewardLayout;
    private RelativeLayout loginTipsLayout;
    private TextView coinText, goldText, tipText, countText;
    private LinearLayout goldenLayout;
    private ImageView triangleView;
    private Context context;
    private FloatViewCallListener callListener;
    /**
     * currentProgress holds the seconds consumed so far and totalSeconds the full duration; the
     * percentage shown is derived from both.
     */
    private long currentProgress, totalSeconds;
    /**
     * Set once the countdown reaches 100 percent, so setProgress stops adding and the callback is
     * not fired again; only setmTotalSeconds clears it.
     */
    private boolean completed;
    /**
     * Stays true until the finger moves more than 20 px from the down point; on ACTION_UP it
     * decides between performClick and snapping back to the edge.
     */
    private boolean clickable = true;
    private int totalCount = 0;
    private int currentCount = 0;
    /**
     * touchX/touchY are the finger's offset inside the view at ACTION_DOWN, and
     * rawTouchX/rawTouchY are the same point in screen coordinates.
     */
    private float touchX, touchY, rawTouchX, rawTouchY;
    /**
     * Filled in by onDraw and zero before the first draw, so the drag clamping relies on at least
     * one draw having happened.
     */
    private int screenWidth, screenHeight, width, height;
    private boolean movable = true;

    /**
     * Passing false disables dragging and also switches the badge, tip, count text, progress track
     * and triangle to darker resources; passing true only sets the flag and leaves the current
     * styling unchanged.
     */
    public void setCanMove(boolean can) {
        movable = can;
        if (!can) {
            if (goldenLayout != null) {
                goldenLayout.setBackground(getContext().getResources().getDrawable(R.drawable.shape_11_black6));
                tipText.setBackground(getContext().getResources().getDrawable(R.drawable.shape_5_black12));
                countText.setTextColor(Color.parseColor("#F26B59"));
                circleProgressView.setNormalBarColor(Color.parseColor("#1f000000"));
                triangleView.setImageResource(R.drawable.shape_left_triangle_black12);
            }
        }
    }

    public interface FloatViewCallListener {
        /**
         * 倒计时完成
         */
        void countDownComplete();

        /**
         * 跳转登录
         */
        void goLogin();
    }

    public void setFloatViewCallListener(FloatViewCallListener listener) {
        callListener = listener;
    }

    public long getmCurrentProgress() {
        return currentProgress;
    }

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_float_count_down, this);
        circleProgressView = findViewById(R.id.circle_progress);
        animationView = findViewById(R.id.iv_float_bg);
        rewardLayout = findViewById(R.id.ll_get_reward);
        loginTipsLayout = findViewById(R.id.rlLoginTips);
        goldText = findViewById(R.id.t_gold);
        countText = findViewById(R.id.tv_float_count);
        goldenLayout = findViewById(R.id.ll_float_golden);
        tipText = findViewById(R.id.tv_float_tip);
        triangleView = findViewById(R.id.ivTriangle);
        coinText = findViewById(R.id.tv_float_gold);
        this.context = context;
        loginTipsLayout.setOnClickListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        width = canvas.getWidth();
        height = canvas.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When dragging is off, default View handling applies, so normal click listeners still
        // work.
        if (!movable) return super.onTouchEvent(event);
        float starX, starY, moveX, moveY;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                clearAnimation();
                clickable = true;
                touchX = event.getX();
                touchY = event.getY();
                rawTouchX = event.getRawX();
                rawTouchY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Subtracting the in-view offset from the raw finger position gives the new
                // left/top edge on screen, which keeps the grabbed point under the finger; for
                // example, grabbing at x=30 with the finger at raw 230 gives starX=200.
                starX = event.getRawX() - touchX;
                starY = event.getRawY() - touchY;
                if (clickable && (Math.abs(event.getRawX() - rawTouchX) > 20 || Math.abs(event.getRawY() - rawTouchY) > 20)) {
                    clickable = false;
                }
                // This keeps the view fully on screen horizontally; with screenWidth 1080 and
                // width 200, a starX of 950 becomes 880 and a negative starX becomes 0.
                if (starX < 0) {
                    moveX = 0;
                } else if (starX + width > screenWidth) {
                    moveX = screenWidth - width;
                } else {
                    moveX = starX;
                }
                if (starY < 0) {
                    moveY = 0;
                } else if ((starY + height) > screenHeight) {
                    moveY = screenHeight - height;
                } else {
                    moveY = starY;
                }
                // Vertical movement is applied only inside a band below 110dp from the top and
                // above 169dp plus the view height from the bottom, and only after 20 px of
                // vertical travel. Outside that band Y stays where it was. At a density of 3 the
                // band is 330 < moveY < screenHeight - 507 - height.
                if (moveY > dp2px(110) && moveY < screenHeight - dp2px(169) - height && Math.abs(event.getRawY() - rawTouchY) > 20) {
                    setY(moveY);
                }
                // Horizontal movement starts only after 20 px of horizontal travel, so small
                // jitters during a tap do not shift the view.
                if (Math.abs(event.getRawX() - rawTouchX) > 20) {
                    setX(moveX);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (clickable) {
                    performClick();
                } else {
                    // After a drag the view slides to x = 16dp over 300 ms with deceleration, so
                    // it always returns to the left side wherever it was dropped.
                    animate().setInterpolator(new DecelerateInterpolator()).setDuration(300).x(dp2px(16)).start();
                }
                break;
            default:
                return super.onTouchEvent(event);
        }
        // Down, move and up are all consumed, so this view keeps receiving the whole gesture.
        return true;
    }


    /**
     * Uses the system display density and rounds by adding 0.5 before truncating; at density 3,
     * 16dp gives 16*3+0.5 = 48.5, which becomes 48.
     */
    public int dp2px(float value) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    /**
     * 总时长
     */
    public void setmTotalSeconds(long totalSeconds) {
        // Starts a new countdown, so the completion flag and the consumed time are cleared along
        // with the new total.
        this.completed = false;
        this.currentProgress = 0;
        this.totalSeconds = totalSeconds;
    }

    /**
     * 消耗时长
     */
    public void setCurrentProgress(long consumeSeconds) {
        this.currentProgress = consumeSeconds;
        // The integer percentage is 0 when the total is 0. For example, 45 consumed of 60 gives
        // 4500/60 = 75.
        int progress = this.totalSeconds == 0 ? 0 : (int) (consumeSeconds * 100 / this.totalSeconds);
        // This marks the countdown complete without calling countDownComplete, so a later
        // setProgress neither adds time nor fires the callback. With a total of 0 and 0 consumed,
        // the equality also marks it complete.
        if (progress >= 100 || consumeSeconds == this.totalSeconds) {
            this.completed = true;
        }
        circleProgressView.setProgress(progress);
    }

    public void setCoin(int amount) {
        if (amount > 0) {
            coinText.setText(String.valueOf(amount));
        }
    }

    public void setCountNum(int currentCount, int totalCount, boolean isShowCount) {
        this.currentCount = currentCount;
        this.totalCount = totalCount;
        // The badge is hidden when it is not requested or when totalCount is below 1, but its text
        // is updated in either case.
        goldenLayout.setVisibility(isShowCount && totalCount >= 1 ? VISIBLE : GONE);
        countText.setText(currentCount + "/" + totalCount);
        // Frames 31–62 play once every count has been collected (current equals total and is above
        // 0), and frames 0–30 play otherwise; the animation restarts on every call.
        if (this.currentCount > 0 && this.currentCount == this.totalCount) {
            animationView.setMinAndMaxFrame(31, 62);
        } else {
            animationView.setMinAndMaxFrame(0, 30);
        }
        animationView.playAnimation();
    }

    /**
     * Adds an elapsed increment to the consumed time and is ignored when no total is set or the
     * countdown is already complete. For example, with a total of 60 and 58 consumed, adding 3
     * gives 61, which is 101 percent, so the callback fires and completed is set.
     */
    public void setProgress(long progress) {
        if (this.totalSeconds != 0 && !this.completed) {
            this.currentProgress = this.currentProgress + progress;
            int per = (int) (this.currentProgress * 100 / this.totalSeconds);
            if (per >= 100) {
                if (this.callListener != null) {
                    this.callListener.countDownComplete();
                }
                this.completed = true;
            }
            circleProgressView.setProgress(per);
        }
    }

    public void setImageBackground(int resId) {
    }

    /**
     * 设置进度条大小、半径、边框大小
     **/
    public void setCircleProgressSize(int size) {
        if (circleProgressView == null) {
            return;
        }
        // LayoutParams here resolves to RelativeLayout.LayoutParams, so the cast requires the
        // progress view's parent to be a RelativeLayout.
        LayoutParams params = (LayoutParams) circleProgressView.getLayoutParams();
        params.width = size;
        params.height = size;
        circleProgressView.setLayoutParams(params);
    }

    public void setCircleProgressBorderSize(int size) {
        if (circleProgressView == null) {
            return;
        }
        circleProgressView.setNormalBarSize(size);
        circleProgressView.setReachBarSize(size);
    }

    public void setCircleProgressRadius(int radius) {
        if (circleProgressView == null) {
            return;
        }
        circleProgressView.setRadius(radius);
    }

    /**
     * The login tips are shown only while the user is not logged in.
     */
    public void showLoginTips(boolean isLogin) {
        loginTipsLayout.setVisibility(isLogin ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (this.callListener != null) {
            this.callListener.goLogin();
        }
        // Reports the click to the Sensors Data auto-track helper, after the listener has been
        // notified.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
