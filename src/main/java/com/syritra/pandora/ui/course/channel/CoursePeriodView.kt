/*
 * View contract for the period-course screen: it receives a day index with products, plus a
 * separate loading-hide call.
 */
package com.syritra.pandora.ui.course.channel

import com.syritra.pandora.base.ui.BaseView
import com.syritra.pandora.base.ui.LifecycleProvider
import com.syritra.pandora.base.ui.LoadingView2

interface CoursePeriodView : BaseView, LoadingView2, LifecycleProvider {
    fun showProducts(dayIndex: Int, products: List<Any>?)
    fun hideLoading2()
}
