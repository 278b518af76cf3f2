// Replacement for NewbieGuide (not served here): entry point. with(activity or fragment) starts a Builder that collects
// the label, pages and listener; build() gives the Controller that shows the guide, show() builds and shows.
package com.app.hubert.guide;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }

    public static class Builder {
        private final Activity activity;
        private String label;
        private boolean alwaysShow;
        private OnGuideChangedListener onGuideChangedListener;
        private final List<GuidePage> guidePages = new ArrayList<>();

        Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Key under which the guide records how often it was shown.
         */
        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        /**
         * true: show every time; false (default): show only while the label has no recorded showing.
         */
        public Builder alwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
            this.onGuideChangedListener = listener;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            guidePages.add(page);
            return this;
        }

        public Controller build() {
            if (label == null || label.isEmpty()) {
                throw new IllegalArgumentException("a guide needs a label");
            }
            return new Controller(activity, label, alwaysShow, onGuideChangedListener, guidePages);
        }

        public Controller show() {
            Controller controller = build();
            controller.show();
            return controller;
        }
    }
}
