/*
 * Wraps an existing click listener so that each click also runs an optional hook and is reported
 * for analytics. On a click, the proxy first calls the original listener and then the hook. It
 * then sends a page label built from eventName, the view's group type and the view id, together
 * with the current activity. Finally, the view is handed to the Sensors Data click tracker.
 */
package com.belraren.common.utils.hook;

import android.view.View;

import com.belraren.common.utils.ActivityManagerUtil;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.net.http.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.util.AopUtil;

/**
 * @description 代理View.OnClickListener
 */
public class OnClickListenerProxy implements View.OnClickListener {

    /**
     * Runs the wrapped click listener first, then the hook, then records the click for analytics.
     */
    private View.OnClickListener wrappedListener;
    /**
     * Each constructor sets only one of hookListener and eventName. With the hook constructor,
     * eventName stays null, and String.format writes the literal "null" as the first part of the
     * label.
     */
    private HookListenerContract.OnClickListener hookListener;
    private String eventName;

    public OnClickListenerProxy(View.OnClickListener listener, String eventName) {
        this.wrappedListener = listener;
        this.eventName = eventName;
    }

    public OnClickListenerProxy(View.OnClickListener listener, HookListenerContract.OnClickListener hookerListener) {
        this.wrappedListener = listener;
        this.hookListener = hookerListener;
    }

    @Override
    public void onClick(View v) {

        if (wrappedListener != null) {
            wrappedListener.onClick(v);
        }

        if (hookListener != null) {
            hookListener.doInListener(v);
        }

        // A null view is only logged and gets no label report, but it is still passed to
        // trackViewOnClick.
        if (v == null) {
            LogUtils.e("hookClick", "v==null");
        } else {
            String className = AopUtil.getViewGroupTypeByReflect(v);
            String viewID = AopUtil.getViewId(v);
            // If eventName is "home" and the two lookups return "Button" and "btn_ok", the label
            // is "home_Button_btn_ok".
            String page = String.format("%s_%s_%s", eventName,className,viewID);
            PMReportEventUtils.reportUMButtonClick(ActivityManagerUtil.getAppManager().currentActivity(),page);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
