// Replacement for NewbieGuide (not served here): shows a built guide over the activity's decor view, one page at a time,
// records each showing under the guide's label (SharedPreferences "NewbieGuide", an int per label) so a guide
// that is not always-show appears once, and tells the OnGuideChangedListener when it shows and goes.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final OnGuideChangedListener onGuideChangedListener;
    private final List<GuidePage> guidePages;

    private GuideLayout currentLayout;
    private int currentIndex;
    private boolean showing;

    public Controller(Activity activity, String label, boolean alwaysShow,
                      OnGuideChangedListener onGuideChangedListener, List<GuidePage> guidePages) {
        this.activity = activity;
        this.label = label;
        this.alwaysShow = alwaysShow;
        this.onGuideChangedListener = onGuideChangedListener;
        this.guidePages = new ArrayList<>(guidePages);
    }

    /**
     * Shows the first page, unless the guide is showing, has no pages, or was shown before and is not
     * always-show.
     */
    public void show() {
        if (showing || guidePages.isEmpty() || activity == null || activity.isFinishing()) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int shown = prefs.getInt(label, 0);
        if (!alwaysShow && shown >= 1) {
            return;
        }
        prefs.edit().putInt(label, shown + 1).apply();
        showing = true;
        showPage(0);
        if (onGuideChangedListener != null) {
            onGuideChangedListener.onShowed(this);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Takes the guide off the screen.
     */
    public void remove() {
        if (!showing) {
            return;
        }
        showing = false;
        detachCurrent();
        if (onGuideChangedListener != null) {
            onGuideChangedListener.onRemoved(this);
        }
    }

    /**
     * A tap outside every clickable highlight moves on to the next page, or removes the guide after the last.
     */
    void onOutsideTap() {
        if (currentIndex + 1 < guidePages.size()) {
            showPage(currentIndex + 1);
        } else {
            remove();
        }
    }

    private void showPage(int index) {
        detachCurrent();
        currentIndex = index;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        currentLayout = new GuideLayout(activity, guidePages.get(index), this);
        decor.addView(currentLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentLayout.inflatePage();
    }

    private void detachCurrent() {
        if (currentLayout != null && currentLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) currentLayout.getParent()).removeView(currentLayout);
        }
        currentLayout = null;
    }
}
