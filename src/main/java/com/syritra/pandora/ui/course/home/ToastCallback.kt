package com.syritra.pandora.ui.course.home

import com.syritra.pandora.PandoraToast
import com.syritra.pandora.utils.ActionUtils
import com.syritra.pandora.utils.CommonUtils

/**
 * Stateless shared callback. Each action shows a normal toast with one fixed string resource.
 */
object ToastCallback : ActionUtils.ActionCallback {
    override fun onAction() {
        PandoraToast.showNormalToast(CommonUtils.getStringById(2131755118))
    }
}
