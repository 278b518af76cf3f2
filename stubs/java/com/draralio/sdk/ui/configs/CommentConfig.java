// Stand-in for the draralio content SDK (not available here): how much of the comments a screen offers.
package com.draralio.sdk.ui.configs;

public class CommentConfig {

    public enum CommentType {
        NONE(0),
        SHOW_COMMENT_LIST(1),
        SHOW_COMMENT_ALL(2);

        private final int value;

        CommentType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
