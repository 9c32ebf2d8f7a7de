/*
 * Click listener that loads the image at url through loadBitmap on each click and hands the
 * resulting bitmap to callback.
 */
package com.syritra.pandora.utils.widget.dialog

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.syritra.pandora.ValueCallback2
import com.syritra.pandora.base.extension.loadBitmap

internal class ImageClickListenerSecondary(
    private val context: Context,
    private val url: String?,
    private val callback: ValueCallback2<Bitmap>?
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Takes the same fixed resource argument as the primary listener.
        loadBitmap(context, url, 2131623939, callback)
    }
}
