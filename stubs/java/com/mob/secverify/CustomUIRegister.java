// Stand-in for MobTech SecVerify CustomUIRegister (not served here): keeps the app's custom views
// for the authorization page and wires their clicks to the listener.
package com.mob.secverify;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CustomUIRegister {

    private static final List<View> customViews = new ArrayList<>();

    public static void addCustomizedUi(List<View> views, final CustomViewClickListener listener) {
        customViews.clear();
        if (views == null) {
            return;
        }
        customViews.addAll(views);
        for (View view : views) {
            if (listener != null) {
                view.setOnClickListener(listener::onClick);
            }
        }
    }
}
