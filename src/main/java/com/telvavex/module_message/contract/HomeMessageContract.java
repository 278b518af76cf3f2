package com.telvavex.module_message.contract;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belraren.common.basemvp.activity.IRecyclerView;

/**
 * 消息首页：头部互动入口(评论/赞/关注/通知)与客服、收入助手、推送消息三行
 */
public class HomeMessageContract {

    public interface IHomeMessageView<T> extends IRecyclerView<T> {
        /**
         * 列表adapter，用于单独刷新某一行的未读数
         */
        BaseQuickAdapter getPageAdapter();
    }

    public interface IHomeMessagePresent {
        /**
         * @param isFirst 首次加载
         */
        void getMessageData(boolean isFirst);

        void initHeaderView(View headerView);

        /**
         * 注册/注销七鱼客服未读数监听
         */
        void registerQiYuObserver(boolean register);
    }
}
