// Stand-in for the draralio content SDK (not available here): user actions the SDK reports.
package com.draralio.sdk.reprotlib.body;

public enum UserEvent {
    CLICK_LIKE,
    CLICK_COMMENT,
    CLICK_SHARE,
    CLICK_FOLLOW,
    CLICK_CP,
    TOPIC_CLICK,
    TOPIC_SHOW,
    BOARD_CLICK,
    REC_BTN_CLICK,
    ALBUM_CLICK
}
