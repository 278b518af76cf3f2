// Stand-in for the draralio content SDK (not available here): MVP presenter base. YLBaseFragment creates it from the
// fragment's type argument, gives it the view (ui) and creates its model from the presenter's own type argument.
package com.draralio.sdk.common.ui.mvp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.draralio.sdk.common.util.BaseApp;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class YLPresenter<V, M extends YLModel> {
    protected WeakReference<V> ui;
    protected M model;
    private Handler mainHandler;

    @SuppressWarnings("unchecked")
    void attach(V view) {
        ui = new WeakReference<>(view);
        model = (M) createModel();
        if (model != null) {
            model.setPresenter(this);
        }
    }

    /** Reads the arguments of the view; runs before the view is built. */
    public void initIntentData() {
    }

    /** Loads the page's data; runs once the view is built. */
    public void initData() {
    }

    public void onDestroy() {
        if (model != null) {
            model.onDestroy();
        }
    }

    /** Runs the task on the main thread while the view is alive. */
    public void doUITask(final Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (ui != null && ui.get() != null) {
                task.run();
            }
            return;
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (ui != null && ui.get() != null) {
                    task.run();
                }
            }
        });
    }

    public void showToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        doUITask(new Runnable() {
            @Override
            public void run() {
                Context context = null;
                if (ui.get() instanceof Fragment) {
                    context = ((Fragment) ui.get()).getContext();
                }
                if (context == null) {
                    context = BaseApp.get();
                }
                if (context != null) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private Object createModel() {
        Class<?> type = getClass();
        while (type != null && type != YLPresenter.class) {
            Type generic = type.getGenericSuperclass();
            if (generic instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) generic).getActualTypeArguments()) {
                    if (argument instanceof Class && YLModel.class.isAssignableFrom((Class<?>) argument)) {
                        return newInstance((Class<?>) argument);
                    }
                }
            }
            type = type.getSuperclass();
        }
        return null;
    }

    static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }
}
