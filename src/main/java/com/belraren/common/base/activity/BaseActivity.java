/*
 * Provides the common base for the app's activities. onCreate injects routed fields, optionally
 * registers with EventBus and adds the activity to the app-wide manager, and onDestroy undoes each
 * step. finish hides the soft keyboard first, and subclasses can opt in to edge-swipe back
 * navigation.
 */
package com.belraren.common.base.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.belraren.common.event.BaseActivityEvent;
import com.belraren.common.utils.ActivityManagerUtil;
import com.belraren.custom.widget.swipeback.SwipeBackLayout;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:activity基类
 */

public abstract class BaseActivity extends RxAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // useEventBus must return the same value here and in onDestroy, or register and unregister
        // will not pair up.
        if (useEventBus()) {
            // 注册 EventBus
            EventBus.getDefault().register(this);
        }
        ActivityManagerUtil.getAppManager().addActivity(this);
    }

    /**
     * 添加全局侧滑返回功能
     *
     * @param edgeFlags 只响应边界侧滑
     */
    protected void supportSwipeBackPressed(final int edgeFlags) {
        // 设置窗口背景透明
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // 移掉默认背景
        getWindow().getDecorView().setBackgroundDrawable(null);
        // Edge-swipe back works by making the window and decor background transparent, so the
        // activity underneath shows through while this one is dragged away.
        SwipeBackLayout swipeBackLayout = new SwipeBackLayout(this);

        swipeBackLayout.setEdgeTrackingEnabled(edgeFlags);
        swipeBackLayout.attachToActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        ActivityManagerUtil.getAppManager().finishActivity(this);
    }

    @Override
    public void finish() {
        // The keyboard is hidden while the window is still present, so it does not stay open over
        // the next screen.
        KeyboardUtils.hideSoftInput(this);
        super.finish();
    }

    /**
     * 事件订阅者
     * <p>
     * Subscriber 如果接收到事件, 必须要用 Subscribe 注解
     * 包含线程控制 : ThreadMode
     * 线程优先级 : Priority
     * 是否接受粘性事件 Sticky
     *
     * @param event 不为空
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(BaseActivityEvent<T> event){

    }

    /**
     * 是否使用 EventBus
     * 这里默认是 false
     * @return boolean
     */
    protected boolean useEventBus() {
        // Subclasses return true to subscribe; the empty onEvent below makes sure registration
        // finds at least one @Subscribe method.
        return false;
    }

}
