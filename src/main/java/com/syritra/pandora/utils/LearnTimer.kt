/*
 * Counts whole seconds upward on the thread that created it, using a Handler message that
 * reschedules itself every 1000 ms. start() queues the first message, stop() removes pending ones,
 * and reset() also drops both listeners and the count. totalSeconds should be set before ticks
 * reach it.
 */
package com.syritra.pandora.utils

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import com.syritra.pandora.Logger2
import com.syritra.pandora.ValueCallback2

/**
 * 按秒递增的计时器，到达总时长时回调
 */
class LearnTimer {

    private var totalSeconds: Int = 0
    private var elapsedSeconds: Int = 0
    private var tickListener: ValueCallback2<Int>? = null
    private var finishListener: Runnable? = null
    var label = ""

    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            elapsedSeconds++
            Logger2.d("CountDownTimer", "time:$elapsedSeconds. $label")
            // The next tick is queued before the listeners run, so a listener that calls stop()
            // removes it.
            sendEmptyMessageDelayed(0, 1000)
            tickListener?.onReceiveValue(elapsedSeconds)
            // Exact equality fires the finish listener on the single tick that reaches the total,
            // e.g. the third tick when totalSeconds is 3; a total of 0 or below never fires it.
            if (elapsedSeconds == totalSeconds) finishListener?.run()
        }
    }

    /**
     * With totalSeconds 0 this is true even before start().
     */
    fun isFinished(): Boolean = elapsedSeconds >= totalSeconds

    fun start() {
        Logger2.d("CountDownTimer", "start() -> time:$elapsedSeconds. $label")
        // The first increment comes one second later; elapsedSeconds is kept, so start() after
        // stop() resumes the count.
        handler.sendEmptyMessageDelayed(0, 1000)
    }

    fun stop() {
        Logger2.d("CountDownTimer", "stop()  -> time:$elapsedSeconds. $label")
        // A null token removes every queued tick of this handler.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * totalSeconds and label survive reset().
     */
    fun reset() {
        stop()
        tickListener = null
        finishListener = null
        elapsedSeconds = 0
    }

    fun setTotalSeconds(totalSeconds: Int) {
        this.totalSeconds = totalSeconds
    }

    fun getTotalSeconds() = totalSeconds

    fun getElapsedSeconds() = elapsedSeconds

    fun getTickListener() = tickListener

    fun setFinishListener(finishListener: Runnable?) {
        this.finishListener = finishListener
    }

    fun getFinishListener() = finishListener

}
