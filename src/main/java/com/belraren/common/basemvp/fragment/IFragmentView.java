/*
 * Title-bar and page hooks that BaseFragment implements. initTitleBar applies enableTitle,
 * getBarTitle, getBackImgRes, titleColor, backGroundColor and enableDivideLine to the shared title
 * area, and back clicks go to onBackImageClick.
 */
package com.belraren.common.basemvp.fragment;

import android.widget.LinearLayout;

import com.belraren.custom.widget.TitleBarLayout;

public interface IFragmentView {

    /**
     * 设置标题栏是否启用状态
     */
    boolean enableTitle();

    /**
     * 显示标题栏时，设置返回键图片样式
     */
    int getBackImgRes();

    /**
     * 返回键的点击事件
     */
    void onBackImageClick();

    /**
     * 获取标题栏文字
     */
    CharSequence getBarTitle();

    /**
     * 字体颜色
     */
    int titleColor();

    /**
     * 标题栏背景色
     */
    int backGroundColor();

    /**
     * 在显示标题栏时添加右侧按钮
     */
    void addTitleAction(TitleBarLayout.Action action);

    /**
     * 设置分割线
     */
    boolean enableDivideLine();
    /**
     * 重置标题样式
     */
    void initTitleBar();

    /**
     * 获取title容器
     */
    LinearLayout getTitleRootLayout();

    /**
     * 添加页面埋点
     */
    void addTractUrl();

    /**
     * Called when the camera button in the empty layout is tapped.
     */
    void onPublishDynamicClick();
}
