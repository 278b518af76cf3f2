/*
 * Builds every screen from one shared layout: a title bar, a content container the subclass fills,
 * and a loading/empty/error view that takes the content's place. onCreate runs init, which sets up
 * the status bar, inflates the base layout, finds and styles the shared views, calls onCreateView
 * with the content container, and then resolves the presenter. The show*Layout methods swap
 * visibility between the content and state views. onDestroy releases the presenter and the
 * ButterKnife binder, then calls reset.
 */
package com.belraren.common.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belraren.common.R;
import com.belraren.common.base.ErrorException;
import com.belraren.common.base.IBaseState;
import com.belraren.common.base.LoadingOrEmptyLayout;
import com.belraren.common.base.mvp.IBaseContract;
import com.belraren.common.event.BaseActivityEvent;
import com.belraren.common.utils.ActivityManagerUtil;
import com.belraren.common.utils.TransparentBarUtil;
import com.belraren.custom.widget.TitleBarLayout;

public abstract class BaseContainerActivity<P extends IBaseContract.IPresenter> extends BaseActivity implements IBaseState,
        LoadingOrEmptyLayout.OnReloadClickListener, IBaseContract.IView {


    protected ViewGroup mRootContainer;
    protected ViewGroup mContentContainer;
    protected LoadingOrEmptyLayout mLoadingOrEmptyLayout;
    protected LinearLayout mTitleLayout;
    protected TitleBarLayout mTitleBarLayout;

    protected View mViewDivide;
    /**
     * Subclasses assign this when they bind views in onCreateView; onDestroy unbinds it and sets
     * it to null.
     */
    protected Unbinder mUnbinder;

    /**
     * 当前Presenter,可能为空
     */
    private P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }



    public void init(){
        //初始化沉浸式
        TransparentBarUtil.setStatusBar(this,isStatusBarEnabled(),statusBarTextDark(),statusBarColor() == 0 ? R.color.transparent : statusBarColor());
        //初始化业务Activity框架
        setContentView(R.layout.activity_base_container);

        initDefaultView();

        // This runs after onCreateView, but getPresenter creates the presenter lazily, so a
        // subclass may already call it from onCreateView.
        presenter = getPresenter();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    protected abstract void onCreateView(LayoutInflater inflater, ViewGroup container);


    protected void initDefaultView() {
        mRootContainer = (ViewGroup) findViewById(R.id.layout_base_root);
        mContentContainer = (ViewGroup) findViewById(R.id.layout_base_content);

        mTitleLayout = (LinearLayout) findViewById(R.id.layout_base_title);
        mTitleBarLayout = (TitleBarLayout) findViewById(R.id.title_bar);
        mViewDivide =  findViewById(R.id.v_title_bottom_divide);
        mLoadingOrEmptyLayout = (LoadingOrEmptyLayout) findViewById(R.id.layout_base_loading_empty);

        // The title row and the state view start hidden: the title appears only once
        // setTitleBarText is called, and the state view only when a show*Layout method runs.
        mTitleLayout.setVisibility(View.GONE);
        mLoadingOrEmptyLayout.setVisibility(View.GONE);
        mLoadingOrEmptyLayout.setOnReloadClickListener(this);

        mTitleBarLayout.setTitleSize(18);
        mTitleBarLayout.setImmersive(true);//初始化沉浸
        mTitleBarLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleBarLayout.setTitleColor(getResources().getColor(R.color.color_text1));
        mTitleBarLayout.setLeftImageResource(R.drawable.icon_black_back_new);
        mTitleBarLayout.setLeftClickFinish();

        // The subclass inflates its own layout into mContentContainer only after every shared view
        // has been found and styled, so it can restyle them safely.
        onCreateView(LayoutInflater.from(this),mContentContainer);
    }

    protected void setTitleBarText(@StringRes int resId) {
        setTitleBarText(getString(resId));
    }

    protected void setTitleBarText(String text){
        setTitleBarText(text,false);
    }

    protected void setTitleBarText(CharSequence text) {
        setTitleBarText(text,false);
    }

    protected void setTitleBarText(CharSequence text,boolean showDivide) {
        // A null or empty title becomes "", and showing any title also makes the whole title row
        // visible.
        mTitleBarLayout.setTitle(TextUtils.isEmpty(text) ? "" : text);
        mTitleLayout.setVisibility(View.VISIBLE);
        // The divider under the title stays hidden unless the two-argument overload is called with
        // true.
        mViewDivide.setVisibility(showDivide ? View.VISIBLE : View.GONE);
    }

    protected void setTitleLeftResource(int resLayout){
        mTitleBarLayout.setLeftImageResource(resLayout);
    }

    /**
     * 设置TitleBar的背景色
     *
     * @param colorId 颜色资源id
     */
    protected void setTitleBackgroundColor(@ColorRes int colorId) {
        mTitleBarLayout.setBackgroundColor(getResources().getColor(colorId));
    }
    /**
     * 设置TitleBar的背景图
     *
     * @param colorId 图片资源id
     */
    protected void setTitleBackgroundDrawable(@DrawableRes int colorId) {
        mTitleBarLayout.setBackground(getResources().getDrawable(colorId));
    }

    /**
     * 设置TitleBar的标题颜色
     *
     * @param colorId 颜色资源id
     */
    protected void setTitleTextColor(@ColorRes int colorId) {
        mTitleBarLayout.setTitleColor(getResources().getColor(colorId));
    }

    protected void addTitleAction(TitleBarLayout.Action action){
        mTitleBarLayout.addAction(action);
    }

    /**
     * 透明度
     *
     * @param alpha
     */
    protected void setTitleAlpha(float alpha) {

    }

    @Override
    public void showLoadingLayout() {
        // Each state method sets the content container and the state view to opposite
        // visibilities, so only one of them shows at a time.
        mContentContainer.setVisibility(View.GONE);
        mLoadingOrEmptyLayout.setVisibility(View.VISIBLE);
        mLoadingOrEmptyLayout.showLoadingLayout();
    }

    @Override
    public void showNetErrorLayout() {
        mContentContainer.setVisibility(View.GONE);
        mLoadingOrEmptyLayout.setVisibility(View.VISIBLE);
        mLoadingOrEmptyLayout.showNetErrorLayout();
    }

    @Override
    public void showEmptyDataLayout() {
        // With no message given, the empty state shows the R.string.error_empty_data text.
        showEmptyDataLayout(getString(R.string.error_empty_data));
    }

    @Override
    public void showEmptyDataLayout(String emptyMsg) {
        mContentContainer.setVisibility(View.GONE);
        mLoadingOrEmptyLayout.setVisibility(View.VISIBLE);
        mLoadingOrEmptyLayout.showEmptyDataLayout(emptyMsg);
    }

    @Override
    public void showContentLayout() {
        mContentContainer.setVisibility(View.VISIBLE);
        mLoadingOrEmptyLayout.setVisibility(View.GONE);
        mLoadingOrEmptyLayout.showContentLayout();
    }

    public void setBackgroundColor(@ColorInt int color) {
        mContentContainer.setBackgroundColor(color);
    }

    public void setStateViewHeight(int height) {
        // The existing layout params are changed in place and then set again, so the new height
        // causes a new layout pass.
        ViewGroup.LayoutParams layoutParams = mLoadingOrEmptyLayout.getLayoutParams();
        layoutParams.height = height;
        mLoadingOrEmptyLayout.setLayoutParams(layoutParams);
    }

    public void replaceEmptyDataLayout(@LayoutRes int layoutRes) {
        // Inflating with a null parent means the root's layout attributes from the XML have no
        // parent to apply to, and the view is always placed with Gravity.TOP.
        View layout = LayoutInflater.from(this).inflate(layoutRes, null);
        replaceEmptyDataLayout(layout, Gravity.TOP);
    }

    public void replaceEmptyDataLayout(View emptyDataLayout, int gravity) {
        mLoadingOrEmptyLayout.replaceEmptyDataLayout(emptyDataLayout, gravity);
    }

    @Override
    public void showErrorToast(Throwable throwable) {
        // Only ErrorException produces a toast. Any other Throwable, or an error kind not listed
        // here, is silently ignored.
        if (throwable instanceof ErrorException) {
            ErrorException exception = (ErrorException) throwable;
            switch (exception.error) {
                case NETWORK:
                    ToastUtils.showShort(R.string.error_network_connect);
                    break;
                case SYSTEM:
                    ToastUtils.showShort(R.string.error_system);
                    break;
                case CUSTOM:
                    // CUSTOM errors show the exception's own message text instead of a fixed
                    // string resource.
                    ToastUtils.showShort(exception.message);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onReload() {
        // The state view's reload button reaches subclasses through onReloadData, which does
        // nothing unless it is overridden.
        onReloadData();
    }

    protected void onReloadData() {

    }

    /**
     * @return 是否开启沉浸式状态栏
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * @return 状态栏背景色(资源id)
     */
    @ColorRes
    public int statusBarColor() {
        return 0;
    }

    /**
     * @return 状态栏字体和图标颜色, true 为黑色, false 为白色, 默认 true
     */
    public boolean statusBarTextDark() {
        return true;
    }


    @Override
    public void update() {

    }

    @Override
    public void reset() {

    }



    protected P getPresenter() {
        if (presenter == null) {
            // When providePresenter returns null (the default), presenter stays null and every
            // call asks providePresenter again.
            presenter = providePresenter(this);
        }
        return presenter;
    }

    protected P providePresenter(Context context){
        return null;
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
    @Override
    public <T> void onEvent(BaseActivityEvent<T> event){
        super.onEvent(event);

    }

    @Override
    public void onDestroy() {
        // The base class first unregisters EventBus and removes the activity from the manager,
        // then the presenter and view bindings are released.
        super.onDestroy();
        //实例化了就要销毁
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        reset();
    }

    protected boolean isRecoveryProcess() {
        return true;
    }

    protected void finishAllActivity() {
        ActivityManagerUtil.getAppManager().finishAllActivity();
    }


    protected void showFragment(Fragment fragment){
        FragmentUtils.show(fragment);
    }

    protected void hideFragment(Fragment fragment){
        FragmentUtils.hide(fragment);
    }

    protected void replaceFragment(@IdRes int containerViewId, Fragment fragment){
        // Replacing or adding a fragment goes through this activity's support FragmentManager,
        // while showing and hiding act on a fragment that is already attached.
        FragmentUtils.replace(getSupportFragmentManager(),fragment,containerViewId);
    }

    protected void addFragment(@IdRes int containerViewId, Fragment fragment){
        FragmentUtils.add(getSupportFragmentManager(),fragment,containerViewId);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
