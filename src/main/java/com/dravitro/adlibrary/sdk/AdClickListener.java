/*
 * Abstract base listener for ad views. Clicks are reported to SensorsDataAutoTrackHelper, and
 * touches pass through because onTouch returns false.
 */
package com.dravitro.adlibrary.sdk;

import android.view.MotionEvent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public abstract class AdClickListener implements View.OnClickListener, View.OnTouchListener {

    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
