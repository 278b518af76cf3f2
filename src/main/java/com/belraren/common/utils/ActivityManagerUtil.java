/*
 * Keeps a process-wide stack of activities that callers push with addActivity and remove with the
 * finishActivity overloads. It answers questions about the top entry by comparing simple class
 * names. activityStack is created only on the first addActivity, so findActivity, the finish
 * methods and finishOthersActivity need at least one add before they are called. The
 * finishActivity overloads only remove stack entries; finishAllActivity is the one method that
 * calls Activity.finish. A static helper adds a Fragment to a container at most once.
 */
package com.belraren.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
 * ActivityManagerUtil
 */

public class ActivityManagerUtil {

    /**
     * Shared by every caller through this static field; the last element is treated as the top,
     * the current screen.
     */
    public static Stack<Activity> activityStack = null;
    private static ActivityManagerUtil instance = null;

    private ActivityManagerUtil() {
    }

    public static ActivityManagerUtil getAppManager() {
        if (instance == null) {
            instance = new ActivityManagerUtil();
        }
        return instance;
    }

    /**
     * 把一个activity织入到全局activity的管理:入站
     *
     * @param activity activity
     */
    public void addActivity(Activity activity) {

        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // Duplicates are not checked, so adding the same activity twice leaves two entries.
        activityStack.add(activity);

    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     *
     * @return activity
     */
    public Activity currentActivity() {
        if (activityStack != null && !activityStack.isEmpty()) {
            return activityStack.lastElement();
        } else {
            return null;
        }

    }

    public boolean isFirstLaunch() {
        // Needs at least two entries: a stack of only [LaunchActivity] returns false, while [A,
        // MainActivity] returns true.
        if (activityStack != null && !activityStack.isEmpty() && activityStack.size() >= 2) {
            return TextUtils.equals(activityStack.lastElement().getClass().getSimpleName(), "MainActivity") || TextUtils.equals(activityStack.lastElement().getClass().getSimpleName(), "LaunchActivity");
        } else {
            return false;
        }
    }

    public boolean isDetailActivityTop() {
        if (activityStack != null && !activityStack.isEmpty()) {
            // Matching by simple name treats same-named classes from different packages alike. The
            // contains check matches any name holding the substring FragmentActivity.
            return TextUtils.equals(activityStack.lastElement().getClass().getSimpleName(), "SquareDetailListActivity") ||
                    activityStack.lastElement().getClass().getSimpleName().contains("FragmentActivity")
                    || TextUtils.equals(activityStack.lastElement().getClass().getSimpleName(), "HTLongVideoDetailActivity")
                    || activityStack.lastElement().getClass().getSimpleName().contains("FragmentActivity");
        } else {
            return false;
        }
    }

    public boolean isWithdrawOrIncomeTop() {
        if (activityStack != null && !activityStack.isEmpty()) {
            return TextUtils.equals(activityStack.lastElement().getClass().getSimpleName(), "WithDrawActivity") || TextUtils.equals(activityStack.lastElement().getClass().getSimpleName(), "MyIncomeActivity");
        } else {
            return false;
        }
    }

    public boolean isWebActivityTop() {
        if (activityStack != null && !activityStack.isEmpty()) {
            return TextUtils.equals(activityStack.lastElement().getClass().getSimpleName(), "WebViewActivity");
        } else {
            return false;
        }
    }

    /**
     * Returns the oldest entry whose class matches exactly; subclasses do not match.
     */
    public Activity findActivity(Class<?> targetActivityName) {
        // 根据类查找堆栈中对应的 Activity 对象
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(targetActivityName)) {
                return activity;
            }
        }
        // 找不到目标Activity时返回为空
        return null;
    }

    /**
     * 结束当前Activity(堆栈中最后一个压入的)
     */
    public void finishActivity() {

        // lastElement throws NoSuchElementException when the stack is empty.
        Activity activity = activityStack.lastElement();

        finishActivity(activity);
    }

    /**
     * 结束指定的Activity(重载)
     */
    public void finishActivity(Activity activity) {
        if (activityStack != null) {
            if (!activityStack.isEmpty() && activity != null) {
                // Removes only the first occurrence and does not call finish(), so the activity
                // itself keeps running unless it is finished elsewhere.
                activityStack.removeElement(activity);
            }
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        Activity activity;
        // 遍历副本，避免移除时并发修改
        Iterator<Activity> iterator = new ArrayList<>(activityStack).iterator();
        while (iterator.hasNext()) {
            activity = iterator.next();
            // Every entry of the exact class is removed, not just the top one.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Unlike findActivity, this returns false when the stack was never created.
     */
    public boolean findExistActivity(Class<?> activityName) {
        // 查找堆栈中对应的 Activity 对象
        if (activityStack == null) {
            return false;
        }

        for (Activity activity : activityStack) {
            if (activity.getClass().equals(activityName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束除指定界面之外的其他界面
     */
    public void finishOthersActivity(Class<?> activityName) {
        // 遍历副本，避免移除时并发修改
        for (Activity activity : new ArrayList<>(activityStack)) {
            // All entries of activityName are kept, in their original order.
            if (!activity.getClass().equals(activityName)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // The size is read once, which holds because nothing is removed until clear() runs after
        // the loop. This is the only place here that calls finish().
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 添加fragment到指定容器中，已添加的fragment不再添加
     */
    public static void addFragmentToActivityWithTag(FragmentManager fm, Fragment fragment, int containerId, String tag) {
        // A null manager, fragment or tag makes this a no-op. The isAdded check avoids adding the
        // same fragment instance twice.
        if (fm != null && fragment != null && tag != null) {
            // Add Fragment if it's not already done
            if (!fragment.isAdded()) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(containerId, fragment, tag);
                // Allowing state loss lets the add run after onSaveInstanceState without throwing,
                // at the cost that the add may be lost when the state is restored.
                transaction.commitAllowingStateLoss();
            }
        }
    }

}
