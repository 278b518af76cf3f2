/*
 * A floating 60 dp countdown bubble added directly to the activity's window through WindowManager.
 * It starts near the top-left corner and stays hidden until show is called. Because the
 * constructor adds the view to the window, destory is needed to cancel the ticking task and remove
 * it. startProgress schedules progressRunnable, which raises the circular progress by one each
 * second up to 100. Dragging moves the window by rewriting layoutParams. When the finger lifts
 * after a drag, the bubble snaps to the nearer left or right edge and is kept at least 44 dp from
 * the top.
 */
package com.belraren.custom.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bbsdk.custom.R;

public class FloatCountDownView extends RelativeLayout {

    // 吸附方向
    private static final int SIDE_LEFT = 0;
    private static final int SIDE_RIGHT = 1;
    private static final int SIDE_TOP = 3;
    private static final int SIDE_BOTTOM = 4;

    /**
     * Touch position inside the view at ACTION_DOWN. It is subtracted from raw screen coordinates
     * so the bubble does not jump under the finger.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    /**
     * Screen coordinates of the latest event, which updatePosition uses.
     */
    private float rawY;
    private float rawX;
    private boolean dragging;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private int screenWidth, screenHeight;
    private int viewSize;
    private CircleProgressView circleProgress;
    private int progress;
    private int maxProgress;
    Handler handler = new Handler();

    public FloatCountDownView(Activity mContext) {
        super(mContext);

        LayoutInflater.from(mContext).inflate(R.layout.layout_float_count_down, this);
        circleProgress = findViewById(R.id.circle_progress);

        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        viewSize = computeSize(metrics.densityDpi);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        // With top-left gravity, layoutParams.x and y are pixel offsets from the window's top-left
        // corner.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = viewSize;
        layoutParams.height = viewSize;
        layoutParams.x = dp2px(16);
        layoutParams.y = dp2px(89);



        windowManager.addView(this, layoutParams);

        // Added to the window first and then hidden, so show only has to change visibility.
        hide();
    }


    private int computeSize(int densityDpi) {
        return dp2px(60);
    }

    public void show() {
        if (isShown()) {
            return;
        }
        setVisibility(View.VISIBLE);

    }

    public void startProgress() {
        maxProgress = 100;
        // The first step comes one second later. progress keeps its current value, so the count
        // continues from where it is.
        handler.postDelayed(progressRunnable, 1000);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void destory() {
        // The callback is removed before the view leaves the window, so no later tick touches a
        // detached progress view.
        handler.removeCallbacks(progressRunnable);
        hide();
        windowManager.removeViewImmediate(this);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.rawX = event.getRawX();
        this.rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move becomes a drag once the finger has travelled more than a third of
                // viewSize on either axis from the down point. At density 3 that is 180 / 3 = 60
                // px. From then on, every move repositions the window.
                if (dragging) {
                    updatePosition();
                    dragging = true;
                } else if (Math.abs(touchOffsetX - event.getX()) > (viewSize / 3)
                        || (Math.abs(touchOffsetY - event.getY()) > (viewSize / 3))) {

                    updatePosition();
                    dragging = true;
                }
                break;

            case MotionEvent.ACTION_UP:
                // Only a real drag snaps. Events still go to the superclass, so a tap keeps normal
                // click handling.
                if (dragging) {
                    snapToEdge();
                }
                dragging = false;
                touchOffsetY = 0;
                touchOffsetX = 0;
                break;
        }
        return super.onTouchEvent(event);
    }

    private void snapToEdge() {
        int[] location = new int[2];
        this.getLocationOnScreen(location);

        int cellX;

        // Compares the view's left edge with the screen center minus half its width, which amounts
        // to comparing the two centers. With screenWidth 1080 and width 180, the threshold is 450,
        // so a left edge at 400 snaps left.
        if (location[0] < (screenWidth / 2 - this.getWidth() / 2)) {
            cellX = SIDE_LEFT;
        } else {
            cellX = SIDE_RIGHT;
        }
        moveToSide(cellX);
    }


    private void moveToSide(int cellX) {
        Log.e("FloatCountDownView", "wmParams.y=" + layoutParams.y + ",dp2px(44)=" + dp2px(44));
        switch (cellX) {
            case SIDE_LEFT:
                layoutParams.x = dp2px(16);
                if (layoutParams.y < dp2px(44)) {
                    layoutParams.y = dp2px(44);
                }
                break;
            case SIDE_RIGHT:
                // Mirrors the 16 dp left inset. With screenWidth 1080, viewSize 180 and 48 px for
                // 16 dp, x becomes 852.
                layoutParams.x = screenWidth - viewSize - dp2px(16);
                if (layoutParams.y < dp2px(44)) {
                    layoutParams.y = dp2px(44);
                }
                break;
            case SIDE_TOP:
                layoutParams.y = 0;
                break;
            case SIDE_BOTTOM:
                layoutParams.y = screenHeight - viewSize;
                break;
        }
        windowManager.updateViewLayout(this, layoutParams);
    }

    private void updatePosition() {
        layoutParams.x = (int) (rawX - touchOffsetX);
        // Places the top-left corner under the finger minus the grab offset, then shifts up by one
        // twenty-fifth of the screen height, 96 px on a 2400 px screen.
        layoutParams.y = (int) (rawY - touchOffsetY - screenHeight / 25);
        windowManager.updateViewLayout(this, layoutParams);
    }

    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling once maxProgress is reached. maxProgress is 0 until startProgress
            // runs, so nothing advances before that.
            if (progress < maxProgress) {
                progress ++;
                circleProgress.setProgress(progress);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public int getStatusBarHeight() {
        return getSystemDimension(Resources.getSystem(), "status_bar_height");
    }

    private int getSystemDimension(Resources resources, String resName) {
        int result = 0;
        // getIdentifier returns 0 when the name is not found, so the result stays 0 in that case.
        int resourceId = resources.getIdentifier(resName, "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
