// Stand-in for Baidu Mobads SDK (not served here): interstitial callbacks.
package com.baidu.mobads;

public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdFailed(String reason);

    void onAdClick(InterstitialAd ad);

    void onAdDismissed();
}
