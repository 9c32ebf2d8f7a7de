/*
 * Shows a lesson's word list, plays all its audio in a loop and records spoken words for scoring.
 * onCreate gives one PlayHelper to both the adapter and PlayList, then registers listeners and
 * starts loading; the loaded audio URLs become PlayList.urls in list order. The play-all button,
 * the adapter's pendingAction and PlayList's callbacks all go through playCurrent and
 * stopPlayback, which keep the button and rows in step with PlayList.isPlaying.
 */
package com.syritra.pandora.ui.course.word

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.NetworkUtils
import com.syritra.pandora.BaseObserver
import com.syritra.pandora.R
import com.syritra.pandora.ValueCallback2
import com.syritra.pandora.OnRecordFinishListener
import com.syritra.pandora.RecordCallback
import com.syritra.pandora.StudyTracker
import com.syritra.pandora.ApiClient
import com.syritra.pandora.Logger2
import com.syritra.pandora.base.extension.subscribe
import com.syritra.pandora.base.extension.printError
import com.syritra.pandora.base.extension.showToast
import com.syritra.pandora.base.ui.BaseCompatActivity
import com.syritra.pandora.bean.response.WordSummaryResponse
import com.syritra.pandora.bean.response.WordSummaryResponse.ItemsBean
import com.syritra.pandora.bean.track.TrackExceptionBean
import com.syritra.pandora.ui.widget.NoScrollLayoutManager
import com.syritra.pandora.utils.RecorderManager as RecordUtil
import com.syritra.pandora.utils.RxUtils
import com.zlw.main.recorderlib.recorder.RecordHelper
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_word_summary.*

/**
 * 课程-词汇总结
 */

class WordSummaryActivity : BaseCompatActivity() {
    // Cleared in onPause; a recording result that arrives while it is false is not uploaded and
    // the record item returns to its normal state.
    private var resumed = false

    private var paramId = ""
    private var lessonName = ""
    private var channelId = ""
    private val adapter = WordSummaryAdapter()
    private val playHelper = PlayHelper()

    private val recordController = WordVoiceUploader()
    private val playController = PlayList()

    // Loads the word summary for paramId; a non-zero errCode only prints an error, and null items
    // become an empty list, which shows a count of 0 and leaves nothing to play.
    private fun getLoadingDialog() {
        ApiClient.getApiService().getWordSummary(paramId)
            .compose(RxUtils.ioToMainTransformer())
            .compose(bindUntilDestroy())
            .subscribe(object : BaseObserver<WordSummaryResponse>() {
                override fun onSuccess(response: WordSummaryResponse) {
                    if (response.errCode != 0) {
                        printError("加载失败")
                        return
                    }

                    val wordSummary = response.items ?: arrayListOf()
                    showWords(wordSummary)
                }

                override fun onFailure(error: Throwable, message: String) {
                    super.onFailure(error, message)
                    if (message.isNotBlank()) {
                        printError(message)
                    } else {
                        printError("网络异常")
                    }
                }
            })
    }

    private fun setupListeners() {
        // Checks run in order: an active recording blocks playback, an active list toggles to
        // stopped, and only then is the network required to start.
        ll_play_all.setOnClickListener {
            if (recordController.isRecording()) {
                showToast("录音中...")
                return@setOnClickListener
            }
            if (playController.isPlaying) {
                stopPlayback()
                return@setOnClickListener
            }
            if (!NetworkUtils.isConnected()) {
                printError("网络异常")
                return@setOnClickListener
            }

            playCurrent()
        }
        // When run by the adapter, stops list playback if it is active, updating the button and
        // rows.
        adapter.pendingAction = Runnable {
            if (playController.isPlaying) {
                stopPlayback()
            }
        }
        // Runs after the last clip, once PlayList has reset to position 0; pausing then starting
        // again makes the list loop from the first word until the user stops it.
        playController.completeRunnable = Runnable {
            stopPlayback()
            playCurrent()
        }
        // Receives the position whose clip failed, unused here; playback is paused, so pressing
        // play retries that same clip.
        playController.completeCallback = ValueCallback2 {
            printError("音频加载失败")
            stopPlayback()
        }

        // Stops the adapter's player when a row is recording or another row's audio is active,
        // then calls playAudioAt(playPos). Example: audioPosition 2, recordPosition -1, playPos 3
        // stops the player first; with audioPosition 3 only playAudioAt(3) runs.
        playController.positionCallback = ValueCallback2 { playPos ->
            Logger2.logd("playPosCallback()::  pos:$playPos")
            if (adapter.audioPosition != -1
                || adapter.recordPosition != -1
            ) {
                if (adapter.recordPosition == -1) {
                    val position = adapter.audioPosition
                    if (null == playPos || position != playPos) {
                        setListViewPlayState(true)
                    }
                } else {
                    setListViewPlayState(true)
                }
            }
            setListViewPlayState(false, playPos)
        }

        RecordUtil.getRecorder().setRecordResultListener(OnRecordFinishListener {
            // A null file is tracked as a failure and the record item is reset without uploading.
            if (null == it) {
                StudyTracker.trackState(
                    "EXCEPTION ",
                    "recordFail",
                    TrackExceptionBean("录音结果回调", "录音结果file=null")
                )
                adapter.showRecordNormal()
                return@OnRecordFinishListener
            }
            if (!resumed) {
                adapter.showRecordNormal()
                return@OnRecordFinishListener
            }

            // The uploading state shows before scoring; the callback stores the file path in
            // meaning, takes a non-null third value as the score, and picks the completed or
            // normal state from the first value.
            adapter.showRecordUploading()
            adapter.recordItem?.let { item ->
                item.isChecked = true
                recordController.scoreVoice(
                    voiceId = channelId,
                    text = item.title,
                    file = it,
                    lifecycle = asLifecycleProvider(),
                    callback = ValueCallback2 { result ->
                        item.meaning = it.path
                        result.third?.let { it1 ->
                            item.score = it1
                        }
                        if (result.first) {
                            adapter.showRecordComplete()
                        } else {
                            adapter.showRecordNormal()
                        }
                    })
            }
        })
        RecordUtil.getRecorder().setRecordStateListener(object : RecordCallback {
            // Recorder errors are only reported to StudyTracker; state changes are ignored.
            override fun onError(trackMessage: String) {
                StudyTracker.trackState(
                    "EXCEPTION ",
                    "LearnData",
                    TrackExceptionBean(
                        "录音失败",
                        trackMessage,
                        getString(R.string.voice_scoring_confidence)
                    )
                )
            }

            override fun onStateChanged(state: RecordHelper.RecordState) {
            }
        })
        // 音量变化较频繁，限制刷新频率
        val subject = PublishSubject.create<Int>()
        // throttleFirst passes the first level in each 90 ms window and drops the rest: levels at
        // 0, 30, 60 and 100 ms reach the adapter only at 0 and 100 ms.
        subject.throttleFirst(90, TimeUnit.MILLISECONDS)
            .subscribe {
                adapter.setSoundLevel(it)
            }
        RecordUtil.getRecorder().a(SubjectPlayCallback(subject))
    }

    /**
     * 根据播放状态更新播放按钮图标和文字
     */
    private fun updatePlayButton() {
        Logger2.logd("setPlayButtonState()")
        val playing = playController.isPlaying
        iv_play_all.setImageResource(if (playing) R.drawable.ic_stop else R.drawable.ic_play)
        tv_play_all.text = if (playing) "暂停播放" else "播放全部"
    }

    private fun playCurrent() {
        playController.playCurrent()
        updatePlayButton()
    }

    // pause leaves position and queueIndex unchanged, so the next playCurrent resumes at the same
    // word; setListViewPlayState(true) stops the adapter's player.
    private fun stopPlayback() {
        playController.pause()
        updatePlayButton()
        setListViewPlayState(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_word_summary)
        initBase()

        paramId = intent.getStringExtra(PARAM_ID) ?: ""
        lessonName = intent.getStringExtra(PARAM_NAME) ?: ""
        channelId = intent.getStringExtra(PARAM_CHANNEL_ID) ?: ""

        toolbar.setTitleText("本课词汇")

        adapter.bindToRecyclerView(recyclerView)
        adapter.playHelper = playHelper
        adapter.recordHelper = recordController
        adapter.playList = playController
        // Must be set before any playCurrent, as PlayList.playHelper is lateinit; since the
        // adapter shares it, PlayList.playCurrent drops any listener the adapter registered.
        playController.playHelper = playHelper
        recyclerView.layoutManager = NoScrollLayoutManager(activity)
        recyclerView.adapter = adapter

        tv_lesson.text = lessonName
        updatePlayButton()
        setupListeners()
        getLoadingDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.release()
        playController.stop()
        recordController.startRecord()
    }

    override fun onPause() {
        super.onPause()
        // resumed is cleared before an active recording is stopped, so a result delivered from
        // here on resets the record item instead of uploading.
        resumed = false
        val recorder = RecordUtil.getRecorder()
        if (recorder.getState() == RecordHelper.RecordState.RECORDING) {
            RecordUtil.stopRecording()
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    private fun toWordItems(list: List<ItemsBean>): List<WordItem> {
        val items = arrayListOf<WordItem>()
        list.forEach {
            items.add(WordItem(it._id, it.word, it.pronounce, it.audio, it.explanation))
        }
        return items
    }

    private fun showWords(list: List<ItemsBean>) {
        // Rows and URLs come from the same list in the same order, so a PlayList position matches
        // a row index.
        tv_word_count.text = "共" + list.size + "个单词"
        adapter.addData(toWordItems(list))
        playController.urls = list.map { it.audio }
    }

    // true stops the adapter's player; false calls playAudioAt(pos), with pos defaulting to -1.
    private fun setListViewPlayState(isPlaying: Boolean, pos: Int = -1) {
        Logger2.logd("setListViewPlayState(): isPlaying:$isPlaying , pos:$pos")
        if (isPlaying) {
            adapter.stopPlayer()
        } else {
            adapter.playAudioAt(pos)
        }
    }

    companion object {
        const val PARAM_ID = "param_id"
        const val PARAM_NAME = "param_name"
        const val PARAM_CHANNEL_ID = "param_channel_id"

        @JvmStatic
        fun start(context: Context?, paramId: String?, channelId: String?, lessonName: String?) {
            // Without a context or paramId nothing is launched; a null lessonName or channelId is
            // read back as an empty string in onCreate.
            if (context == null || paramId == null) return
            val intent = Intent(context, WordSummaryActivity::class.java)
            intent.putExtra(PARAM_ID, paramId)
            intent.putExtra(PARAM_NAME, lessonName)
            intent.putExtra(PARAM_CHANNEL_ID, channelId)
            context.startActivity(intent)
        }
    }
}
