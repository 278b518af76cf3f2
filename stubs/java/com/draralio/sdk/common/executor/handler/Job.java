// Stand-in for the draralio content SDK (not available here): handle of a delayed task, cancellable.
package com.draralio.sdk.common.executor.handler;

public class Job {
    private final Runnable canceller;
    private volatile boolean cancelled;

    Job(Runnable canceller) {
        this.canceller = canceller;
    }

    public void cancel() {
        if (!cancelled) {
            cancelled = true;
            canceller.run();
        }
    }
}
