// Stand-in for Kuaishou ad/content SDK (not served here): the feed content page; its fragment shows a plain text.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class KsFeedPage {

    private final KsScene scene;
    private Fragment fragment;

    KsFeedPage(KsScene scene) {
        this.scene = scene;
    }

    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new FeedFragment();
        }
        return fragment;
    }

    public static class FeedFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setText("Kuaishou feed");
            view.setGravity(Gravity.CENTER);
            return view;
        }
    }
}
