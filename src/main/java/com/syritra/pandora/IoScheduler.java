package com.syritra.pandora;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler network and disk work is subscribed on: RxJava's shared io pool.
 */
public final class IoScheduler {

    public static Scheduler getScheduler() {
        return Schedulers.io();
    }

    public static Scheduler io() {
        return Schedulers.io();
    }
}
