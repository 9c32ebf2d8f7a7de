/*
 * Runs a word list in which each row has an audio play button, a record button, a volume play
 * button and an explanation that expands. Three adapter positions track which row is playing
 * audio, playing volume or recording, with -1 meaning no row. Click handlers set those positions
 * and call playHelper or recordHelper. The owner drives the recording row through
 * showRecordUploading, showRecordComplete, showRecordNormal and setSoundLevel. The recordHelper,
 * playHelper and playList fields must be assigned before any row is clicked. A main-looper handler
 * clicks the record button again 15 seconds after a recording starts.
 */
package com.syritra.pandora.ui.course.word

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.noober.background.view.BLFrameLayout
import com.syritra.pandora.ErrorMessageParser
import com.syritra.pandora.Logger2
import com.syritra.pandora.R
import com.syritra.pandora.ValueCallback2
import com.syritra.pandora.base.extension.clicksThrottled
import com.syritra.pandora.base.extension.getColor
import com.syritra.pandora.base.extension.gone
import com.syritra.pandora.base.extension.printError
import com.syritra.pandora.base.extension.scrollToPositionSmooth
import com.syritra.pandora.base.extension.showToast
import com.syritra.pandora.base.extension.subscribe
import com.syritra.pandora.base.extension.visible
import com.syritra.pandora.ui.widget.NoScrollLayoutManager
import com.syritra.pandora.utils.AudioPlayer
import com.syritra.pandora.utils.CommonUtils
import com.syritra.pandora.utils.RecorderManager
import com.syritra.pandora.utils.widget.RoundAngleFrameLayout

class WordSummaryAdapter : BaseQuickAdapter<WordItem, BaseViewHolder>(R.layout.item_word_summary) {

    /**
     * Read by every button handler except the volume one's later steps, so it must be assigned
     * before the first click or an UninitializedPropertyAccessException is thrown.
     */
    internal lateinit var recordHelper: WordVoiceUploader
    /**
     * Shared by the audio and volume paths, and each path stops the other first, so only one clip
     * plays at a time.
     */
    internal lateinit var playHelper: PlayHelper
    /**
     * Read only in the delayed step of playAudioAt, to restore the playing mark on the list's
     * current entry.
     */
    internal lateinit var playList: PlayList

    // word of the item being recorded
    private lateinit var currentWord: String

    // position of the item whose audio is playing
    internal var audioPosition = -1

    // position of the item being recorded
    internal var recordPosition = -1

    // position of the item whose volume audio is playing
    internal var volumePosition = -1

    /**
     * Run by the play, record and volume handlers just before they act; the explanation toggle
     * skips it, and null means nothing runs.
     */
    var pendingAction: Runnable? = null

    /**
     * Listeners are attached once per holder rather than on every bind, and each handler reads
     * holder.adapterPosition at click time, so it stays correct after the holder is rebound to
     * another row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        bindListeners(holder)
        return holder
    }

    /**
     * Rebinds the row on every reattach so its play, record and volume state matches the current
     * positions; convert ignores a null item, which is what getItem gives for an index out of
     * range.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        Logger2.log("onViewAttachedToWindow(): ${holder.adapterPosition}")
        convert(holder, getItem(holder.adapterPosition))
        super.onViewAttachedToWindow(holder)
    }

    /**
     * Stops any audio or volume clip and resets that row first. Only when a network is connected
     * does it record this row as audioPosition, show the playing state and play the item's
     * imageUrl. When offline, audioPosition stays at the -1 that stopPlayer left.
     */
    private fun startAudioPlay(holder: BaseViewHolder) {
        Logger2.log("startAudioPlay()")
        stopPlayer()
        if(NetworkUtils.isConnected()) {
            audioPosition = holder.adapterPosition
            val voiceLayout = holder.itemView.findViewById<VoiceRecordLayout>(R.id.record_layout)
            val item = data[audioPosition]
            voiceLayout.setVoicePlayState(true)
            playHelper.stop()
            // The completion listener is set on every start, so whichever of the audio or volume
            // paths started last receives the finish callback.
            playHelper.setCompleteListener(audioCompleteListener)
            playHelper.play(item.imageUrl)
        } else {
            printError("网络异常")
        }
    }

    /**
     * Null while no row is recording, because getItem gives null for -1.
     */
    val recordItem: WordItem?
        get() = getItem(recordPosition)

    /**
     * Follows the same steps as startAudioPlay, but plays the item's meaning and reports to
     * volumeCompleteListener; the fl_volume handler makes sure meaning is non-null first.
     */
    private fun startVolumePlay(holder: BaseViewHolder) {
        Logger2.log("startVolumePlay()")
        stopPlayer()
        if(NetworkUtils.isConnected()) {
            volumePosition = holder.adapterPosition
            val voiceLayout = holder.itemView.findViewById<VoiceRecordLayout>(R.id.record_layout)
            val item = data[volumePosition]
            voiceLayout.showVolumePlayAnim(true)
            playHelper.stop()
            playHelper.setCompleteListener(volumeCompleteListener)
            playHelper.play(item.meaning)
        } else {
            printError("网络异常")
        }
    }

    /**
     * The holder is null when the row is off-screen, yet audioPosition is still reset, so the row
     * shows idle when convert next binds it.
     */
    private fun stopAudioPlay(holder: BaseViewHolder?) {
        Logger2.log("stopAudioPlay(): ${holder?.adapterPosition}")
        AudioPlayer.stop()
        holder?.let {
            it.itemView
                    .findViewById<VoiceRecordLayout>(R.id.record_layout)
                    .setVoicePlayState(false)
        }
        audioPosition = -1
    }

    /**
     * Mirrors stopAudioPlay for the volume animation and volumePosition.
     */
    private fun stopVolumePlay(holder: BaseViewHolder?) {
        Logger2.log("stopVolumePlay(): ${holder?.adapterPosition}")
        AudioPlayer.stop()
        holder?.let {
            it.itemView
                    .findViewById<VoiceRecordLayout>(R.id.record_layout)
                    .showVolumePlayAnim(false)
        }
        volumePosition = -1
    }

    /**
     * Changes only a row that has a laid-out holder; an off-screen row gets its state from convert
     * later.
     */
    private fun showAudioPlayingAt(position: Int) {
        findHolderAt(position)?.let {
            it.itemView.findViewById<VoiceRecordLayout>(R.id.record_layout).setVoicePlayState(true)
        }
    }

    /**
     * Clears the item's checked and enabled flags before touching the view, so any later convert
     * also shows the idle record label. It then drops recordPosition and turns list scrolling back
     * on, which was turned off when recording started.
     */
    fun showRecordNormal() {
        Logger2.log("showRecordNormal()")
        if (recordPosition == -1) {
            return
        }

        getItem(recordPosition)?.let {
            it.isChecked = false
            it.isEnabled = false
        }
        findHolderAt(recordPosition)?.let {
            it.itemView.findViewById<VoiceRecordLayout>(R.id.record_layout).showRecordNormal()
        }
        recordPosition = -1
        scrollToRecordPosition(true)
    }

    /**
     * Changes only the view, not the item flags, so a rebind draws the row from isChecked and
     * isEnabled.
     */
    fun showRecordUploading() {
        Logger2.log("showRecordUploading()")
        if (recordPosition == -1) {
            return
        }

        findHolderAt(recordPosition)?.let {
            it.itemView.findViewById<VoiceRecordLayout>(R.id.record_layout).showUploading()
        }
    }

    /**
     * stop player, and update ui of item element of recycled view
     */
    fun stopPlayer() {
        Logger2.log("stopPlayer()")
        // Each check runs on its own, so an active audio clip and an active volume clip are both
        // stopped; an off-screen row passes a null holder and only its position is reset.
        if (audioPosition != -1) {
            val holder = findHolderAt(audioPosition)
            stopAudioPlay(holder)
        }

        if (volumePosition != -1) {
            val holder = findHolderAt(volumePosition)
            stopVolumePlay(holder)
        }
    }

    /**
     * Wires the play, record and volume buttons with a 500 ms click throttle, plus the explanation
     * toggle.
     */
    private fun bindListeners(holder: BaseViewHolder) {
        val voiceLayout = holder.itemView.findViewById<VoiceRecordLayout>(R.id.record_layout)
        voiceLayout.findViewById<BLFrameLayout>(R.id.fl_play)
                .clicksThrottled(500L)
                .subscribe {
                    // Playback is refused while recording.
                    if (recordHelper.recording) {
                        showToast("录音中...")
                        return@subscribe
                    }

                    // During layout changes adapterPosition can be -1; getItem then gives null and
                    // the click is ignored.
                    val position = holder.adapterPosition
                    val item = getItem(position)
                    if (item == null) {
                        return@subscribe
                    }

                    // A click on the row that is already playing stops it. A click on any other
                    // row starts there, and startAudioPlay first stops the earlier row.
                    if (audioPosition == position) {
                        pendingAction?.run()
                        stopAudioPlay(holder)
                    } else {
                        pendingAction?.run()
                        startAudioPlay(holder)
                    }
                }
        voiceLayout.findViewById<BLFrameLayout>(R.id.fl_record)
                .clicksThrottled(500L)
                .subscribe {
                    val position = holder.adapterPosition
                    val item = getItem(position)
                    if (item == null) {
                        return@subscribe
                    } else {
                        pendingAction?.run()
                    }

                    // A second click on the recording row stops recording only while the item is
                    // still checked. The 15 second timeout is removed so it cannot click again
                    // after a manual stop.
                    if (recordPosition == position) {
                        if (item.isChecked) {
                            recordHelper.stopRecord()
                            handler.removeMessages(0)
                        }
                    } else {
                        // A new row cannot start while another recording is running.
                        if (recordHelper.recording) {
                            showToast("录音中...")
                            return@subscribe
                        }

                        stopPlayer()
                        // hold current word
                        currentWord = item.title
                        // The item is marked and recordPosition is set before permission is asked.
                        // The recorder start, the timeout and the recording UI happen only inside
                        // the grant callback.
                        item.isChecked = true
                        recordPosition = position
                        recordHelper.requestRecordPermission(mContext as Activity, Runnable {
                                    RecorderManager.getRecorder().start()
                                    recordInProgress = true
                                    // Message 0 after 15000 ms makes handler click this row's
                                    // fl_record, which takes the same-row branch above and stops
                                    // the recording.
                                    handler.sendEmptyMessageDelayed(0, 15000)
                                    // Scrolls to the recording row and then turns scrolling off,
                                    // which locks the list until showRecordComplete or
                                    // showRecordNormal turns it back on.
                                    scrollToRecordPosition(false, position)
                                    voiceLayout.showRecording()
                                })
                    }
                }
        voiceLayout.findViewById<RoundAngleFrameLayout>(R.id.fl_volume)
                .clicksThrottled(500L)
                .subscribe {
                    if (recordHelper.recording) {
                        showToast("录音中...")
                        return@subscribe
                    }

                    val position = holder.adapterPosition
                    val item = getItem(position)
                    // Rows without a meaning have nothing to play, so the click is ignored.
                    if (item == null || item.meaning == null) {
                        return@subscribe
                    } else {
                        pendingAction?.run()
                    }

                    if (volumePosition == position) {
                        stopVolumePlay(holder)
                    } else {
                        startVolumePlay(holder)
                    }
                }
        // click expand explanation button
        holder.itemView.findViewById<LinearLayout>(R.id.ll_explanation)
                .setOnClickListener {
                    // Toggles only isSelected and redraws the explanation; no other row state
                    // changes.
                    if (recordHelper.recording) {
                        showToast("录音中...")
                        return@setOnClickListener
                    }

                    val item = getItem(holder.adapterPosition)
                    if (item != null) {
                        item.isSelected = !item.isSelected

                        // update selected state of expand arrow
                        val tvExplanation = it.findViewById<TextView>(R.id.tv_explanation)
                        bindExplanation(tvExplanation, holder, item)
                    }
                }
    }

    /**
     * Marks audioPosition and scrolls to it but starts no playback here. The second marking, after
     * a post and 100 ms, reaches a holder that only exists once the scroll has laid it out. That
     * step uses playList.currentPosition and is skipped if the Activity is no longer alive.
     */
    fun playAudioAt(position: Int) {
        audioPosition = position
        recyclerView.scrollToPositionSmooth(position, 1)
        showAudioPlayingAt(position)
        recyclerView.post {
            recyclerView.postDelayed({
                if (mContext is Activity && !CommonUtils.isActivityAlive(mContext as Activity)) {
                    return@postDelayed
                }
                if (playList.hasCurrent()) {
                    showAudioPlayingAt(playList.currentPosition())
                }
            }, 100)
        }
    }

    /**
     * Removes every pending handler message so the 15 second auto-click cannot fire after
     * teardown.
     */
    fun release() {
        stopPlayer()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Like showRecordNormal, but it redraws the record layout with the item's score and clicks
     * fl_volume to play the row's meaning through the normal volume handler. That click proceeds
     * only if recordHelper no longer reports recording. It also recolors the word by score.
     * recordPosition is cleared last because bindWordText still reads it.
     */
    fun showRecordComplete() {
        Logger2.log("showRecordComplete()")
        if (recordPosition == -1) {
            return
        }
        getItem(recordPosition)?.let {
            it.isChecked = false
            it.isEnabled = false
        }
        findHolderAt(recordPosition)?.let { holder ->
            val itemData = getItem(recordPosition)
            holder.itemView
                    .findViewById<VoiceRecordLayout>(R.id.record_layout)
                    .resetState(itemData?.score)
            holder.itemView.findViewById<VoiceRecordLayout>(R.id.record_layout)
                    .findViewById<RoundAngleFrameLayout>(R.id.fl_volume)
                    .performClick()

            itemData?.let {
                bindWordText(recordPosition)
            }
        }
        recordPosition = -1
        scrollToRecordPosition(true)
    }

    /**
     * Called on both detach and recycle. It clears only the view animations and leaves the
     * positions alone, so convert restores the state when the row returns.
     */
    private fun releaseRecord(holder: BaseViewHolder) {
        holder.itemView.findViewById<VoiceRecordLayout>(R.id.record_layout)
                .setVoicePlayState(false)
        holder.itemView.findViewById<VoiceRecordLayout>(R.id.record_layout)
                .showVolumePlayAnim(false)
        holder.itemView.findViewById<VoiceRecordLayout>(R.id.record_layout).release()
    }

    /**
     * Returns null for -1, for any index past itemCount, or for a row that has no laid-out view
     * holder.
     */
    private fun findHolderAt(i: Int): BaseViewHolder? {
        return if (i < 0 || i >= itemCount) {
            null
        } else recyclerView.findViewHolderForAdapterPosition(i)
                as? BaseViewHolder
    }

    private var recordInProgress = false

    @SuppressLint("HandlerLeak")
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // 15S
            if (msg.what == 0) {
                val holder = findHolderAt(recordPosition)
                holder?.let {
                    it.itemView.findViewById<BLFrameLayout>(R.id.fl_record).performClick()
                }
            }
        }
    }

    /**
     * Needs a laid-out holder, so off-screen rows are left for convert. The word color comes from
     * the score: 61 uses color_1f2, while 60 or any lower score uses color_eb3. With no score it
     * uses color_7f8. Blank titles or subtitles are left out, but the separator is always
     * appended.
     */
    private fun bindWordText(i: Int) {
        val word = getItem(i) ?: return

        val holder = findHolderAt(i)
        val itemView = holder?.itemView ?: return

        val score = word.score
        val wordColor = if (score != null) {
            if (score > 60) getColor(mContext,
                    R.color.color_1f2)
            else getColor(mContext,
                    R.color.color_eb3)
        } else getColor(mContext,
                R.color.color_7f8)

        val sb = SpannableStringBuilder()
        // word
        word.title?.takeIf { it.isNotBlank() }?.let {
            val wordSpan = SpannableString(it)
            wordSpan.setSpan(ForegroundColorSpan(wordColor), 0, it.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.append(wordSpan)
        }
        // isVisible is set in convert once the word wraps past one line. The phonetic text then
        // goes on its own line; otherwise it follows after two spaces.
        if (word.isVisible) sb.append("\n") else sb.append("  ")
        // phonetic
        word.subtitle?.takeIf { it.isNotBlank() }?.let {
            val phoneticSpan = SpannableString(it)
            phoneticSpan.setSpan(
                    ForegroundColorSpan(getColor(mContext,
                            R.color.color_999)),
                    0,
                    it.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            phoneticSpan.setSpan(
                    TypefaceSpan("sans-serif-light"),
                    0,
                    it.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.append(phoneticSpan)
        }
        itemView.findViewById<TextView>(R.id.tv_word).text = sb
    }

    /**
     * With true, scrolling turns on at once. With false, the list smooth-scrolls to the given
     * position and turns scrolling off after a post and 100 ms, so that call must pass a non-null
     * position. The parameter hides the field of the same name.
     */
    private fun scrollToRecordPosition(scrollable: Boolean, recordPosition: Int? = null) {
        if (scrollable) {
            (recyclerView.layoutManager as NoScrollLayoutManager).setScrollEnabled(scrollable)
        } else {
            recyclerView.scrollToPositionSmooth(recordPosition!!, 1)
            recyclerView.post {
                recyclerView.postDelayed({ (recyclerView.layoutManager as NoScrollLayoutManager).setScrollEnabled(scrollable) }, 100)
            }
        }
    }

    /**
     * The row number is position plus one, so position 0 shows 1.
     */
    override fun convert(holder: BaseViewHolder, item: WordItem?) {
        Logger2.log("convert(): ${holder.adapterPosition}")
        if (item != null) {
            val position = holder.adapterPosition
            val itemView = holder.itemView
            // 编号
            itemView.findViewById<TextView>(R.id.tv_number).text = ErrorMessageParser.formatNumber(position + 1)
            // The word is drawn twice: once now, and once after layout, when lineCount is known. A
            // word that wraps sets isVisible, and the second draw moves the phonetic text to its
            // own line. Nothing here sets isVisible back to false.
            bindWordText(position)
            itemView.findViewById<TextView>(R.id.tv_word).post {
                Logger2.log("word:post(): ${holder.adapterPosition}, pos:$position")

                itemView.findViewById<TextView>(R.id.tv_word).let { word ->
                    if (word.lineCount > 1) {
                        getItem(position)?.isVisible = true
                    }
                }
                bindWordText(position)
            }
            // 中文翻译
            itemView.findViewById<TextView>(R.id.tv_explanation).text = item.description
            // 录音布局
            val voiceLayout = itemView.findViewById<VoiceRecordLayout>(R.id.record_layout)
            voiceLayout.resetState(item.score)
            // Set on every bind so a recycled holder does not keep another row's playing state.
            voiceLayout.setVoicePlayState(audioPosition == position)
            // The record label is chosen in order: isChecked means recording, otherwise isEnabled
            // means scoring, otherwise the idle prompt.
            if (item.isChecked) {
                voiceLayout.findViewById<TextView>(R.id.tv_record).text = "正在录音"
                voiceLayout.showRecording()
            } else {
                if (item.isEnabled) {
                    voiceLayout.findViewById<TextView>(R.id.tv_record).text = "正在评分中"
                    voiceLayout.showUploading()
                } else {
                    voiceLayout.findViewById<TextView>(R.id.tv_record).text = "点击录音"
                }
            }

            // 发音播放
            if (CommonUtils.isNotEmptyString(item.meaning) && volumePosition == holder.adapterPosition) {
                voiceLayout.showVolumePlayAnim(true)
            }

            val tvExplanation = itemView.findViewById<TextView>(R.id.tv_explanation)
            bindExplanation(tvExplanation, holder, item)
        }
    }

    /**
     * item.count caches a measurement: 0 means not yet measured, 1 means multi-line with the arrow
     * shown, and 2 means a single line. Measuring waits for a post because the width is 0 before
     * layout. For example, text that wraps to 3 lines sets count 1, shows the arrow, and stays at
     * one line while collapsed.
     */
    private fun bindExplanation(explanationTextView: TextView,
                                holder: BaseViewHolder,
                                item: WordItem) {
        // The view is reset to unlimited lines with a hidden, unrotated arrow, so a recycled view
        // loses the last row's state before this item's flags apply.
        applyMaxLines(explanationTextView, true)
        val itemView = holder.itemView
        val ivArrow = itemView.findViewById<ImageView>(R.id.iv_arrow)
        ivArrow.gone()
        ivArrow.rotation = 0f
        when (item.count) {
            0 -> {
                explanationTextView.post {
                    val lineCount = ErrorMessageParser.countLines(explanationTextView.text.toString(),
                            explanationTextView.paint,
                            explanationTextView.width)
                    if (lineCount > 1) {
                        item.count = 1
                        ivArrow.visible()
                    } else {
                        item.count = 2
                    }
                    applyMaxLines(explanationTextView, item.isSelected)
                }
            }
            1 -> ivArrow.visible()
            else ->
                // do nothing
                Unit
        }
        // Applied at once and again after measuring, since the posted block runs only on the first
        // bind.
        applyMaxLines(explanationTextView, item.isSelected)
        if (item.isSelected) {
            // The arrow is turned 180 degrees to mark the expanded state.
            ivArrow.rotation = 180f
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        Logger2.log("onViewDetachedFromWindow(): ${holder.adapterPosition}")
        releaseRecord(holder)
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Clears the same animations as detach, for holders recycled without a detach.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        Logger2.log("onViewRecycled(): ${holder.adapterPosition}")
        releaseRecord(holder)
        super.onViewRecycled(holder)
    }

    /**
     * Collapsed shows one line; expanded has no limit.
     */
    private fun applyMaxLines(explanationTextView: TextView, select: Boolean) {
        if (select) {
            explanationTextView.maxLines = Integer.MAX_VALUE
        } else {
            explanationTextView.maxLines = 1
        }
    }

    /**
     * The Boolean value is ignored. If the row has scrolled away, only audioPosition is cleared
     * and convert shows it idle later.
     */
    private val audioCompleteListener = ValueCallback2<Boolean> {
        if (audioPosition == -1) {
            return@ValueCallback2
        }
        val holder = findHolderAt(audioPosition)
        if (holder != null) {
            stopAudioPlay(holder)
        } else {
            audioPosition = -1
        }
    }

    /**
     * Mirrors audioCompleteListener for volume playback.
     */
    private val volumeCompleteListener = ValueCallback2<Boolean> {
        if (volumePosition == -1) {
            return@ValueCallback2
        }
        val holder = findHolderAt(volumePosition)
        if (holder != null) {
            stopVolumePlay(holder)
        } else {
            volumePosition = -1
        }
    }

    /**
     * A raw level is turned into a display size by RecorderManager.calculateVolumeLevel. It is
     * ignored when null, when no row is recording, or when the recording row has no holder.
     */
    fun setSoundLevel(soundLevel: Int?) {
        if (soundLevel == null || recordPosition == -1) {
            return
        }

        findHolderAt(recordPosition)?.let { holder ->
            holder.itemView.findViewById<VoiceRecordLayout>(R.id.record_layout)
                    .setSoundSize(RecorderManager.calculateVolumeLevel(soundLevel))
        }
    }
}
