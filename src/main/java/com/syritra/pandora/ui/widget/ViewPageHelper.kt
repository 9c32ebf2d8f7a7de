/*
 * Reports a view-page event for a task to the API. When the reply grants a positive count, it runs
 * an optional runnable and shows a "+count" toast over the activity's content view. The request is
 * skipped without a context, without a task id, or in guest mode, and the reply is handled on the
 * main thread by ViewPageCallback. showDiamondToast inflates and animates the toast, and
 * AnimEndListener reports when the content animation ends. removeViewDelayed then posts a
 * RemoveViewTask that detaches the toast 800 ms later if the activity is still alive.
 */
package com.syritra.pandora.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.syritra.pandora.AccountManager
import com.syritra.pandora.ApiClient
import com.syritra.pandora.BaseObserver
import com.syritra.pandora.Logger2
import com.syritra.pandora.R
import com.syritra.pandora.ValueCallback2
import com.syritra.pandora.base.extension.gone
import com.syritra.pandora.bean.response.ViewPageResponse
import com.syritra.pandora.utils.CommonUtils
import com.syritra.pandora.utils.DensityUtils
import com.syritra.pandora.utils.RxUtils

class ViewPageHelper {
    companion object {
        /**
         * run casts the context to Activity; removeViewDelayed only builds this task after
         * checking that the context is an Activity.
         */
        private class RemoveViewTask(private val view: View?, private val context: Context) : Runnable {
            override fun run() {
                if (CommonUtils.isActivityAlive(context as Activity)) {
                    view?.let {
                        it.gone()

                        // The view is hidden first, then removed from whatever ViewGroup parent it
                        // has when the task runs; a view with no ViewGroup parent is only hidden.
                        val parent = it.parent
                        if (parent is ViewGroup) {
                            parent.removeView(it)
                        }

                    }
                }
            }
        }

        @JvmStatic
        fun requestViewPage(context: Context?, taskId: String?) {
            requestViewPage(context, taskId, null)
        }

        @JvmStatic
        fun requestViewPage(context: Context?, taskId: String?, runnable: Runnable?) {
            // In guest mode nothing is sent, so neither the runnable nor the toast follows.
            if (context == null || taskId == null || AccountManager.isGuestMode()) {
                return
            }

            Logger2.log("webView", "request()  :: viewPage")
            // The transformer moves delivery to the main thread, which lets ViewPageCallback add
            // views.
            ApiClient.getApiService()
                .viewPage(taskId)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(ViewPageCallback(runnable, context))
        }

        @JvmStatic
        fun removeViewDelayed(context: Context?, view: View?) {
            if (context !is Activity) {
                return
            }

            var task: RemoveViewTask = RemoveViewTask(view, context)

            // Posting on the decor view runs the task on the UI thread, and the task checks again
            // that the activity is alive because it may finish during the delay.
            context.window
                .decorView
                .postDelayed(task, 800)
        }

        private class AnimEndListener(private val callback: ValueCallback2<View>?, private val view: View) :
            AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                callback?.onReceiveValue(view)
            }
        }

        private class ViewPageCallback(private val runnable: Runnable?, private val context: Context) :
            BaseObserver<ViewPageResponse>() {
            override fun onSuccess(bean: ViewPageResponse) {
                if (Logger2.LOGGABLE) {
                    Logger2.log("webView", "response() :: ${JSON.toJSONString(bean)}")
                }

                // A nonzero error code, or a count of zero or less, ends handling before the
                // runnable. For example, errCode 0 with count 3 runs the runnable and shows "+3".
                if (0 != bean.errCode) {
                    return
                }

                if (bean.count <= 0) {
                    return
                }

                // The runnable runs before the Activity check, so it also runs for a non-Activity
                // context, which gets no toast.
                runnable?.run()

                if (context !is Activity) {
                    return
                }

                // android.R.id.content is the frame holding the activity's own layout, so the
                // toast is added on top of it.
                context
                    .window
                    .decorView
                    .findViewById<View>(android.R.id.content).apply {
                        if (this is ViewGroup) {

                            showDiamondToast(this, bean.count, object : ValueCallback2<View> {
                                override fun onReceiveValue(value: View) {
                                    removeViewDelayed(context, value)
                                }

                            })
                        }
                    }

            }
        }

        @JvmStatic
        fun showDiamondToast(container: ViewGroup?, count: Int, callback: ValueCallback2<View>?) {
            if (container == null) {
                return
            }

            LayoutInflater.from(container.context)
                .inflate(R.layout.layout_diamond_collect_toast, container, false)
                .apply {
                    // The toast is attached before its children are looked up. It stays in the
                    // container until a callback removes it, so a null callback leaves it there.
                    container.addView(this)

                    val parent = findViewById<FrameLayout>(R.id.diamond_toast_container)
                    val content = findViewById<LinearLayout>(R.id.diamond_toast_content)
                    val text = findViewById<TextView>(R.id.diamond_toast_number)
                    text.text = "+$count"

                    // Both parts start transparent and shifted down, by 80 dp and 30 dp, then
                    // slide up while fading in over 200 ms. The content starts 60 ms later, so it
                    // finishes last, at 260 ms.
                    parent.translationY = DensityUtils.dpToPx(80f).toFloat()
                    parent.alpha = 0f

                    content.translationY = DensityUtils.dpToPx(30f).toFloat()
                    content.alpha = 0f

                    parent.visibility = View.VISIBLE
                    parent.animate().alpha(1f).translationY(0f).setDuration(200).setInterpolator(
                        DecelerateInterpolator()
                    ).start()

                    // Only this animation carries the listener, so the callback follows the later
                    // of the two animations and receives the inflated toast root rather than the
                    // content.
                    content.animate()
                        .translationY(0f)
                        .alpha(1f)
                        .setDuration(200)
                        .setStartDelay(60)
                        .setInterpolator(DecelerateInterpolator())
                        .setListener(AnimEndListener(callback, this))
                        .start()
                }
        }
    }
}
