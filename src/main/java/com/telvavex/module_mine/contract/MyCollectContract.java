/*
 * Contract for a tabbed collection list: the presenter loads pages after lastId, with a refresh
 * flag, and the view also gets each tab's collection count.
 */
package com.telvavex.module_mine.contract;

import com.belraren.common.basemvp.activity.IRecyclerView;

public class MyCollectContract {
    public interface View<T> extends IRecyclerView<T> {
        /**
         * @param collectionType 当前tab的index
         * @param count          当前tab对应的收藏数量
         */
        void setCollectNum(int count, int collectionType);
    }

    public interface Present {
        void getCollectList(boolean isRefresh, String lastId);
    }
}
