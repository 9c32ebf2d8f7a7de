/*
 * Contract for the duration list screen. Apart from loading and lifecycle binding, it only
 * receives the product list, which may be empty.
 */
package com.syritra.pandora.ui.course.buy

import com.syritra.pandora.base.ui.BaseView
import com.syritra.pandora.base.ui.LifecycleProvider
import com.syritra.pandora.base.ui.LoadingView2
import com.syritra.pandora.bean.response.PeriodProductsResponse

interface ExpireListView: BaseView, LoadingView2, LifecycleProvider {
    fun showProducts(products: List<PeriodProductsResponse.ProductsBean>)
}
