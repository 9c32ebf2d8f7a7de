/*
 * Joins ObserverCallback with RxJava's Disposable, so one object can receive values and be
 * disposed.
 */
package com.syritra.pandora;

public interface ObservableDisposable<T> extends ObserverCallback<T>, io.reactivex.disposables.Disposable {
}
