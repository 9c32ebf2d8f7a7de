/*
 * Stores the open id from a CourseGetOpenIdBean response in AccountManager, leaving the stored
 * value unchanged when the response id is null or empty.
 */
package com.syritra.pandora.ui.course.home

import android.text.TextUtils
import com.syritra.pandora.AccountManager
import com.syritra.pandora.ResultCallback
import com.syritra.pandora.network.bean.CourseGetOpenIdBean

class OpenIdCallback: ResultCallback<CourseGetOpenIdBean>() {
    override fun onSuccess(result: CourseGetOpenIdBean) {
        if (!TextUtils.isEmpty(result.getOpenid())) {
            AccountManager.setOpenid(result.getOpenid())
        }
    }
}
