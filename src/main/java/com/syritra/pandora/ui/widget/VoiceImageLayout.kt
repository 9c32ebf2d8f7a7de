/*
 * Shows a header image with a centre voice control whose icon switches among loading, play, pause
 * and retry states. Each show method first checks hasVoice, and when it is false it hides the
 * control and the loading view instead. Callers must therefore set hasVoice before choosing a
 * state. Clicks on the centre icon are passed to onVoiceClickListener. reset returns a voiced
 * header to play and stops the loading view, while release only stops the loading view.
 */
package com.syritra.pandora.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.syritra.pandora.R
import com.syritra.pandora.base.extension.gone
import com.syritra.pandora.base.extension.loadRetry
import com.syritra.pandora.base.extension.visible
import com.syritra.pandora.utils.CommonUtils
import kotlinx.android.synthetic.main.item_header_layout.view.*

class VoiceImageLayout : FrameLayout{

    // Defaults to false, so until a caller sets it, every show method hides the voice control.
    var hasVoice = false

    var onVoiceClickListener : View.OnClickListener? = null

    private fun init() {
        addView(
            LayoutInflater.from(context).inflate(
                R.layout.item_header_layout,
                this, false
            )
        )

        iv_header_middle.setOnClickListener {
            onVoiceClickListener?.onClick(it)
        }

    }

    constructor(context: Context) : this(context,null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context,attributeSet,0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle){
        init()
    }

    fun fixSize() {
        CommonUtils.setWidthByScreen(this, 90, 0.59f)
    }

    fun hideVoice() {
        iv_header_middle_bg.gone()
        iv_header_middle.gone()
        header_loading_view.hide()
    }

    fun loadImage(url : String?){
        // A null url leaves the current image unchanged.
        url?.let {
            iv_header_image.loadRetry(it, R.drawable.course_img_loading, R.drawable.course_img_error_load)
        }
    }

    fun release(){
        header_loading_view.stopLoading()
    }

    fun reset(){
        // Without voice, the play state is skipped and the visible parts stay as the last call
        // left them; only the loading view is stopped.
        if(hasVoice){
            showPlay()
        }
        release()
    }

    fun showLoading() {
        if (!hasVoice) {
            hideVoice()
            return
        }
        // While loading, the background stays visible but the centre icon is hidden, leaving only
        // the loading view over the background.
        header_loading_view.show()
        iv_header_middle_bg.visible()
        iv_header_middle.gone()
    }

    fun showPause() {
        if (!hasVoice) {
            hideVoice()
            return
        }
        header_loading_view.hide()
        iv_header_middle_bg.visible()
        iv_header_middle.visible()
        // Pause, play and retry differ only in the icon resource, and each hides the loading view
        // first.
        iv_header_middle.setImageResource(R.drawable.course_icon_pause)
    }

    fun showPlay() {
        if (!hasVoice) {
            hideVoice()
            return
        }
        header_loading_view.hide()
        iv_header_middle_bg.visible()
        iv_header_middle.visible()
        iv_header_middle.setImageResource(R.drawable.course_icon_play)
    }

    fun showRetry() {
        if (!hasVoice) {
            hideVoice()
            return
        }
        header_loading_view.hide()
        iv_header_middle_bg.visible()
        iv_header_middle.visible()
        iv_header_middle.setImageResource(R.drawable.course_icon_retry)
    }

}
