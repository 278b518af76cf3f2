/*
 * Base fragment that inflates a fixed shell with a content container and a loading, empty or error
 * state layout, and builds the subclass content only once the fragment is visible when lazy
 * loading is on. Visibility is taken from setUserVisibleHint and stored in isVisibleToUserState,
 * which onCreateView reads. isInit records that onCreateContentViewLazy has run, and it gates the
 * lazy resume, pause, start, stop and destroy hooks. The show*Layout methods switch between the
 * content container and the state layout. The presenter is created on the first getPresenter call
 * and destroyed with the view.
 */
package com.belraren.common.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belraren.common.R;
import com.belraren.common.base.ErrorException;
import com.belraren.common.base.IBaseState;
import com.belraren.common.base.LoadingOrEmptyLayout;
import com.belraren.common.base.mvp.IBaseContract;
import com.belraren.common.event.BaseFragmentEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseContainerFragment<P extends IBaseContract.IPresenter>
        extends Fragment implements IBaseState, LoadingOrEmptyLayout.OnReloadClickListener, IBaseContract.IView {
    /**
     * Value stored in isVisibleToUserState for visible; 0 means hidden and -1 means
     * setUserVisibleHint was never called.
     */
    protected static final int VISIBLE_STATE_VISIABLE = 1;

    protected ViewGroup mRootContainer;
    protected ViewGroup mContentContainer; //内容布局
    protected LoadingOrEmptyLayout mLoadingOrEmptyLayout; //加载中布局
    /**
     * Created by getPresenter on first use and dropped in onDestroyView, so a recreated view gets
     * a new presenter.
     */
    private P presenter;
    protected Unbinder mUnbinder;
    protected Context mContext;
    /**
     * True after onFragmentStartLazy and false after onFragmentStopLazy; onStart and onStop check
     * it so they don't repeat a call that setUserVisibleHint already made.
     */
    private boolean isStarted = false;
    /**
     * Reset in onDestroyView so that a recreated view builds its content again.
     */
    protected boolean isInit = false;
    protected LayoutInflater mInflater;
    /**
     * While this is -1, loadContentIfVisible falls back to getUserVisibleHint.
     */
    protected int isVisibleToUserState = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with unregistering in onDestroy, so the subscription covers the
        // whole fragment life and not just the view.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mContext = inflater.getContext();
        View view = inflater.inflate(R.layout.fragment_base_container, container, false);
        mRootContainer = view.findViewById(R.id.layout_base_root);
        mContentContainer = view.findViewById(R.id.layout_base_content);
        mLoadingOrEmptyLayout = view.findViewById(R.id.layout_base_loading_empty);
        mLoadingOrEmptyLayout.setOnReloadClickListener(this);
        mLoadingOrEmptyLayout.setVisibility(View.GONE);
        // If the fragment is not yet visible, nothing is built here; setUserVisibleHint(true)
        // builds it later because mContentContainer is now non-null.
        loadContentIfVisible(savedInstanceState);
        return view;
    }

    private void loadContentIfVisible(@Nullable Bundle savedInstanceState) {
        // Example: a pager page marked invisible before its view exists stores 0, so the content
        // is skipped here; when the page is shown, setUserVisibleHint(true) builds it.
        boolean isVisiableToUser = isVisibleToUserState == -1 ?
                getUserVisibleHint() : (isVisibleToUserState == VISIBLE_STATE_VISIABLE);
        if (isLazyLoad()) {
            if (isVisiableToUser && !isInit) {
                isInit = true;
                // The returned View is not used, so content appears only if the subclass attaches
                // it to container itself.
                onCreateContentViewLazy(mInflater, mContentContainer);
            }
        } else {
            isInit = true;
            onCreateContentViewLazy(mInflater, mContentContainer);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisibleToUserState = isVisibleToUser ? VISIBLE_STATE_VISIABLE : 0;
        // A null mContentContainer means no view exists yet, so building waits for onCreateView.
        // onResumeLazy is called here because onResume only calls it once isInit is true.
        if (isVisibleToUser && !isInit && mContentContainer != null) {
            isInit = true;
            onCreateContentViewLazy(mInflater, mContentContainer);
            onResumeLazy();
        }
        // This also runs right after the build above, so the first showing gets create, resume and
        // start in that order.
        if (isInit && mContentContainer != null) {
            if (isVisibleToUser) {
                isStarted = true;
                onFragmentStartLazy();
            } else {
                isStarted = false;
                onFragmentStopLazy();
            }
        }
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the visible page starts here; hidden pages are started and stopped by
        // setUserVisibleHint.
        if (isInit && !isStarted && getUserVisibleHint()) {
            isStarted = true;
            onFragmentStartLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isInit && isStarted && getUserVisibleHint()) {
            isStarted = false;
            onFragmentStopLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            onResumeLazy();
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit) {
            onPauseLazy();
        }
    }

    /**
     * Returning false makes onCreateView build the content whatever the visibility.
     */
    protected boolean isLazyLoad() {
        return true;
    }

    protected void onFragmentStartLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onDestroyViewLazy() {
    }

    protected abstract View onCreateContentViewLazy(LayoutInflater inflater, ViewGroup container);

    protected abstract P providePresenter(Context context);

    protected void onReloadData() {
    }

    /**
     * 是否使用EventBus 默认不使用
     */
    protected boolean useEventBus() {
        return false;
    }

    /**
     * The default does nothing and gives every registered subclass a subscriber method; subclasses
     * override it to handle BaseFragmentEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(BaseFragmentEvent<T> event) {
    }

    @Override
    public void showLoadingLayout() {
        // The isAdded check skips calls made while the fragment is not attached, such as results
        // arriving after it was removed.
        if (isAdded()) {
            mContentContainer.setVisibility(View.GONE);
            mLoadingOrEmptyLayout.setVisibility(View.VISIBLE);
            mLoadingOrEmptyLayout.showLoadingLayout();
        }
    }

    @Override
    public void showNetErrorLayout() {
        if (isAdded()) {
            mContentContainer.setVisibility(View.GONE);
            mLoadingOrEmptyLayout.setVisibility(View.VISIBLE);
            mLoadingOrEmptyLayout.showNetErrorLayout();
        }
    }

    @Override
    public void showEmptyDataLayout() {
        showEmptyDataLayout(getString(R.string.error_empty_data));
    }

    @Override
    public void showEmptyDataLayout(String tip) {
        if (isAdded()) {
            mContentContainer.setVisibility(View.GONE);
            mLoadingOrEmptyLayout.setVisibility(View.VISIBLE);
            mLoadingOrEmptyLayout.showEmptyDataLayout(tip);
        }
    }

    @Override
    public void showContentLayout() {
        if (isAdded()) {
            mContentContainer.setVisibility(View.VISIBLE);
            mLoadingOrEmptyLayout.setVisibility(View.GONE);
            mLoadingOrEmptyLayout.showContentLayout();
        }
    }

    public void setBackgroundColor(int color) {
        mContentContainer.setBackgroundColor(color);
    }

    /**
     * 设置错误 加载中布局展示区域大小
     *
     * @param height 展示区域高度
     */
    public void setStateViewHeight(int height) {
        ViewGroup.LayoutParams layoutParams = mLoadingOrEmptyLayout.getLayoutParams();
        layoutParams.height = height;
        mLoadingOrEmptyLayout.setLayoutParams(layoutParams);
    }

    public void replaceEmptyDataLayout(@LayoutRes int resourseId) {
        // The view is inflated with no parent, so layout params from the XML root are not applied;
        // it is placed at Gravity.TOP.
        View emptyView = LayoutInflater.from(mContext).inflate(resourseId, null);
        replaceEmptyDataLayout(emptyView, Gravity.TOP);
    }

    public void replaceEmptyDataLayout(View view, int gravity) {
        mLoadingOrEmptyLayout.replaceEmptyDataLayout(view, gravity);
    }

    @Override
    public void showErrorToast(Throwable error) {
        if (error instanceof ErrorException) {
            ErrorException errorException = (ErrorException) error;
            // Other error kinds, and throwables that are not ErrorException, show no toast.
            switch (errorException.error) {
                case NETWORK:
                    ToastUtils.showShort(R.string.error_network_connect);
                    break;
                case SYSTEM:
                    ToastUtils.showShort(R.string.error_system);
                    break;
                case CUSTOM:
                    ToastUtils.showShort(errorException.message);
                    break;
            }
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void update() {
    }

    protected P getPresenter() {
        if (presenter == null) {
            // mContext is set in onCreateView, so a call made before then passes null to
            // providePresenter.
            presenter = providePresenter(mContext);
        }
        return presenter;
    }

    @Override
    public void onReload() {
        onReloadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed and the unbinder released first; the subclass hook runs while
        // isInit is still true, and then isInit is cleared so the next view builds fresh.
        super.onDestroyView();
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        if (isInit) {
            onDestroyViewLazy();
        }
        reset();
        isInit = false;
    }

    protected void showFragment(Fragment showFragment) {
        FragmentUtils.show(showFragment);
    }

    protected void hideFragment(Fragment hideFragment) {
        FragmentUtils.hide(hideFragment);
    }

    protected void replaceFragment(@IdRes int containerViewId, Fragment replaceFragment) {
        // The child fragment manager nests these fragments inside this one, inside the given
        // container view.
        FragmentUtils.replace(getChildFragmentManager(), replaceFragment, containerViewId);
    }

    protected void addFragment(@IdRes int containerViewId, Fragment addingFragment) {
        FragmentUtils.add(getChildFragmentManager(), addingFragment, containerViewId);
    }

    public boolean isInit() {
        return isInit;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
