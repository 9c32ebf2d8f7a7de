/*
 * Voice indicator made of a frame animation on iv_voice and a pulsing wave view. start runs the
 * frame animation and an endlessly repeating scale-and-fade on the wave. stop puts the frame
 * animation back on its first frame, cancels the pulse and hides the wave. The drawable is cast
 * once in init, so iv_voice must hold an AnimationDrawable, or construction throws.
 */
package com.syritra.pandora.ui.course.fragment.choice

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.noober.background.view.BLImageView
import com.syritra.pandora.R
import com.syritra.pandora.utils.AnimationUtils2

class VoiceWaveView : FrameLayout {
    private lateinit var animationDrawable: AnimationDrawable
    /**
     * Null whenever no pulse is running. A new set is built on each start.
     */
    private var waveAnimator: AnimatorSet? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        val inflate = LayoutInflater.from(context).inflate(2131493001, this, false)
        this.addView(inflate)
        animationDrawable = ((findViewById<BLImageView>(R.id.iv_voice))?.drawable) as AnimationDrawable
    }

    fun start() {
        animationDrawable.start()
        startWaveAnimation()
    }

    fun stop(){
        // Selecting frame 0 before stopping leaves the icon at rest on its first frame rather than
        // wherever the animation stopped.
        animationDrawable.selectDrawable(0)
        animationDrawable.stop()
        stopWaveAnimation()
    }

    private fun stopWaveAnimation() {
        // Zero alpha hides the wave even though its last animated scale stays in place.
        findViewById<View>(R.id.wave).alpha = 0f
        waveAnimator?.run {
            if (isRunning) {
                cancel()
            }
        }
        waveAnimator = null

    }

    private fun startWaveAnimation() {
        // Stopping first means repeated start calls never leave two animator sets running on the
        // same wave view.
        stopWaveAnimation()

        waveAnimator = AnimatorSet().apply {
            // Scale grows from 1.1 to 1.6 while alpha falls from 0.08 to 0, so the wave expands
            // and fades each cycle. All three animators share the same trailing arguments.
            val xAnimator =
                AnimationUtils2.createFloatAnimator(findViewById<View>(R.id.wave), "scaleX", 1.1f, 1.6f, 1500, 0)
            // Infinite repeats keep the pulse going until stop cancels the set.
            xAnimator.repeatCount = ValueAnimator.INFINITE
            val yAnimator =
                AnimationUtils2.createFloatAnimator(findViewById<View>(R.id.wave), "scaleY", 1.1f, 1.6f, 1500, 0)
            yAnimator.repeatCount = ValueAnimator.INFINITE
            val alphaAnimator =
                AnimationUtils2.createFloatAnimator(findViewById<View>(R.id.wave), "alpha", 0.08f, 0f, 1500, 0)
            alphaAnimator.repeatCount = ValueAnimator.INFINITE
            playTogether(xAnimator, yAnimator, alphaAnimator)
        }

        waveAnimator?.start()
    }
}
