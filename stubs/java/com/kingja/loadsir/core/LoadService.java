// Replacement for LoadSir (not served here): takes the registered content view's place in its parent with a frame
// holding the content and, on demand, the status pages; showCallback shows one status page instead of the
// content, showSuccess shows the content again.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoadService {

    private final Context context;
    private final View successView;
    private final FrameLayout loadLayout;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
    private final Map<Class<? extends Callback>, View> views = new HashMap<>();

    LoadService(View target, List<Callback> callbackList, Callback.OnReloadListener onReloadListener) {
        this.context = target.getContext();
        this.successView = target;
        this.onReloadListener = onReloadListener;
        for (Callback callback : callbackList) {
            if (!callbacks.containsKey(callback.getClass())) {
                callbacks.put(callback.getClass(), callback);
            }
        }
        if (!(target.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException("the registered view needs a parent");
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeViewAt(index);
        loadLayout = new FrameLayout(context);
        parent.addView(loadLayout, index, lp);
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    public void showSuccess() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (View view : views.values()) {
                    view.setVisibility(View.GONE);
                }
                successView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void showCallback(final Class<? extends Callback> status) {
        checkRegistered(status);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                View shown = viewOf(status);
                for (View view : views.values()) {
                    view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
                }
                successView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs the transport on that status page's view (created if needed).
     */
    public LoadService setCallBack(final Class<? extends Callback> status, final Transport transport) {
        checkRegistered(status);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                transport.order(context, viewOf(status));
            }
        });
        return this;
    }

    private void checkRegistered(Class<? extends Callback> status) {
        if (!callbacks.containsKey(status)) {
            throw new IllegalArgumentException(status.getName() + " was not added to the LoadSir builder");
        }
    }

    private View viewOf(Class<? extends Callback> status) {
        View view = views.get(status);
        if (view != null) {
            return view;
        }
        final Callback callback = callbacks.get(status);
        view = LayoutInflater.from(context).inflate(callback.onCreateView(), loadLayout, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback.onReloadEvent(context, v)) {
                    return;
                }
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        view.setVisibility(View.GONE);
        loadLayout.addView(view);
        views.put(status, view);
        return view;
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            loadLayout.post(action);
        }
    }
}
