// Replacement for NewbieGuide (not served here): options of a highlighted view; its click listener runs when the
// highlighted area of the guide is tapped.
package com.app.hubert.guide.model;

import android.view.View;

public class HighlightOptions {

    private View.OnClickListener onClickListener;

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public static class Builder {
        private final HighlightOptions options = new HighlightOptions();

        public Builder setOnClickListener(View.OnClickListener listener) {
            options.onClickListener = listener;
            return this;
        }

        public HighlightOptions build() {
            return options;
        }
    }
}
