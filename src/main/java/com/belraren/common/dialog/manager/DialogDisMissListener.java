/*
 * Callback that DialogBean.show() invokes first whenever the dialog it displayed is dismissed.
 */
package com.belraren.common.dialog.manager;

public interface DialogDisMissListener {
    void onDissMiss();
}
