/*
 * Plays a set of Lottie animation views one at a time in an endless cycle, using static state
 * shared by every caller. setUpAniNum must run first, because it fixes how many views addAni waits
 * for. addAni collects views and starts playback once that many have arrived. Each view's end
 * listener detaches itself and starts the next view, wrapping back to the first. clear stops the
 * current view and empties the list.
 */
package com.telvavex.module_mine.utils;

import android.animation.Animator;
import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.belraren.net.http.response.TaskActiveListResponse;

import java.util.ArrayList;
import java.util.List;

public class IconAniUtils {
    private static ArrayList<LottieAnimationView> aniViews = new ArrayList<>();

    /**
     * Index of the view nextAni hands out next; it wraps to 0 once it passes aniCount - 1.
     */
    private static int currentIndex;

    private static LottieAnimationView currentAni = null;

    private static int aniCount = 0;

    public static void clear(){
        aniCount = 0;
        aniViews.clear();
        if (currentAni != null){
            currentAni.pauseAnimation();
            currentAni.removeAllAnimatorListeners();
            currentAni = null;
        }
    }

    public static void addAni(LottieAnimationView view){
        aniViews.add(view);
        // Playback starts only when the size equals the count exactly: with aniCount 3, the third
        // add starts it.
        if (aniViews.size() == aniCount){
            playNext();
        }
    }

    private static void playNext(){
        playAni(nextAni());
    }

    private static void playAni(LottieAnimationView view){
        currentAni = view;
        view.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Listeners are removed before moving on, so a view played again later in the
                // cycle carries only one listener.
                view.pauseAnimation();
                view.removeAllAnimatorListeners();
                view.clearAnimation();
                playAni(nextAni());
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        view.playAnimation();
    }

    private static LottieAnimationView nextAni(){
        // With aniCount 3, after handing out 0, 1 and 2 the index is 3, which is above 2, so it
        // resets to 0.
        if (currentIndex > aniCount - 1){
            currentIndex = 0;
        }
        LottieAnimationView mine = aniViews.get(currentIndex);
        currentIndex++;
        return mine;
    }

    public static void setUpAniNum(List<TaskActiveListResponse> list){
        for (int i = 0; i < list.size(); i++){
            if (!TextUtils.isEmpty(list.get(i).link)){
                // Only entries with a non-empty link are counted, and the count is added to rather
                // than reset.
                aniCount++;
            }
        }
    }
}
