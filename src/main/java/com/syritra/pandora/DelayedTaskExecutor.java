/*
 * Runs one-shot delayed Runnables on a shared scheduler with a single thread. getInstance and
 * getExecutor each create their object lazily under the class lock, so every caller shares one
 * pool. reschedule works as a debounce: the caller passes back the future from its previous call,
 * that future is cancelled with interruption if still pending, and the new command is scheduled
 * after the given milliseconds.
 */
package com.syritra.pandora;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

class DelayedTaskExecutor {

    private static ScheduledExecutorService executor;
    private static DelayedTaskExecutor instance;
    /**
     * Shared by all factories, so threads are named TaskExecutor:0, TaskExecutor:1 and so on.
     */
    private static final AtomicInteger threadCount = new AtomicInteger();

    static class TaskThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            int count = threadCount.getAndIncrement();
            return new Thread(r, "TaskExecutor:" + String.valueOf(count));
        }
    }

    private static synchronized ScheduledExecutorService getExecutor() {
        if (executor == null) {
            // One core thread, so scheduled commands run one after another, never in parallel.
            executor = Executors.newScheduledThreadPool(1, new TaskThreadFactory());
        }
        return executor;
    }

    public static synchronized DelayedTaskExecutor getInstance() {
        if (instance == null) {
            instance = new DelayedTaskExecutor();
        }
        return instance;
    }

    public final ScheduledFuture reschedule(ScheduledFuture future, Runnable command, long milliseconds) {
        // A null or already finished future is left alone and only the new command is scheduled.
        if (future != null && !future.isDone()) {
            future.cancel(true);
        }
        return getExecutor().schedule(command, milliseconds, TimeUnit.MILLISECONDS);
    }

}
