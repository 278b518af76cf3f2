// Stand-in for Tuia Fox ad SDK (not served here): custom-rendered ad callbacks; the ad arrives as JSON.
package com.lechuan.midunovel.view;

public interface FoxNsTmListener {
    void onReceiveAd(String json);

    void onFailedToReceiveAd();

    void onAdActivityClose(String message);
}
