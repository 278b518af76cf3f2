// Stand-in for the draralio content SDK (not available here): told when a related video is opened.
package com.draralio.sdk.ui.configs.callback;

public interface OnRelateVideoListener {
    void onRelateClick(String videoId);
}
