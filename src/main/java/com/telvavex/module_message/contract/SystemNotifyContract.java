package com.telvavex.module_message.contract;

import com.belraren.common.basemvp.activity.IRecyclerView;

import java.util.List;

/**
 * 系统通知，页码由页面自己维护
 */
public class SystemNotifyContract {

    public interface IHomeMessageView<T> extends IRecyclerView<T> {
        void showMsgList(List<T> list);
    }

    public interface ISystemNotifyPresent {
        void getMessageData(boolean isFirst, int pageIndex);
    }
}
