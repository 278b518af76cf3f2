/*
 * Contract for a follow or fans list paged by a lastId cursor, where the type string picks the
 * list. The generic list view also gets the result of a follow operation for one user.
 */
package com.telvavex.module_mine.contract;

import com.belraren.common.basemvp.activity.IRecyclerView;

public class FocusContract {
    public interface IFocusView<T> extends IRecyclerView<T> {
        void operateFocusResult(String userId, int operateType);
    }

    public interface IFocusPrsent {
        void queryFocusOrFansList(String type, String lastId);

        void operateFocus(String type, String anchorId, int operate);
    }
}
