/*
 * View extensions for visibility and enabled state, the soft keyboard, scrolling, WebView edge
 * checks and JavaScript calls, and throttled clicks. Most are one-line wrappers. The logic sits in
 * the scroll helpers, the WebView checks and the click throttling built on ViewClicks.
 */
@file:JvmName("ViewsKt")

package com.syritra.pandora.base.extension

import android.app.Activity
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syritra.pandora.ViewClicks
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Jumps instantly to within offset rows of the target, then smooth-scrolls the rest. Example:
 * first visible 100, target 50, offset 10 gives a jump to 60, then a smooth scroll to 50. With
 * first visible 60, the gap of 10 is not above offset, so it smooth-scrolls directly.
 */
fun RecyclerView.scrollToPositionSmooth(position: Int, offset: Int) {
    val first = findFirstVisiblePosition()
    // With an unsupported layout manager, findFirstVisiblePosition returns null and nothing
    // scrolls.
    first?.apply {
        if (Math.abs(position - this) > offset) {
            scrollToPosition(if ((this - position) > 0) position + offset else position - offset)
            // Posting defers the smooth scroll until the layout pass after the jump has run.
            post {
                smoothScrollToPosition(position)
            }
        } else {
            smoothScrollToPosition(position)
        }
    }
}

/**
 * Subtracts the header views so the holder's adapter position maps to an index in the data list.
 */
fun <T, K : BaseViewHolder> BaseQuickAdapter<T, K>.realPosition(holder: BaseViewHolder): Int =
        holder.adapterPosition - headerLayoutCount

val WebView.isAtBottom: Boolean
    get() {
        // contentHeight is scaled by the zoom factor into view pixels. A 10dp tolerance counts
        // nearly-at-bottom as the bottom.
        val webViewContent = (contentHeight * scale).toInt()
        return height + scrollY + com.blankj.utilcode.util.SizeUtils.dp2px(10f) >= webViewContent
    }

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.isVisible() = visibility == View.VISIBLE

fun View.visible() {
    visibility = View.VISIBLE
}

val EditText.trimmedText: String get() = text.toString().trim()

fun NestedScrollView.scrollToTop() {
    fullScroll(View.FOCUS_UP)
}

inline fun View.enable() {
    isEnabled = true
}

val WebView.isAtTop: Boolean
    get() {
        val webViewContent = (contentHeight * scale).toInt()
        // Does not read scrollY, so it is true only when the whole scaled content fits within the
        // view height plus 10dp.
        return height + com.blankj.utilcode.util.SizeUtils.dp2px(10f) >= webViewContent
    }

inline fun NestedScrollView.scrollToBottom() {
    fullScroll(View.FOCUS_DOWN)
}

inline fun View.disable() {
    isEnabled = false
}

fun View.setVisible(visible: Boolean) {
    if (visible) {
        this.visible()
    } else {
        this.invisible()
    }
}

fun View.setVisibleOrGone(visible: Boolean) {
    if (visible) {
        visible()
    } else {
        gone()
    }
}

fun Activity.hideKeyboard() {
    KeyboardUtils.hideSoftInput(this)
}

fun EditText.showKeyboard() =
        post {
            KeyboardUtils.showSoftInput(this)
        }

fun EditText.showKeyboardDelayed() =
        postDelayed({
            // Waits 500 ms before showing the keyboard.
            KeyboardUtils.showSoftInput(this)
        }, 500)

@SuppressWarnings("NestedWhenDepth")
fun ViewGroup.getLastChild() = if (childCount > 0) getChildAt(childCount - 1) else null

@SuppressWarnings("NestedWhenDepth")
fun RecyclerView.findFirstVisiblePosition(): Int? {
    val layoutManager = this.layoutManager
    // Layout managers other than LinearLayoutManager or GridLayoutManager yield null.
    return when (layoutManager) {
        is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
        is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
        else -> null
    }
}

fun View.setOnClick(runnable: Runnable?) {
    setOnClickListener { runnable?.run() }
}

fun View.fastClick(runnable: Runnable?) {
    // throttleFirst runs the first click in each 1000 ms window and drops the others. The
    // subscription is not kept.
    clicksThrottled(1000, TimeUnit.MILLISECONDS)
            .subscribe { runnable?.run() }
}

fun View.fastClick(duration: Long, runnable: Runnable?) {
    clicksThrottled(duration, TimeUnit.MILLISECONDS)
            .subscribe { runnable?.run() }
}

fun View.clicksThrottled(windowDuration: Long = 1000, unit: TimeUnit = TimeUnit.MILLISECONDS): Observable<Unit> = ViewClicks.clicks(this).throttleFirst(windowDuration, unit)

fun WebView.callJsEvent(function: String?, params: String?) {
    function?.let {
        // Builds a call to PandoraJSBridge.callEvent, e.g. function "share" with empty params
        // gives "PandoraJSBridge.callEvent('share')". A null function sends nothing.
        val func = if (TextUtils.isEmpty(params)) {
            "PandoraJSBridge.callEvent('$function')"
        } else {
            "PandoraJSBridge.callEvent('$function', '$params')"
        }
        // The empty callback ignores the script's result.
        evaluateJavascript(func) {}
    }
}
