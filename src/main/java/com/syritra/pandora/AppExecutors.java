/*
 * Static executors shared across the app: one posts to the main looper, one is a single-thread
 * service for disk work, and one is a cached pool. backgroundExecutor, getIoExecutor and executor
 * all return that same cached pool.
 */
package com.syritra.pandora;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局线程池：主线程、磁盘读写（单线程，按提交顺序执行）和后台任务。
 */
public class AppExecutors {

    private static final Executor MAIN_THREAD = new MainThreadExecutor();
    private static final ExecutorService DISK_IO = Executors.newSingleThreadExecutor();
    /**
     * A cached pool reuses idle threads and starts a new one when all are busy, with no fixed
     * upper limit.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    public static Executor mainThread() {
        return MAIN_THREAD;
    }

    public static Executor getDiskIO() {
        return DISK_IO;
    }

    public static Executor backgroundExecutor() {
        return BACKGROUND;
    }

    public static Executor getIoExecutor() {
        return BACKGROUND;
    }

    public static Executor executor() {
        return BACKGROUND;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post always queues the command, so even a call made on the main thread runs it
            // later, not inline.
            handler.post(command);
        }
    }
}
