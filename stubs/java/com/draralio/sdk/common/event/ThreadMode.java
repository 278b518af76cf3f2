// Stand-in for the draralio content SDK (not available here): thread a YLSubscribe method is called on.
package com.draralio.sdk.common.event;

public enum ThreadMode {
    MAIN
}
