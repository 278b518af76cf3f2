/*
 * Sets up every screen that extends it. onCreate may reset the orientation of a translucent window
 * on Android 8.0, then registers with EventBus and ARouter. When layoutResID() is non-zero it
 * inflates the layout, binds ButterKnife views, creates the presenter and calls init(), in that
 * order. onDestroy undoes the same steps. useEventBus() must return the same value at create and
 * destroy so registration and unregistration match.
 */
package com.belraren.common.basemvp.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.event.BaseEvent;
import com.belraren.common.utils.ActivityManagerUtil;
import com.belraren.common.utils.hook.HookClickUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * P is the presenter type; it is created lazily through ProvidePresent() and held in mPresent
 * until onDestroy clears it.
 */
public abstract class BaseActivity<P extends BaseMvpPresent> extends RxAppCompatActivity {
    private Unbinder unbinder;


    protected P mPresent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /**
         * 8.0 上的透明主题 Activity 不能指定方向,先把当前 Activity 的方向重置为未指定。
         */
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            // Runs before super.onCreate, which is where API 26 rejects a fixed orientation on a
            // translucent window.
            resetScreenOrientation();
        }
        super.onCreate(savedInstanceState);

        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        ARouter.getInstance().inject(this);

        // When layoutResID() is 0 the content view, bindings, presenter and init() are all
        // skipped, but the activity is still registered with the manager and push agent below.
        if (layoutResID() != 0) {
            setContentView(layoutResID());

            // Binding runs after setContentView so ButterKnife finds views in the inflated layout;
            // the returned Unbinder is released in onDestroy.
            unbinder = ButterKnife.bind(this);

            // The presenter exists before init(), so init() and the hooks it calls can use
            // mPresent.
            mPresent = getPresent();

            init();
        }
        ActivityManagerUtil.getAppManager().addActivity(this);
        PushAgent.getInstance(this).onAppStart();

    }


    /**
     * 通过反射把当前 Activity 的方向设为未指定。
     *
     * @return true :설정 성공, false: 설정 실패
     */
    private boolean resetScreenOrientation() {
        try {
            // Writes -1 (SCREEN_ORIENTATION_UNSPECIFIED) into the platform's private mActivityInfo
            // field; any reflection failure is printed and reported as false.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        //fix Only fullscreen activities can request orientation
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            //8.0 반투명 액티비티는 방향을 설정하지 않는다
        } else {
            // Reached only off API 26 or for opaque windows; on API 26 a translucent activity's
            // request is dropped without error.
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * 반사를 통해 현재 Activity가 투명 여부를 판정한다。
     *
     * @return
     */
    private boolean isTranslucentActivity() {
        boolean result = false;
        TypedArray typedArray = null;
        try {
            // Reads the internal R.styleable.Window attribute array, resolves it against this
            // activity's theme and passes it to the static ActivityInfo.isTranslucentOrFloating;
            // any failure leaves the result false, and the TypedArray is recycled in every case.
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getField("Window");
            int[] windowStyleable = (int[]) windowField.get(null);
            typedArray = obtainStyledAttributes(windowStyleable);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            result = (boolean) method.invoke(null, typedArray);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        return result;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, gained or lost, so the click hook is applied again each
        // time.
        HookClickUtils.getInstance().startHook(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    /**
     * BaseActivity销毁
     */
    @Override
    public void onDestroy() {
        // The keyboard is hidden first, while the window is still attached.
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The presenter's own onDestroy runs before mPresent is cleared, and the activity is then
        // handed to ActivityManagerUtil's finishActivity.
        if (mPresent != null) {
            mPresent.onDestroy();
        }
        ActivityManagerUtil.getAppManager().finishActivity(this);
        mPresent = null;
    }

    /**
     * EventBus 事件，默认不处理，子类按需复写。
     *
     * @param event
     * @param <T>
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(BaseEvent<T> event) {
    }

    /**
     * 需要注册 EventBus 的时候设置为true
     *
     * @return
     */
    protected boolean useEventBus() {
        // Default false; a subclass returning true is registered in onCreate, unregistered in
        // onDestroy, and receives onEvent on the main thread.
        return false;
    }


    /**
     * 初始化。
     */
    public abstract void init();

    /**
     * 布局。
     *
     * @return layoutId
     */
    public abstract int layoutResID();

    public abstract P ProvidePresent();

    /**
     * ProvidePresent() is called only while mPresent is null, so repeated calls return the same
     * instance until onDestroy clears it.
     */
    public P getPresent() {
        if (mPresent == null)
            mPresent = ProvidePresent();//初始化present
        return mPresent;
    }
}
