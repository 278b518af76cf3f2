// Stand-in for ByteDance Pangle (CSJ) openadsdk (not served here): a draw feed ad exposing its view.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTDrawFeedAd {
    View getAdView();
}
