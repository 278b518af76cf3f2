// Stand-in for the draralio content SDK (not available here): MVP fragment base. It creates the presenter named by the
// subclass's type argument, lets it read the arguments (initIntentData), inflates onCreateContentView, calls initView
// and then the presenter's initData, registers with YLEventEngine when useEvent() is true, and reports whether the page
// is shown (resumed, visible to the user, not hidden) through onShow.
package com.draralio.sdk.common.ui.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.draralio.sdk.common.event.YLEventEngine;
import com.draralio.sdk.common.util.BaseApp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class YLBaseFragment<P extends YLPresenter> extends Fragment {
    protected P presenter;
    protected boolean isShow;
    protected boolean isResume;
    protected boolean isVisibleToUser = true;
    protected boolean isHidden;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseApp.attach(context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) createPresenter();
        if (presenter != null) {
            presenter.attach(this);
            presenter.initIntentData();
        }
        if (useEvent()) {
            YLEventEngine.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        if (presenter != null) {
            presenter.initData();
        }
    }

    public View onCreateContentView(LayoutInflater inflater) {
        return null;
    }

    public void initView(View view) {
    }

    public boolean useEvent() {
        return false;
    }

    public boolean onBackPressed() {
        return false;
    }

    public boolean isShow() {
        return isShow;
    }

    /** Called each time the page becomes shown or stops being shown. */
    public void onShow(boolean show) {
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        updateShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        updateShow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        updateShow();
    }

    @Override
    public void setUserVisibleHint(boolean visibleToUser) {
        super.setUserVisibleHint(visibleToUser);
        isVisibleToUser = visibleToUser;
        updateShow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        YLEventEngine.getDefault().unregister(this);
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    private void updateShow() {
        boolean show = isResume && isVisibleToUser && !isHidden;
        if (show != isShow) {
            isShow = show;
            onShow(show);
        }
    }

    private Object createPresenter() {
        Class<?> type = getClass();
        while (type != null && type != YLBaseFragment.class) {
            Type generic = type.getGenericSuperclass();
            if (generic instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) generic).getActualTypeArguments()) {
                    if (argument instanceof Class && YLPresenter.class.isAssignableFrom((Class<?>) argument)) {
                        return YLPresenter.newInstance((Class<?>) argument);
                    }
                }
            }
            type = type.getSuperclass();
        }
        return null;
    }
}
