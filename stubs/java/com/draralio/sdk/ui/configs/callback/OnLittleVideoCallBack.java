// Stand-in for the draralio content SDK (not available here): told when the short-video page settles on a position.
package com.draralio.sdk.ui.configs.callback;

public interface OnLittleVideoCallBack {
    void onPositionChange(int position);
}
