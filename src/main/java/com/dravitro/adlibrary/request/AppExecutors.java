/*
 * Bundles four executors that callers pick by kind of work. Disk work goes to a single thread, so
 * its tasks run one at a time in submission order. Network work shares three threads, so at most
 * three requests run at once and further ones queue. Main-thread work is posted to the main
 * Looper, and wrapper work uses a cached pool that adds threads on demand. Only the no-argument
 * constructor is public, so instances always get these defaults.
 */
package com.dravitro.adlibrary.request;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    //数据盘I/O
    private final Executor diskIO;
    //网络I/O
    private final Executor networkIO;
    //回调主线程
    private final Executor mainThread;
    //这个是插件的
    private final Executor wrapperIO;

    private AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread, Executor wrapperIO) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
        this.wrapperIO = wrapperIO;
    }


    public AppExecutors() {
        this(Executors.newSingleThreadExecutor(),
                Executors.newFixedThreadPool(3),
                new MainThreadExecutor(),Executors.newCachedThreadPool());
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor networkIO() {
        return networkIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    public Executor wrapperIO(){ return wrapperIO; }

    /**
     * Posts each command to a Handler on the main Looper, so it runs later on the main thread even
     * when execute is called from the main thread. The handler is bound through getMainLooper, so
     * the executor can be built on any thread.
     */
    static class MainThreadExecutor implements Executor {
        private Handler mainHandler = new Handler(Looper.getMainLooper());

        private MainThreadExecutor() {}

        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    }
}
