// Stand-in for the draralio content SDK (not available here): where YLCoroutineScope runs a task.
package com.draralio.sdk.common.executor;

public enum Dispatcher {
    MAIN,
    BACKGROUND
}
