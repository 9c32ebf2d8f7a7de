package com.syritra.pandora.base.extension

import com.syritra.pandora.Consumer
import io.reactivex.Observable

/**
 * Returns Unit, so the caller gets no handle to dispose the subscription.
 */
fun <T : Any> Observable<T>.subscribe(onNext: (T) -> Unit) {
    a(Consumer<T>{ onNext(it) } )
}
