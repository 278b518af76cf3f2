package com.belraren.common.utils.hook;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 遍历页面的View树,把已设置的点击监听替换为OnClickListenerProxy,统一上报点击事件。
 * 已替换过的不再重复包装。
 */
public class HookClickUtils {

    private static final HookClickUtils instance = new HookClickUtils();

    private Method getListenerInfo;
    private Field onClickListenerField;

    private HookClickUtils() {
    }

    public static HookClickUtils getInstance() {
        return instance;
    }

    public void startHook(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        hookViews(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    private void hookViews(View view, String eventName) {
        hookView(view, eventName);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hookViews(group.getChildAt(i), eventName);
            }
        }
    }

    private void hookView(View view, String eventName) {
        if (!view.hasOnClickListeners()) {
            return;
        }
        try {
            if (getListenerInfo == null) {
                getListenerInfo = View.class.getDeclaredMethod("getListenerInfo");
                getListenerInfo.setAccessible(true);
            }
            Object listenerInfo = getListenerInfo.invoke(view);
            if (onClickListenerField == null) {
                onClickListenerField = listenerInfo.getClass().getDeclaredField("mOnClickListener");
                onClickListenerField.setAccessible(true);
            }
            View.OnClickListener listener = (View.OnClickListener) onClickListenerField.get(listenerInfo);
            if (listener != null && !(listener instanceof OnClickListenerProxy)) {
                onClickListenerField.set(listenerInfo, new OnClickListenerProxy(listener, eventName));
            }
        } catch (Exception e) {
            // 系统限制反射时放弃代理,原监听不受影响
        }
    }
}
