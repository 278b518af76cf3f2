package com.telvavex.module_message.contract;

import com.belraren.common.basemvp.activity.IRecyclerView;

import java.util.List;

/**
 * 推送消息，页码由页面自己维护
 */
public class PushMsgContract {

    public interface IHomeMessageView<T> extends IRecyclerView<T> {
        void showMsgList(List<T> list);
    }

    public interface IPushMsgPresent {
        void getMessageData(boolean isFirst, int pageIndex);
    }
}
