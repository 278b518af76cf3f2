/*
 * Single no-argument callback that a dialog fires when its right-hand button is pressed.
 */
package com.belraren.common.dialog;

public interface CommonDialogCallback {
    void onRightClick();
}
