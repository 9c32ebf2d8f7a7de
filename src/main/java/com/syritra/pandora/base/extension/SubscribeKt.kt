/*
 * Subscribes a plain Kotlin lambda as a Consumer; the Disposable is discarded.
 */
package com.syritra.pandora.base.extension

import io.reactivex.functions.Consumer
import io.reactivex.Observable

fun <T : Any> Observable<T>.subscribe(onNext: (T) -> Unit) {
    subscribe(Consumer<T>{ onNext(it) } )
}
