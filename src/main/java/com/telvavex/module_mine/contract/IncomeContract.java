/*
 * Contract for a cash sheet list paged by a lastId cursor; the view adds nothing to IRecyclerView.
 */
package com.telvavex.module_mine.contract;

import com.belraren.common.basemvp.activity.IRecyclerView;

public class IncomeContract {
    public interface IIncomeView<T> extends IRecyclerView<T> {

    }

    public interface IIncomePresent {
        void queryCashSheet(String lastId);
    }
}
