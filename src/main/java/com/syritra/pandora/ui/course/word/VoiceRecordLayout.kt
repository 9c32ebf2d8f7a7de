/*
 * A custom FrameLayout that inflates the record bar and switches it between three recording
 * states: idle, recording and scoring. It also drives the volume icon animation, the play button
 * and the score text. Each show method cancels the rotating loading animation before setting up
 * its own views. setSoundSize tweens the progress bar. release stops all three animations held in
 * the fields.
 */
package com.syritra.pandora.ui.course.word

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.syritra.pandora.R
import com.syritra.pandora.Logger2
import com.syritra.pandora.base.extension.gone
import com.syritra.pandora.base.extension.visible
import kotlinx.android.synthetic.main.word_record_bar.view.*

class VoiceRecordLayout : FrameLayout {

    // Infinite rotation of view_loading, created in showUploading. Other states and release must
    // cancel it, or it keeps spinning.
    private var recordUploadingAnim: ObjectAnimator? = null
    // The last progress tween. It is replaced on every setSoundSize call.
    private var progressAnimator: ValueAnimator? = null
    // Built lazily once in showVolumePlayAnim and reused on later plays.
    private var volumeAnimDrawable: AnimationDrawable? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?)
            : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int)
            : super(context, attributeSet, defStyle) {
        init()
    }

    private fun init() {
        // Inflating with attachToRoot false and then calling addView makes the inflated root the
        // single child of this layout.
        addView(LayoutInflater.from(context).inflate(R.layout.word_record_bar, this, false))
    }

    // Stops every animation this view owns. The uploading rotation repeats forever and would
    // otherwise never end.
    fun release() {
        volumeAnimDrawable?.stop()
        recordUploadingAnim?.cancel()
        progressAnimator?.cancel()
    }

    /**
     * 重置状态
     */
    fun resetState(score: Double? = null) {
        // Uses the value already in score, so a value of 87.6 shows as 88 through %.0f rounding. A
        // null score shows the no-recording text and the default icon instead.
        setVoicePlayState(false)

        recordUploadingAnim?.cancel()
        showRecordNormal()

        // The stopped drawable is then replaced by the static image set below, in both branches.
        volumeAnimDrawable?.stop()
        if (score != null) {
            tv_score.text = String.format("获得%.0f分", score)
            iv_volume.setImageResource(R.drawable.pic_audio_3)
            view_volume_bg.setBackgroundColor(Color.parseColor("#1AFFD000"))
        } else {
            tv_score.text = "暂无录音"
            iv_volume.setImageResource(R.drawable.pic_audio_3_default)
            view_volume_bg.setBackgroundColor(Color.parseColor("#F7F7F7"))
        }
    }

    fun setSoundSize(soundSize: Int) {
        Logger2.log("RecordUtil", "bottomBar soundSize ::: $soundSize")
        // Cancels any running tween so two animators never write the bar progress at the same
        // time.
        if (progressAnimator != null && progressAnimator!!.isRunning) {
            progressAnimator?.cancel()
        }
        progressAnimator = ValueAnimator().apply {
            // Tweens from the bar's current value to the new one over 80 ms, for example from 50
            // down to 0.
            setIntValues(record_bar.progress, soundSize)
            duration = 80
            addUpdateListener {
                record_bar.progress = it.animatedValue as Int
            }
            start()
        }
        record_bar.progress = soundSize
    }


    fun setVoicePlayState(isPlaying: Boolean) {
        iv_play.setBackgroundResource(
            if (isPlaying) R.drawable.btn_voice_stop else R.drawable.btn_voice_play
        )
    }

    fun showRecordNormal() {
        recordUploadingAnim?.cancel()
        setSoundSize(0)
        tv_record.text = "点击录音"
        iv_record.setImageResource(R.drawable.pic_audio_del)
        view_loading.gone()
        record_bar.gone()
    }

    fun showRecording() {
        recordUploadingAnim?.cancel()
        tv_record.text = "正在录音"
        iv_record.setImageResource(R.drawable.pic_audio_on)
        // Starts the bar at a fixed 50 until live setSoundSize calls replace it.
        setSoundSize(50)
        view_loading.gone()
        record_bar.visible()
    }

    fun showUploading() {
        recordUploadingAnim?.cancel()
        setSoundSize(0)
        tv_record.text = "正在评分中"
        record_bar.gone()
        view_loading.visible()
        iv_record.setImageResource(R.drawable.pic_audio_del)
        // Two full turns per 1000 ms with a linear interpolator give a steady 720 degrees per
        // second. Because 720 is a multiple of 360, restarting from 0 on each repeat shows no
        // jump.
        recordUploadingAnim =
            ObjectAnimator.ofFloat(view_loading, View.ROTATION, 0F, 360 * 2F).apply {
                duration = 1000
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                start()
            }
    }

    fun showVolumePlayAnim(isPlaying: Boolean) {
        // Stops first, so both branches begin from a halted drawable.
        volumeAnimDrawable?.stop()
        if (isPlaying) {
            if (volumeAnimDrawable == null) {
                // Three frames of 150 ms each form a 450 ms cycle that loops because isOneShot is
                // false. The !! throws if a frame drawable cannot be loaded.
                volumeAnimDrawable = AnimationDrawable().apply {
                    addFrame(
                        ContextCompat.getDrawable(context, R.drawable.pic_audio_1)!!,
                        150
                    )
                    addFrame(
                        ContextCompat.getDrawable(context, R.drawable.pic_audio_2)!!,
                        150
                    )
                    addFrame(
                        ContextCompat.getDrawable(context, R.drawable.pic_audio_3)!!,
                        150
                    )
                    isOneShot = false
                }
            }
            volumeAnimDrawable?.let {
                iv_volume.setImageDrawable(it)
                it.start()
            }

        } else {
            volumeAnimDrawable?.stop()
            // When playback stops, the icon is left on the static final frame.
            iv_volume.setImageResource(R.drawable.pic_audio_3)
        }
    }

}
