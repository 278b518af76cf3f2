package com.belraren.common.basemvp.activity;

import android.app.Activity;

import com.belraren.custom.widget.TitleBarLayout;

/**
 * Activity页面结构:标题栏、内容布局、状态布局与初始化顺序(initIntentData -> initTitleBar ->
 * initStatusViewLayout -> initView -> initData)。
 */
public interface IActivityView {

    /**
     * 子类内容布局,加载到公共布局的flContainer中
     */
    int getContentViewId();

    /**
     * 标题栏文字
     */
    CharSequence getBarTitle();

    /**
     * 读取Intent参数
     */
    void initIntentData();

    /**
     * 设置标题栏
     */
    void initTitleBar();

    /**
     * 初始化加载状态布局
     */
    void initStatusViewLayout();

    /**
     * 初始化view
     */
    void initView();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 左上角返回图标
     */
    int getBackImgRes();

    /**
     * 返回图标点击
     */
    void onBackImageClick();

    /**
     * 标题文字颜色资源
     */
    int titleColor();

    /**
     * 标题栏右侧文字颜色资源
     */
    int actionTitleColor();

    /**
     * 标题栏背景色(颜色值)
     */
    int backGroundColor();

    /**
     * 标题栏背景图资源,非0时优先于backGroundColor
     */
    int TitleBackGround();

    /**
     * 标题栏右侧按钮
     */
    void addTitleAction(TitleBarLayout.Action action);

    /**
     * 标题栏下分割线
     */
    void setDivideLine(boolean isLine);

    /**
     * 标题栏显示/隐藏
     */
    void setTitleBarEnable(boolean isVisible);

    Activity getActivity();
}
