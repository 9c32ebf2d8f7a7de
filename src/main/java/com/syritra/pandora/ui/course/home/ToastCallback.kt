/*
 * Shows a toast with the text of a fixed string resource whenever the action callback fires.
 */
package com.syritra.pandora.ui.course.home

import com.syritra.pandora.utils.ActionUtils
import com.syritra.pandora.utils.CommonUtils
import com.syritra.pandora.utils.ToastUtils

object ToastCallback : ActionUtils.ActionCallback {
    override fun onAction() {
        ToastUtils.showToast(CommonUtils.getStringById(2131755118))
    }
}
