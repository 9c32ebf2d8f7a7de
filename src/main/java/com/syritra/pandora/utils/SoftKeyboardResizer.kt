/*
 * Keeps an activity's content view sized to the part of the window the soft keyboard leaves
 * visible. attach() builds an instance whose constructor hooks a global layout listener on the
 * first child of android.R.id.content. Each layout pass compares the visible frame height with the
 * last one seen and, on a change, rewrites that child's height and requests layout.
 */
package com.syritra.pandora.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * 软键盘调整大小工具类，防止键盘挡住 EditText
 */
class SoftKeyboardResizer private constructor(activity: Activity) {

    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private var lastVisibleHeight: Int = 0
    private val contentLayoutParams: FrameLayout.LayoutParams
    private val childOfContent: View

    init {
        // The activity must already have called setContentView, or getChildAt(0) has no view to
        // return.
        val content = activity.findViewById(android.R.id.content) as FrameLayout
        // 获取到 content 据布局（android.R.id.content）的第一个 View，该 View 的 getRootView() 方法可以得到根布局
        childOfContent = content.getChildAt(0)
        childOfContent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                //监听布局改变
                adjustContentHeight()
            }
        })
        // The cast holds because the child sits directly in a FrameLayout; these params are
        // mutated in place on each change.
        contentLayoutParams = childOfContent.layoutParams as FrameLayout.LayoutParams
    }

    /**
     * 监听布局改变，在可视高度改变（键盘出现或者消失）的时候设置 根布局 高度
     */
    private fun adjustContentHeight() {
        val usableHeight = computeVisibleHeight()
        //键盘弹起或缩回时，都会引起可视高度改变
        if (usableHeight != lastVisibleHeight) {
            val rootView = childOfContent.rootView
            // Example: root 2000 px, visible 1200 px gives 800, which is above 2000 / 4 = 500, so
            // the height becomes 1200, the visible height.
            val hiddenKeyboardHeight = rootView.height - usableHeight
            if (hiddenKeyboardHeight > rootView.height / 4) { // 键盘是弹起状态
                contentLayoutParams.height = rootView.height - hiddenKeyboardHeight
            } else {  //键盘是缩回状态
                contentLayoutParams.height = rootView.height
            }
            childOfContent.requestLayout() //请求重新布局
            lastVisibleHeight = usableHeight
        }
    }

    /**
     * 计算获取可视高度
     */
    private fun computeVisibleHeight(): Int {
        val r = Rect()
        childOfContent.getWindowVisibleDisplayFrame(r)
        // Only the vertical extent of the visible frame is used.
        return r.bottom - r.top
    }

    companion object {

        /**
         * 添加软键盘调整控制
         *
         * 如果没有调用该方法，当用户弹起输入法键盘的时候，输入法键盘可能会挡住 ET 和按钮
         *
         * @param activity Activity，需要控制输入法的 Activity
         */
        fun attach(activity: Activity) {
            // The instance is not stored; the layout listener holds the only reference and keeps
            // it working for the view's lifetime.
            SoftKeyboardResizer(activity)
        }
    }

}
