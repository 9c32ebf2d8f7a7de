/*
 * Provides one lazily created, process-wide TaskExecutor that passes each call to a delegate. In
 * this class the delegate is only ever the DefaultTaskExecutor built by the constructor.
 * getInstance uses double-checked locking on a volatile field so threads share a single instance.
 * The static main-thread Executor looks up the singleton on each execute and posts the runnable
 * through it.
 */
package com.syritra.pandora;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.util.concurrent.Executor;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class TaskExecutorImpl extends TaskExecutor {
    // volatile lets the unlocked check in getInstance see a fully built instance.
    private static volatile TaskExecutorImpl sInstance;
    @NonNull
    private static final Executor sMainThreadExecutor;
    @NonNull
    private TaskExecutor mDefaultTaskExecutor;
    @NonNull
    private TaskExecutor mDelegate;
    static {
        new Executor() {
            @Override
            public void execute(Runnable command) {
                TaskExecutorImpl.getInstance().executeOnDiskIO(command);
            }
        };
        // The singleton is looked up inside execute, so the static initializer does not create it.
        sMainThreadExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                TaskExecutorImpl.getInstance().postToMainThread(command);
            }
        };
    }
    private TaskExecutorImpl() {
        this.mDefaultTaskExecutor = new DefaultTaskExecutor();
        this.mDelegate = this.mDefaultTaskExecutor;
    }

    @NonNull
    public static Executor getMainThreadExecutor() {
        return sMainThreadExecutor;
    }

    @NonNull
    public static TaskExecutorImpl getInstance() {
        // Fast path: no lock once the instance exists.
        if (sInstance != null) {
            return sInstance;
        } else {
            synchronized(TaskExecutorImpl.class) {
                // Checked again under the lock because another thread may have created the
                // instance meanwhile.
                if (sInstance == null) {
                    sInstance = new TaskExecutorImpl();
                }

                return sInstance;
            }
        }
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        // Each override below forwards unchanged to mDelegate.
        this.mDelegate.postToMainThread(runnable);
    }

    @Override
    public boolean isMainThread() {
        return this.mDelegate.isMainThread();
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        this.mDelegate.executeOnDiskIO(runnable);
    }
}
