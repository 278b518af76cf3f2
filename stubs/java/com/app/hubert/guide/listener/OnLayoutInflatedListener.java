// Replacement for NewbieGuide (not served here): called with a guide page's inflated layout so the caller can wire
// its views.
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
