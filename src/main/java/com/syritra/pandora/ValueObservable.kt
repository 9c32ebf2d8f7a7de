package com.syritra.pandora

import io.reactivex.Observable
import io.reactivex.Observer

abstract class ValueObservable<T : Any> : Observable<T>() {

    // Emits the current value right after preparing the observer
    override fun subscribeActual(observer: Observer<in T>) {
        // Each subscriber gets onPrepare first, then exactly one current value.
        onPrepare(observer)
        observer.onNext(value)
    }

    protected abstract fun onPrepare(observer: Observer<in T>)

    /** The later values only: a subscriber is prepared but gets no current value. */
    fun skipInitialValue(): Observable<T> = object : Observable<T>() {
        override fun subscribeActual(observer: Observer<in T>) = onPrepare(observer)
    }

    protected abstract val value: T
}
