/*
 * Supplies the Android main-thread scheduler for RxJava and passes it through the RxAndroidPlugins
 * hooks, so an installed override is returned instead.
 */
package com.syritra.pandora;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

public final class RxSchedulers {
    private static final Scheduler mainScheduler =
            io.reactivex.android.plugins.RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
                @Override
                public Scheduler call() throws Exception {
                    return MainSchedulerHolder.scheduler;
                }
            });

    public static Scheduler getMainScheduler() {
        return io.reactivex.android.plugins.RxAndroidPlugins.onMainThreadScheduler(mainScheduler);
    }

    /**
     * The holder class is initialized only when its scheduler is first read. The Looper-backed
     * scheduler is therefore built only when the init callable runs.
     */
    private static final class MainSchedulerHolder {

        static final Scheduler scheduler;

        static {
            scheduler = io.reactivex.android.schedulers.AndroidSchedulers.from(Looper.getMainLooper());
        }
    }

}
