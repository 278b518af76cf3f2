/*
 * Adds nothing to NativeAdContainer from the com.qq.e ads library; each of its three constructors
 * passes its arguments straight to the matching super constructor.
 */
package com.dravitro.adlibrary.sdk.view;

import android.content.Context;
import android.util.AttributeSet;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class BBNativeAdContainer extends NativeAdContainer {

    public BBNativeAdContainer(Context context) {
        super(context);
    }

    public BBNativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BBNativeAdContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
