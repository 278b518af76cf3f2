/*
 * Tracks app-wide activity lifecycles with one callback object that init registers on the
 * Application. It mirrors creation and destruction into ActivityStack and counts started
 * activities. When the count rises to 1 it reports onFront, and when it falls to 0 it reports
 * onBack and sets isBackground. All state is static, so it is shared by the whole process.
 */
package com.belraren.common.base.activity.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Description: 全局监听APP生命周期变化
 */
public class ActivityLifeManager implements  Application.ActivityLifecycleCallbacks{

    private static ActivityLifeManager instance = new ActivityLifeManager();

    private static String tag = ActivityLifeManager.class.getSimpleName();

    public static int stateCount = 0 ;//计数器
    public static boolean isBackground = false ;
    /**
     * Only one listener is held, and each call to addAppStatusListener replaces the previous one.
     */
    private static OnAppStatusListener listener ;

    public interface OnAppStatusListener {
        /**
         * 回到前台
         */
        void onFront();
        /**
         * 回到后台
         */
        void onBack();
    }
    public static void addAppStatusListener(OnAppStatusListener listener){
        ActivityLifeManager.listener = listener ;
    }

    public static void init(Application application){
        // Nothing is counted or reported until this has been called with the Application.
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static ActivityLifeManager get(){
        return instance;
    }

    private ActivityLifeManager(){}

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        ActivityStack.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

        // Android starts the new activity before stopping the old one, so during navigation the
        // count goes A start 1, B start 2, A stop 1, and it never reaches 0 in between.
        stateCount ++ ;
        isBackground = false ;
        Log.d("Life", "start");
        // Only the change from 0 to 1 counts as returning to the front; later starts do not
        // trigger onFront.
        if(stateCount == 1){
            if(listener != null){
                listener.onFront();
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        stateCount -- ;
        // isBackground becomes true once the count reaches 0 or lower, and the next
        // onActivityStarted sets it back to false.
        setRunState();
        if(stateCount == 0){
            if(listener != null){
                listener.onBack();
            }
        }
        Log.d("Life", "stop");
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        ActivityStack.getInstance().finishActivity(activity);
    }

    public static int getStateCount() {
        return stateCount;
    }

    public static void setRunState() {
        if (stateCount <= 0) {
            isBackground = true;
        }
    }

}
