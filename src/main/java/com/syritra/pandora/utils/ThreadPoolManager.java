/*
 * Provides one process-wide, fixed-size thread pool, created lazily through double-checked locking
 * on a volatile field. Tasks given to execute go into an unbounded queue and run on non-daemon,
 * normal-priority threads named by NamedThreadFactory.
 */
package com.syritra.pandora.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    private static volatile ThreadPoolManager instance;
    private ThreadPoolExecutor executor;//线程池
    private long keepAliveTime = 1;//    存活时间
    private TimeUnit timeUnit = TimeUnit.HOURS;//单位：小时
    /**
     * Two threads per CPU minus one: 7 on a 4-core device and 1 on a single core. The same count
     * is used as the maximum.
     */
    private int corePoolSize = Runtime.getRuntime().availableProcessors() * 2 - 1;//核心线程
    private int maxPoolSize = corePoolSize;//最大线程

    private ThreadPoolManager() {
        // Core and max are both maxPoolSize, so the pool never grows past its core size. With an
        // unbounded LinkedBlockingQueue, extra tasks wait in the queue, and AbortPolicy rejects
        // only after shutdown.
        executor = new ThreadPoolExecutor(maxPoolSize, maxPoolSize, keepAliveTime, timeUnit, new LinkedBlockingQueue<>(),
                new NamedThreadFactory(Thread.NORM_PRIORITY, "tiaoba-pool-"), new ThreadPoolExecutor.AbortPolicy());
    }


    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {//互斥锁
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        if (executor == null) {
            // This pool uses TimeUnit.SECONDS, so its keep-alive is 1 second rather than the
            // constructor's 1 hour; core threads do not time out unless allowCoreThreadTimeOut is
            // set.
            executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(), new NamedThreadFactory(Thread.NORM_PRIORITY, "tiaoba-pool-"),
                    new ThreadPoolExecutor.AbortPolicy());
        }
        // A null task is ignored instead of being passed to the executor, which would throw
        // NullPointerException.
        if (runnable != null)
            executor.execute(runnable);
    }

    private static class NamedThreadFactory implements ThreadFactory {
        /**
         * Static, so each new factory takes the next pool number: the first uses
         * tiaoba-pool-1-thread- and the second tiaoba-pool-2-thread-.
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup threadGroup;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;
        private final int priority;

        NamedThreadFactory(int priority, String threadName) {
            this.priority = priority;
            threadGroup = Thread.currentThread().getThreadGroup();

            namePrefix = threadName + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Threads are numbered from 1 within each factory, so the third is
            // tiaoba-pool-1-thread-3. A stack size of 0 means the platform default.
            Thread thread = new Thread(threadGroup, runnable, namePrefix + threadNumber.getAndIncrement(), 0);
            // A new thread inherits daemon status from the thread that creates it, so this forces
            // a non-daemon worker.
            if (thread.isDaemon())
                thread.setDaemon(false);
            thread.setPriority(priority);
            return thread;
        }
    }
}
