package com.belraren.common.basemvp.contract;

/**
 * @Description: mvp协议类
 */
public class BaseMvpContract {

    /**
     * mvp中P的接口
     */
    public interface IPresent {
        /**
         * 页面销毁解绑的回调
         */
        void onDestroy();
    }

    /**
     * mvp中V的接口
     */
    public interface IVIew {


        /***
         * 是否显示网络错误视图
         * return 是/不是
         */

        boolean showNetErrorView();



        /**
         * 加载的回调
         */
        void showLoadingLayout();

        /**
         * 显示内容的回调
         */
        void showContentLayout();

        /**
         * 网络加载失败时
         */
        void showNetErrorLayout();

        /**
         * 显示空数据展示布局
         */
        void showEmptyLayout();

        /**
         * 显示空数据展示布局，自定义提示消息
         */
        void showEmptyLayout(String emptyTip);

        /**
         * 显示空数据展示布局，自定义图片和提示文字
         */
        void showEmptyLayout(int emptyImgRes, String emptyTip);

        /**
         * 发生异常时展示view
         */
        void showErrorLayout();

        /**
         * 重新加载
         */
        void onReloadClick();

        /**
         * 网络错误时点击
         */
        void onNetWorkErrorClick();
        /**
         * 显示加载对话框
         * @param tips：加载提示
         */
        void showLoadingDialog(String tips);
        /**
         * 隐藏加载对话框
         */
        void dismissLoadingDialog();

    }

}
