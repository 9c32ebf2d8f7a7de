/*
 * Extensions callable on any receiver that show text as popups, either a short platform Toast or
 * ToastUtils styles.
 */
package com.syritra.pandora.base.extension

import android.widget.Toast
import com.syritra.pandora.ToastUtils
import com.syritra.pandora.base.BaseApp

fun Any.showToast(text: String) {
    Toast.makeText(BaseApp.getApp(), text, Toast.LENGTH_SHORT).show()
}

/**
 * Shown to the user as a success popup rather than logged.
 */
fun Any.printDebug(text: String) {
    ToastUtils.showSuccess(text)
}

fun Any.printError(msg: String) {
    ToastUtils.showWarning(msg)
}
