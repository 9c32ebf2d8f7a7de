/*
 * Shows an analysis entry made of an optional text and an optional voice icon whose frame
 * animation runs while playback is flagged. setData decides from the bean which children are
 * visible and whether the whole layout is visible. setAnimPlay drives the AnimationDrawable and
 * the isPlaying flag, and hide stops a running animation before hiding. Clicks on the icon are
 * passed to voiceOnClickListener; the layout starts no playback itself.
 */
package com.syritra.pandora.ui.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.syritra.pandora.R
import com.syritra.pandora.base.extension.gone
import com.syritra.pandora.base.extension.visible
import com.syritra.pandora.network.bean.CourseDetailBean
import kotlinx.android.synthetic.main.item_analysis_layout.view.*

class CourseAnalysisLayout : FrameLayout {
    // Taken from the voice icon's drawable in init, so that icon's drawable in the layout must be
    // an AnimationDrawable or the cast throws during construction.
    private lateinit var analysisAnim: AnimationDrawable
    // Only reflects what setAnimPlay was last given; setData does not reset it.
    var isPlaying: Boolean = false

    var voiceOnClickListener: View.OnClickListener? = null

    private fun init() {
        addView(
            LayoutInflater.from(context).inflate(
                R.layout.item_analysis_layout,
                this, false
            )
        )
        analysisAnim = iv_analysis_voice.drawable as AnimationDrawable
        // The listener is read at click time, so callers can set or replace it after construction.
        iv_analysis_voice.setOnClickListener {
            voiceOnClickListener?.onClick(it)
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context, attributeSet, defStyle
    ) {
        // Both shorter constructors delegate here, so init runs once per instance.
        init()
    }

    /**
     *  隐藏的时候
     */
    fun hide() {
        if (isPlaying) {
            setAnimPlay(false)
        }
        gone()
    }

    fun setAnimPlay(playing: Boolean) {
        isPlaying = playing

        if (isPlaying) {
            analysisAnim.start()
        } else {
            // Going back to frame 0 before stopping leaves the icon on its first frame rather than
            // frozen mid-cycle.
            analysisAnim.selectDrawable(0)
            analysisAnim.stop()
        }
    }

    fun setData(analysisBean: CourseDetailBean.TopicsBean.AnalysisBean?) {
        // A null bean hides the layout and leaves the children as they were.
        if (analysisBean == null) {
            this.gone()
        } else {

            if (!TextUtils.isEmpty(analysisBean.analysisText)) {
                tv_analysis.text = analysisBean.analysisText
                tv_analysis.visible()
            } else {
                tv_analysis.gone()
            }

            if (!TextUtils.isEmpty(analysisBean.analysisVoiceUrl)) {
                iv_analysis_voice.visible()
            } else {
                iv_analysis_voice.gone()
            }

            // The layout is visible when at least one part has content. For example, empty text
            // with a voice URL still shows the layout, with only the icon.
            if (!TextUtils.isEmpty(analysisBean.analysisText) || !TextUtils.isEmpty(analysisBean.analysisVoiceUrl)) {
                this.visible()
            } else {
                this.gone()
            }
        }
    }

}
