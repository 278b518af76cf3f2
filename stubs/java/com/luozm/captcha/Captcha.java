// Replacement for the Captcha slider library (com.luozm.captcha, not served here): a picture with
// a cut-out, a slider that moves the cut piece, and success/failure judged from where the piece is
// released.
package com.luozm.captcha;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Random;

public class Captcha extends LinearLayout {
    /** Failures allowed before onMaxFailed. */
    private static final int MAX_FAILED = 3;
    /** Slider range; the piece travels across the picture in these steps. */
    private static final int SLIDER_MAX = 1000;

    private final Random random = new Random();
    private final PuzzleView puzzleView;
    private final SeekBar slider;
    private final TextView messageView;
    private CaptchaListener listener;
    private int failCount;
    /** When the current attempt began, for the time reported with onAccess. */
    private long startTime;
    private boolean done;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        FrameLayout frame = new FrameLayout(context);
        puzzleView = new PuzzleView(context);
        frame.addView(puzzleView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setBackgroundColor(0x99000000);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(GONE);
        frame.addView(messageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        slider = new SeekBar(context);
        slider.setMax(SLIDER_MAX);
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                puzzleView.setPieceFraction(progress / (float) SLIDER_MAX);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                messageView.setVisibility(GONE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                judge();
            }
        });
        reset(true);
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    public void setBitmap(int resId) {
        puzzleView.setBitmap(BitmapFactory.decodeResource(getResources(), resId));
        reset(false);
    }

    /** Loads the picture from a URL; the puzzle shows once it arrives. */
    public void setBitmap(String url) {
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                puzzleView.setBitmap(resource);
                reset(false);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** Uses a freshly drawn picture: a random two-colour gradient with random circles on it. */
    public void setRanDomBitmap() {
        int width = 600;
        int height = 360;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new LinearGradient(0, 0, width, height, randomColor(), randomColor(), Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, paint);
        paint.setShader(null);
        for (int i = 0; i < 12; i++) {
            paint.setColor(randomColor() & 0xAAFFFFFF);
            canvas.drawCircle(random.nextInt(width), random.nextInt(height), 20 + random.nextInt(60), paint);
        }
        puzzleView.setBitmap(bitmap);
        reset(false);
    }

    /**
     * Starts a new attempt: the cut-out moves to a new place and the slider goes back to the start.
     * The failure count is cleared only when clearFailed is true.
     */
    public void reset(boolean clearFailed) {
        if (clearFailed) {
            failCount = 0;
        }
        done = false;
        puzzleView.newHole(random);
        slider.setProgress(0);
        slider.setEnabled(true);
        messageView.setVisibility(GONE);
        startTime = SystemClock.elapsedRealtime();
    }

    private void judge() {
        if (done) {
            return;
        }
        String message = null;
        if (puzzleView.isPieceInHole()) {
            done = true;
            slider.setEnabled(false);
            if (listener != null) {
                message = listener.onAccess(SystemClock.elapsedRealtime() - startTime, this);
            }
        } else {
            failCount++;
            if (failCount >= MAX_FAILED) {
                done = true;
                slider.setEnabled(false);
                if (listener != null) {
                    message = listener.onMaxFailed();
                }
            } else if (listener != null) {
                message = listener.onFailed(failCount, this);
            }
        }
        if (message != null && message.length() > 0) {
            messageView.setText(message);
            messageView.setVisibility(VISIBLE);
        }
    }

    private int randomColor() {
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    public interface CaptchaListener {
        /** The piece was released on the cut-out; time is the attempt's length in ms. Returns the message shown. */
        String onAccess(long time, Captcha captcha);

        /** The piece was released elsewhere; failCount counts the misses so far. Returns the message shown. */
        String onFailed(int failCount, Captcha captcha);

        /** The misses reached the maximum; the slider stays locked. Returns the message shown. */
        String onMaxFailed();

        /** Called by the host when the puzzle was not solved in time. */
        void onTimeOut();
    }

    /** Draws the picture scaled to the width, the cut-out and the piece at the slider's place. */
    private static class PuzzleView extends View {
        private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Paint holePaint = new Paint();
        private final Paint edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Bitmap bitmap;
        /** Cut-out position as fractions of the picture, and the piece's current left edge. */
        private float holeX;
        private float holeY;
        private float pieceFraction;

        PuzzleView(Context context) {
            super(context);
            holePaint.setColor(0xAA000000);
            edgePaint.setStyle(Paint.Style.STROKE);
            edgePaint.setColor(Color.WHITE);
            edgePaint.setStrokeWidth(3);
        }

        void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            requestLayout();
            invalidate();
        }

        /** Piece side as a fraction of the width. */
        private static final float PIECE = 0.18f;

        void newHole(Random random) {
            // The cut-out sits in the right part, away from where the piece starts.
            holeX = 0.35f + random.nextFloat() * (1f - PIECE - 0.35f);
            holeY = 0.1f + random.nextFloat() * 0.5f;
            pieceFraction = 0;
            invalidate();
        }

        void setPieceFraction(float fraction) {
            pieceFraction = fraction;
            invalidate();
        }

        /** The piece's left edge within a twentieth of the width of the cut-out's. */
        boolean isPieceInHole() {
            return Math.abs(pieceLeft() - holeX) <= 0.05f;
        }

        private float pieceLeft() {
            return pieceFraction * (1f - PIECE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = bitmap == null ? width / 2 : width * bitmap.getHeight() / Math.max(1, bitmap.getWidth());
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null) {
                return;
            }
            int width = getWidth();
            int height = getHeight();
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), bitmapPaint);
            float side = PIECE * width;
            float top = holeY * height;
            float holeLeft = holeX * width;
            canvas.drawRect(holeLeft, top, holeLeft + side, top + side, holePaint);
            // The piece shows the part of the picture under the cut-out.
            float scale = bitmap.getWidth() / (float) width;
            Rect source = new Rect((int) (holeLeft * scale), (int) (top * scale),
                    (int) ((holeLeft + side) * scale), (int) ((top + side) * scale));
            float pieceLeft = pieceLeft() * width;
            RectF target = new RectF(pieceLeft, top, pieceLeft + side, top + side);
            canvas.drawBitmap(bitmap, source, target, bitmapPaint);
            canvas.drawRect(target, edgePaint);
        }
    }
}
