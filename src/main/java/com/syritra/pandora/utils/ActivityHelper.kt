package com.syritra.pandora.utils

import android.app.Activity
import android.graphics.Rect
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Keeps a full-screen activity's content above the soft keyboard: a full-screen window is not
 * resized for the keyboard, so attach shrinks the content to the part of the window left visible.
 */
object ActivityHelper {

    fun attach(activity: Activity) {
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        val child = content.getChildAt(0) ?: return
        var lastVisible = 0
        child.viewTreeObserver.addOnGlobalLayoutListener {
            val frame = Rect()
            child.getWindowVisibleDisplayFrame(frame)
            val visible = frame.bottom
            if (visible != lastVisible) {
                lastVisible = visible
                val full = child.rootView.height
                // More than a quarter of the window covered means the keyboard is up.
                child.layoutParams.height = if (full - visible > full / 4) visible else ViewGroup.LayoutParams.MATCH_PARENT
                child.requestLayout()
            }
        }
    }
}
