// Stand-in for the draralio content SDK (not available here): told when an author's avatar is clicked.
package com.draralio.sdk.ui.configs.callback;

public interface OnAvatarClickListener {
    void onAvatarClick();
}
