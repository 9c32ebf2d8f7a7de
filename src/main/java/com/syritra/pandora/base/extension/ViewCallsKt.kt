@file:JvmName("ViewCalls")

package com.syritra.pandora.base.extension

import android.view.View
import io.reactivex.Observable

/*
 * The plain call forms, gone(view) and the like, that Kotlin callers use beside the View
 * extensions of ViewsKt and the Observable one of SubscribeKt.
 */

fun gone(view: View) = view.gone()

fun visible(view: View) = view.visible()

fun invisible(view: View) = view.invisible()

fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

fun enable(view: View) = view.enable()

fun disable(view: View) = view.disable()

fun <T : Any> subscribe(observable: Observable<T>, onNext: (T) -> Unit) = observable.subscribe(onNext)
