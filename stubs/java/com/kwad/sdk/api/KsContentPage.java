// Stand-in for Kuaishou ad/content SDK (not served here): the short-video content page. Its fragment shows a plain text; when the
// fragment resumes the page is entered (or resumed) and its item starts (or resumes) playing, when it pauses
// both pause, and leaving the view leaves the page.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class KsContentPage {

    private final KsScene scene;
    private PageListener pageListener;
    private VideoListener videoListener;
    private PageFragment fragment;

    KsContentPage(KsScene scene) {
        this.scene = scene;
    }

    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new PageFragment();
            fragment.page = this;
        }
        return fragment;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public static class ContentItem {
        public int position;

        ContentItem(int position) {
            this.position = position;
        }
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public static class PageFragment extends Fragment {
        private KsContentPage page;
        private final ContentItem item = new ContentItem(0);
        private boolean entered;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setText("Kuaishou content");
            view.setGravity(Gravity.CENTER);
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (page == null) {
                return;
            }
            if (!entered) {
                entered = true;
                if (page.pageListener != null) {
                    page.pageListener.onPageEnter(item);
                }
                if (page.videoListener != null) {
                    page.videoListener.onVideoPlayStart(item);
                }
            } else {
                if (page.pageListener != null) {
                    page.pageListener.onPageResume(item);
                }
                if (page.videoListener != null) {
                    page.videoListener.onVideoPlayResume(item);
                }
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (page == null) {
                return;
            }
            if (page.pageListener != null) {
                page.pageListener.onPagePause(item);
            }
            if (page.videoListener != null) {
                page.videoListener.onVideoPlayPaused(item);
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (page != null && entered && page.pageListener != null) {
                page.pageListener.onPageLeave(item);
            }
            entered = false;
        }
    }
}
