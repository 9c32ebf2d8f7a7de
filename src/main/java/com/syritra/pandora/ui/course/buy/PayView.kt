/*
 * Contract for the payment screen. onPaySuccess runs once the server confirms the order is paid.
 */
package com.syritra.pandora.ui.course.buy

import com.syritra.pandora.base.ui.BaseView
import com.syritra.pandora.base.ui.LifecycleProvider
import com.syritra.pandora.base.ui.LoadingView2

interface PayView: BaseView, LoadingView2, LifecycleProvider {
    fun onPaySuccess()
}
