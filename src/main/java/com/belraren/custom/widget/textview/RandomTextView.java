package com.belraren.custom.widget.textview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 数字滚动文字：start() 后每一位数字从 0 开始向上滚动，停在 setText 设定的数字上，全部停下后回调 onComplete。
 * setPianyilian(n) 为每位之间的偏移量：第 i 位（从左起）多滚 i * n 步，n 为 0 时各位同时停下。
 */
public class RandomTextView extends AppCompatTextView {

    private static final long FRAME_DELAY = 40;
    private static final int BASE_STEPS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int pianyilian;
    private String target;
    private int frame;
    private OnExecuteStatusListener listener;

    public RandomTextView(Context context) {
        super(context);
    }

    public RandomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RandomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPianyilian(int pianyilian) {
        this.pianyilian = Math.max(0, pianyilian);
    }

    public void setOnExecuteStatusListener(OnExecuteStatusListener listener) {
        this.listener = listener;
    }

    public void start() {
        handler.removeCallbacks(ticker);
        target = getText().toString();
        frame = 0;
        handler.post(ticker);
    }

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            frame++;
            StringBuilder sb = new StringBuilder(target.length());
            boolean rolling = false;
            int digitIndex = 0;
            for (int i = 0; i < target.length(); i++) {
                char c = target.charAt(i);
                if (c < '0' || c > '9') {
                    sb.append(c);
                    continue;
                }
                int steps = BASE_STEPS + digitIndex * pianyilian;
                digitIndex++;
                if (frame < steps) {
                    rolling = true;
                    // 第 steps 帧正好落到目标数字
                    int value = ((c - '0') - (steps - frame)) % 10;
                    sb.append((char) ('0' + (value + 10) % 10));
                } else {
                    sb.append(c);
                }
            }
            setText(sb);
            if (rolling) {
                handler.postDelayed(this, FRAME_DELAY);
            } else if (listener != null) {
                listener.onComplete();
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(ticker);
    }

    public interface OnExecuteStatusListener {
        void onComplete();
    }
}
