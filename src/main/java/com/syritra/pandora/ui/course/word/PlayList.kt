/*
 * Steps through a list of audio URLs one clip at a time using a PlayHelper that must be assigned
 * before playCurrent. Each successful clip advances position and queueIndex and plays the next;
 * after the last one both reset to 0 and completeRunnable runs, while a failure stops playback and
 * hands the current position to completeCallback.
 */
package com.syritra.pandora.ui.course.word

import com.syritra.pandora.ValueCallback2
import com.syritra.pandora.Logger2
import com.syritra.pandora.utils.AudioPlayer

class PlayList {
    var isPlaying: Boolean = false
    var position: Int = 0
    var queueIndex: Int = 0
    lateinit var playHelper: PlayHelper
    var positionCallback: ValueCallback2<Int>? = null
    var completeCallback: ValueCallback2<Int>? = null
    var completeRunnable: Runnable? = null
    var urls: List<String> = listOf()
    val currentUrl: String?
        get() = if (position in 0 until urls.size) urls[position] else null
    private var playCallback = object : ValueCallback2<Boolean> {
        override fun onReceiveValue(success: Boolean) {
            Logger2.logd("pos:" + position + " , success:" + success)
            // Example with three URLs: after clip 2 succeeds, queueIndex becomes 3, so the list
            // resets instead of advancing.
            if (isPlaying && success) {
                queueIndex++
                if (queueIndex >= urls.size) {
                    isPlaying = false
                    reset()
                    completeRunnable?.run()
                    return
                }
                position++
                playCurrent()
            } else {
                isPlaying = false
                completeCallback?.onReceiveValue(position)
            }
        }
    }

    fun hasCurrent(): Boolean = isPlaying && currentUrl != null

    fun currentPosition(): Int = position

    fun playCurrent() {
        val url = currentUrl
        if (url != null) {
            Logger2.logd("pos:$position")
            isPlaying = true
            // Makes playCallback the only listener, dropping any others on the shared helper.
            playHelper.clearCallbacks()
            playHelper.addCallback(playCallback)
            positionCallback?.onReceiveValue(position)
            playHelper.play(url)
        }
    }

    fun stop() {
        isPlaying = false
        AudioPlayer.release()
    }

    fun pause() {
        Logger2.logd("pos:$position")
        isPlaying = false
        AudioPlayer.stop()
    }

    fun reset() {
        position = 0
        queueIndex = 0
    }
}
