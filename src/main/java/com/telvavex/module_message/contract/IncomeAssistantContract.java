package com.telvavex.module_message.contract;

import com.belraren.common.basemvp.activity.IRecyclerView;

/**
 * 收入助手消息列表，分页由view的页码决定
 */
public class IncomeAssistantContract {

    public interface IHomeMessageView<T> extends IRecyclerView<T> {
    }

    public interface IIncomeAssistantPresent {
        void queryFinanceMsg(boolean isFirst);
    }
}
