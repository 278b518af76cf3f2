// Stand-in for the draralio content SDK (not available here): runs tasks on the main thread or a background thread.
package com.draralio.sdk.common.executor.handler;

import android.os.Handler;
import android.os.Looper;

import com.draralio.sdk.common.executor.Dispatcher;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class YLCoroutineScope {
    public static final YLCoroutineScope instance = new YLCoroutineScope();

    private Handler mainHandler;
    private final ScheduledExecutorService background = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "yl-background");
            thread.setDaemon(true);
            return thread;
        }
    });

    public void execute(Dispatcher dispatcher, Runnable runnable) {
        if (dispatcher == Dispatcher.MAIN) {
            mainHandler().post(runnable);
        } else {
            background.execute(runnable);
        }
    }

    public Job executeDelay(Dispatcher dispatcher, final Runnable runnable, long delayMillis) {
        if (dispatcher == Dispatcher.MAIN) {
            final Handler handler = mainHandler();
            handler.postDelayed(runnable, delayMillis);
            return new Job(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacks(runnable);
                }
            });
        }
        final ScheduledFuture<?> future = background.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
        return new Job(new Runnable() {
            @Override
            public void run() {
                future.cancel(false);
            }
        });
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
