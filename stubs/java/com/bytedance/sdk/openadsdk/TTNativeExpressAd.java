// Stand-in for ByteDance Pangle (CSJ) openadsdk (not served here): an express (template) ad whose view is a plain "AD" text. render() reports
// success at the slot's size; the show is reported when the view is attached to a window, a click on it as a click. The interaction
// (interstitial) ad shows in a dialog with a close button.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTNativeExpressAd {

    private final AdSlot adSlot;
    private final TextView adView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener interactionListener;
    private ExpressVideoAdListener videoAdListener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.adSlot = adSlot;
        adView = new TextView(context);
        adView.setText("AD");
        adView.setGravity(Gravity.CENTER);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null) {
                    interactionListener.onAdClicked(v, 1);
                }
            }
        });
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (interactionListener != null) {
                    interactionListener.onAdShow(v, 1);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        this.videoAdListener = listener;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setSlideIntervalTime(int intervalTime) {
    }

    public View getExpressAdView() {
        return adView;
    }

    public void render() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (videoAdListener != null) {
                    videoAdListener.onVideoLoad();
                }
                if (interactionListener != null) {
                    interactionListener.onRenderSuccess(adView, adSlot.getExpressViewAcceptedWidth(),
                            adSlot.getExpressViewAcceptedHeight());
                }
            }
        });
    }

    /**
     * The interstitial is a dialog over the activity: the ad view at the slot's size (its show is reported when it is attached)
     * and a close button; its dismissal (the close or the back key) reports onAdDismiss to an AdInteractionListener.
     */
    public void showInteractionExpressAd(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        float dp = activity.getResources().getDisplayMetrics().density;
        FrameLayout frame = new FrameLayout(activity);
        adView.setBackgroundColor(Color.LTGRAY);
        frame.addView(adView, new FrameLayout.LayoutParams((int) (adSlot.getExpressViewAcceptedWidth() * dp),
                (int) (adSlot.getExpressViewAcceptedHeight() * dp)));
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setPadding((int) (12 * dp), (int) (8 * dp), (int) (12 * dp), (int) (8 * dp));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        frame.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        dialog.setContentView(frame);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (interactionListener instanceof AdInteractionListener) {
                    ((AdInteractionListener) interactionListener).onAdDismiss();
                }
            }
        });
        dialog.show();
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        interactionListener = null;
        videoAdListener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }
}
