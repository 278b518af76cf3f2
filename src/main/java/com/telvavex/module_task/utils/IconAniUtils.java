/*
 * Plays a group of Lottie views one after another in an endless loop. setUpAniNum adds the number
 * of entries that have a link to aniCount, and addAni collects views until that many have arrived,
 * then starts playback. When each animation ends, its listener is removed and the next view in the
 * list plays, wrapping back to the first. clear stops playback and resets the count and list, so
 * the expected order is clear, setUpAniNum, then one addAni call per view.
 */
package com.telvavex.module_task.utils;

import android.animation.Animator;
import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.belraren.net.http.response.TaskActiveListResponse;

import java.util.ArrayList;
import java.util.List;

public class IconAniUtils {
    private static ArrayList<LottieAnimationView> aniViews = new ArrayList<>();
    private static LottieAnimationView currentAniView = null;
    private static int currentIndex;

    private static int aniCount = 0;

    /**
     * Stops only the view that is currently playing; the other collected views are never started
     * outside the playback chain.
     */
    public static void clear() {
        aniCount = 0;
        aniViews.clear();
        if (currentAniView != null) {
            currentAniView.pauseAnimation();
            currentAniView.removeAllAnimatorListeners();
            currentAniView = null;
        }
    }

    /**
     * Playback starts only on the exact call that brings the list size up to aniCount. For
     * example, with two linked entries, the second addAni starts view 0, and later calls that go
     * past the count do not restart it.
     */
    public static void addAni(LottieAnimationView aniView) {
        aniViews.add(aniView);
        if (aniViews.size() == aniCount) {
            playNextAni();
        }

    }

    private static void playNextAni() {
        LottieAnimationView aniView = nextAniView();
        playAni(aniView);
    }

    private static void playAni(final LottieAnimationView aniView) {
        currentAniView = aniView;
        aniView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                aniView.pauseAnimation();
                aniView.removeAllAnimatorListeners();
                aniView.clearAnimation();
                // Listeners are removed before moving on, so each view has at most one end
                // listener and the chain continues one view at a time.
                playAni(nextAniView());
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        aniView.playAnimation();
    }

    private static LottieAnimationView nextAniView() {
        // The index wraps at aniCount; with aniCount = 2, the order is 0, 1, 0, 1, and so on.
        if (currentIndex > aniCount - 1) {
            currentIndex = 0;
        }
        LottieAnimationView view = aniViews.get(currentIndex);
        currentIndex++;
        return view;
    }

    /**
     * Adds to aniCount rather than resetting it, so calling this twice without clear doubles the
     * expected number of views.
     */
    public static void setUpAniNum(List<TaskActiveListResponse> activeLists) {

        for (int i = 0; i < activeLists.size(); i++) {
            if (!TextUtils.isEmpty(activeLists.get(i).link)) {
                aniCount++;
            }
        }
    }

}
