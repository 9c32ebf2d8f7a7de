/*
 * Plays one audio URL at a time through the shared AudioPlayer and reports each clip's outcome to
 * every registered callback: true when the clip completes, false on a blank URL or a player error.
 * The callback list is read when the result arrives, not when play starts, so listeners swapped in
 * between still receive it.
 */
package com.syritra.pandora.ui.course.word

import com.syritra.pandora.ValueCallback2
import com.syritra.pandora.base.extension.printError
import com.syritra.pandora.utils.AudioPlayer

class PlayHelper {
    /**
     * addCallback skips duplicates, so a listener hears once per clip.
     */
    val callbacks = mutableListOf<ValueCallback2<Boolean>>()

    fun clearCallbacks() {
        callbacks.clear()
    }

    fun addCallback(cc: ValueCallback2<Boolean>) {
        if (!callbacks.contains(cc)) {
            callbacks.add(cc)
        }
    }

    /** Only the player stops; the callbacks stay registered. */
    fun stop() {
        AudioPlayer.stop()
    }

    /** Makes cc the one listener of the next clip's result. */
    fun setCompleteListener(cc: ValueCallback2<Boolean>) {
        clearCallbacks()
        addCallback(cc)
    }

    fun play(url: String?) {
        if (url.isNullOrBlank()) {
            callbacks.forEach {
                it.onReceiveValue(false)
            }
            printError("播放失败，地址错误")
            return
        }

        AudioPlayer.playUrl(url, object : AudioPlayer.PlayerListener {
            override fun onPrepared2() {
            }

            override fun onError2(what: Int) {
                callbacks.forEach {
                    it.onReceiveValue(false)
                }
            }

            override fun onComplete() {
                callbacks.forEach {
                    it.onReceiveValue(true)
                }
            }
        })
    }
}
