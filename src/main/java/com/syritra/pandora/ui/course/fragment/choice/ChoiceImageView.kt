/*
 * A tappable image card for one answer option. It inflates its content, loads a remote image into
 * iv_image and shows a retry icon when that load fails. Touches go through PressClickHelper:
 * touch-down runs the scale-down helper, a cancel runs the scale-up helper, and a completed click
 * runs the scale-up helper and then forwards to xxClickListener, but only while the view is
 * enabled. Callers use load to fill the card, showRight or showWrong to overlay an answer icon,
 * and reset to hide both overlays again.
 */
package com.syritra.pandora.ui.course.fragment.choice

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.noober.background.view.BLFrameLayout
import com.bumptech.glide.request.target.Target as GlideTarget
import com.syritra.pandora.R
import com.syritra.pandora.ValueCallback2
import com.syritra.pandora.base.extension.disable
import com.syritra.pandora.base.extension.enable
import com.syritra.pandora.base.extension.gone
import com.syritra.pandora.base.extension.loadImage
import com.syritra.pandora.base.extension.visible
import com.syritra.pandora.utils.AnimationUtils2
import com.syritra.pandora.utils.PressClickHelper
import com.syritra.pandora.utils.widget.drawable.RoundedImageView

class ChoiceImageView : BLFrameLayout {

    /**
     * Receives the click only after the scale-up animation's callback runs, and only while this
     * view is enabled. When it is null, a tap only animates.
     */
    var xxClickListener: View.OnClickListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The other constructors chain here, so init runs once per instance whichever constructor is
     * used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        // Inflated with attachToRoot false and then added by hand, so the inflated root becomes a
        // child of this frame.
        val inflate = LayoutInflater.from(context).inflate(2131492982, this, false)
        this.addView(inflate)
        val helper = PressClickHelper().apply {
            // performPendingClick is deferred into the scale-down animation's completion runnable
            // instead of running at touch-down.
            setTouchDownCallback(ValueCallback2<Pair<View, PressClickHelper>> {
                AnimationUtils2.animateScaleDownThen(
                    this@ChoiceImageView,
                    Runnable {
                        performPendingClick()
                    })
            })
            setCancelListener(View.OnClickListener {
                AnimationUtils2.animateScaleUpThen(this@ChoiceImageView, null)
            })
            setClickListener(View.OnClickListener {
                AnimationUtils2.animateScaleUpThen(this@ChoiceImageView, View.OnClickListener {
                    // Drops any listener still set on the view's animator before the click is
                    // handled.
                    it?.animate()?.setListener(null)
                    // Every completed click hides the retry icon, even when the view is disabled
                    // and the click is not forwarded.
                    gone(findViewById<ImageView>(R.id.iv_retry))
                    if (isEnabled) {
                        xxClickListener?.onClick(it)
                    }
                })
            })
        }
        helper.attachTo(this)
    }

    /**
     * Clears both overlays first. With a null image nothing is loaded, iv_image keeps what it
     * showed before, and no retry icon appears.
     */
    fun load(image: String?) {
        disable(findViewById<ImageView>(R.id.iv_retry))
        gone(findViewById<ImageView>(R.id.iv_retry))
        gone(findViewById<ImageView>(R.id.iv_answer))
        image?.let {
            val ivImage = findViewById<RoundedImageView>(R.id.iv_image)
            ivImage.loadImage(it, listener = object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: GlideTarget<Drawable>?,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Returning false leaves the failure unhandled here, so Glide still notifies
                    // the target as usual.
                    visible(findViewById<ImageView>(R.id.iv_retry))
                    enable(findViewById<ImageView>(R.id.iv_retry))
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: GlideTarget<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Returning false lets Glide put the drawable into the target as usual.
                    return false
                }
            })
        }
    }

    /**
     * Does the same clearing as the start of load, without touching the image.
     */
    fun reset() {
        disable(findViewById<ImageView>(R.id.iv_retry))
        gone(findViewById<ImageView>(R.id.iv_retry))
        gone(findViewById<ImageView>(R.id.iv_answer))
    }

    /**
     * showRight and showWrong differ only in the image resource put into iv_answer.
     */
    fun showRight() {
        visible(findViewById<ImageView>(R.id.iv_answer))
        findViewById<ImageView>(R.id.iv_answer).setImageResource(2131231154)
    }

    fun showWrong() {
        visible(findViewById<ImageView>(R.id.iv_answer))
        findViewById<ImageView>(R.id.iv_answer).setImageResource(2131231170)
    }

}
