// Stand-in for Tencent GDT (YLH) ad SDK (not served here): one self-rendered image ad titled "AD" with no image url. Binding sets
// the clickable views to report clicks and reports exposure when the container is (or gets) attached to a window.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public class NativeUnifiedADData {

    /** 1 = image, 2 = video */
    private static final int PATTERN_IMAGE = 1;

    private NativeADEventListener eventListener;
    private NativeAdContainer container;
    private View.OnAttachStateChangeListener attachListener;
    private boolean exposed;

    NativeUnifiedADData() {
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    public String getTitle() {
        return "AD";
    }

    public String getDesc() {
        return "AD";
    }

    public String getImgUrl() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
        if (container != null && container.isAttachedToWindow()) {
            expose();
        }
    }

    public void bindAdToView(Context context, NativeAdContainer adContainer, FrameLayout.LayoutParams logoParams,
                             List<View> clickableViews) {
        this.container = adContainer;
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            }
        };
        if (clickableViews != null) {
            for (View view : clickableViews) {
                if (view != null) {
                    view.setOnClickListener(click);
                }
            }
        }
        attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                expose();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        };
        adContainer.addOnAttachStateChangeListener(attachListener);
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
    }

    public void destroy() {
        if (container != null) {
            container.removeOnAttachStateChangeListener(attachListener);
        }
        eventListener = null;
    }

    private void expose() {
        if (!exposed && eventListener != null) {
            exposed = true;
            eventListener.onADExposed();
        }
    }
}
