/*
 * Static entry points that open DiscoveryShareDialog. show() uses caller-supplied listeners for
 * the WeChat and Moments buttons. showWithImages() wraps two URLs and callbacks in image click
 * listeners, so a tap loads a bitmap and returns it. Both paths go through showShareDialog, which
 * returns without showing anything when an Activity context fails isActivityAlive or checkLogin()
 * returns false.
 */
package com.syritra.pandora.utils.widget.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.syritra.pandora.AccountManager
import com.syritra.pandora.ValueCallback2
import com.syritra.pandora.utils.CommonUtils
import kotlin.jvm.JvmStatic

class ShareDialogUtils {

    companion object {
        /**
         * 显示分享选择弹窗
         */
        @JvmStatic
        fun show(
            context: Context?,
            wechatListener: View.OnClickListener?,
            momentsListener: View.OnClickListener?
        ) {
            // Either listener may be null and is passed on to the dialog unchanged.
            showShareDialog(context, wechatListener, momentsListener)
        }

        /**
         * 显示分享选择弹窗，通过提供url，widget内置解析bitmap
         */
        @JvmStatic
        fun showWithImages(
            context: Context, primaryUrl: String?, primaryCallback: ValueCallback2<Bitmap>?,
            secondaryUrl: String?, secondaryCallback: ValueCallback2<Bitmap>?
        ) {
            showShareDialogWithImages(context, primaryUrl, primaryCallback,
                secondaryUrl, secondaryCallback)
        }

        private fun showShareDialog(
            context: Context?,
            wechatListener: View.OnClickListener?,
            momentsListener: View.OnClickListener?
        ) {
            // Contexts that are not Activities, including null, skip this check and go on to the
            // login check.
            if (context is Activity && !CommonUtils.isActivityAlive(context)) {
                return
            }

            val mAccountManager: AccountManager = AccountManager.getInstance()
            // Returning here shows nothing and gives the caller no signal.
            if (!mAccountManager.checkLogin()) {
                return
            }

            // Listeners are set before show(), so they are in place as soon as the dialog appears.
            val shareDialog = DiscoveryShareDialog(context)
            shareDialog.setOnMomentsClickListener(momentsListener)
            shareDialog.setOnWechatClickListener(wechatListener)
            shareDialog.show()
        }

        private fun showShareDialogWithImages(
            context: Context, primaryUrl: String?, primaryCallback: ValueCallback2<Bitmap>?,
            secondaryUrl: String?, secondaryCallback: ValueCallback2<Bitmap>?
        ) {
            val primaryClickListener = ImageClickListenerPrimary(context, primaryUrl, primaryCallback)
            val secondaryClickListener = ImageClickListenerSecondary(context, secondaryUrl, secondaryCallback)
            // By argument order, the primary URL's listener becomes the WeChat action and the
            // secondary's becomes the Moments action.
            showShareDialog(context, primaryClickListener, secondaryClickListener)
        }

    }


}
