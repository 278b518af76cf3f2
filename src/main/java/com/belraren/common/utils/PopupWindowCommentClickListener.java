/*
 * Callback through which the comment popup reports the tapped action string.
 */
package com.belraren.common.utils;

public interface PopupWindowCommentClickListener {
    void commentPopupWindowClick(String commentPopType);
}
