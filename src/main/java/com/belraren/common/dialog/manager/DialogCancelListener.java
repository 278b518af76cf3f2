/*
 * Optional callback that DialogBean.show() invokes after its dismiss listener whenever the shown
 * dialog closes.
 */
package com.belraren.common.dialog.manager;

public interface DialogCancelListener {
    void disOrCancel();
}
