/*
 * Contract for the withdrawal record list: the view adds nothing to IRecyclerView, and the
 * presenter takes only a flag to append or reload, with no cursor argument.
 */
package com.telvavex.module_mine.contract;

import com.belraren.common.basemvp.activity.IRecyclerView;

public class WithDrawRecordContract {
    public interface IRecordPresent {

        void queryWithDrawRecord(boolean append);
    }

    public interface IRecordView<T> extends IRecyclerView<T> {

    }
}
