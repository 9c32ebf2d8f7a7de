/*
 * Runs one speaking-practice topic: it plays the topic's reference audio, records the learner,
 * uploads the recording for scoring and shows the score, stars and marked-up text. onVisible loads
 * the topic via showTopic, wires recorder callbacks in initRecorder and auto-plays the reference
 * audio. The record bar's middle action passes through isStudyBlocked (network and permission
 * checks) to toggleRecording, which alternately starts and stops the recorder. The recorder's
 * result listener stores the file and calls uploadVoice, which fetches an upload address before
 * uploadRecording posts a multipart form; onScoreReceived turns the reply into UI, stars and gold.
 * The flags readyToRecord, recording and pausedFlag keep start, stop and lifecycle pauses in step,
 * and playingVoice marks whether the current playback is the learner's own clip (mic animation) or
 * the reference audio (record-bar play state).
 */
package com.syritra.pandora;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.blankj.utilcode.util.NetworkUtils;
import com.syritra.pandora.base.BaseApp;
import com.syritra.pandora.base.BaseBindingFragment;
import com.syritra.pandora.bean.response.VoiceAddressResponse;
import com.syritra.pandora.bean.track.TrackExceptionBean;
import com.syritra.pandora.bean.track.TrackTingduBean;
import com.syritra.pandora.base.widget.DialogUtils;
import com.syritra.pandora.network.bean.CourseDetailBean;
import com.syritra.pandora.network.bean.CourseVoiceMarkBean;
import com.syritra.pandora.network.bean.CourseVoiceQuetstionBean;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.utils.AudioPlayer;
import com.syritra.pandora.utils.AudioPlayer2;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.DensityUtils;
import com.syritra.pandora.utils.RecorderManager;
import com.syritra.pandora.utils.RxUtils;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.widget.TemplateAction;
import com.zlw.main.recorderlib.recorder.RecordHelper;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 我模仿
 **/
public class SpeakPracticeFragment extends BaseBindingFragment<RecordBarBinding2> {

    /**
     * 是否切到后台时暂停了录音
     */
    private boolean pausedFlag = false;
    /**
     * Set true when toggleRecording starts the recorder; a recorder result that arrives while this
     * is false is treated as cancelled and is not uploaded.
     */
    private boolean recording = false;
    private CourseDetailActivity courseActivity;
    /**
     * Starts as an empty bean so reads made before initView runs do not hit null; initView
     * replaces it with the activity's topic.
     */
    private CourseDetailBean.TopicsBean topic = new CourseDetailBean.TopicsBean();
    /**
     * Attempt number for this topic, at least 1; it decides the star amounts in onScoreReceived
     * and is incremented and written back to the topic after each scored attempt.
     */
    private int answerTime;
    private String content;
    private String voiceUrl;
    /**
     * 准备开始录音，或停止录音
     */
    private boolean readyToRecord;
    /**
     * Latest recorder output; uploaded for scoring and replayed from rightPanel or after a score
     * arrives.
     */
    private File recordFile;
    private AnimationDrawable animation;
    /**
     * True while the learner's own recording is the intended playback; playVoice and the player
     * callbacks then drive the mic animation instead of the record-bar play button.
     */
    private boolean playingVoice;
    private int difficulty;
    /**
     * Counts scoring errors that happen while the network is connected; the third one enables
     * skipping.
     */
    private int retryCount = 0;
    /**
     * Minimum recording length in milliseconds; toggleRecording refuses to stop a shorter
     * recording. initView may raise it from saved study data or from the reference audio length.
     */
    private int minRecordLength = 1400;
    /**
     * 播放过程是否出错
     */
    private boolean playError;
    /**
     * Set when recording starts, so the reported scoring duration runs from recording start to the
     * score reply.
     */
    private long scoreStartTime = 0;
    /**
     * Set once the player has prepared and started; onComplete resets the play button only when
     * this is set, and onError2 clears it.
     */
    private boolean loading = false;
    /**
     * Fixed arguments for setLeftPlayOrPause: pauseState is passed when playback stops or ends,
     * playState when reference playback starts.
     */
    private boolean pauseState = false;
    private boolean playState = true;

    /**
     * Compared with the current time in toggleRecording to enforce minRecordLength.
     */
    private long recordStartTime;
    private AudioPlayer2 audioPlayer;

    /**
     * Created in onVisible; the upload success callback and onScoreReceived write into it, so
     * onVisible must have run before a score arrives.
     */
    private TrackTingduBean trackBean;
    /**
     * Message 1004 is the 60-second recording cap posted by toggleRecording; the recorder's result
     * listener and onPause remove it once recording has ended.
     */
    @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1004) {
                RecorderManager.stopRecording();
            }
        }
    };
    private int score;
    /**
     * 0, 1, 2, 4 or 8 depending on score band and attempt number; submitted to the course page and
     * passed to addScoreGold.
     */
    private int stars;
    /**
     * One bean per word or punctuation token of the topic text, each coloured black2, built in
     * showTopic.
     */
    private List<CourseVoiceQuetstionBean> questions;

    @Override
    public int getLayoutId() {
        return R.layout.course_fragment_tingdu;
    }

    /**
     * Copies the topic's fields into this fragment and prepares the mic animation and text;
     * onVisible calls it on each showing.
     */
    private void showTopic() {
        // Clamps the attempt number to at least 1: a stored 0 becomes 1, a stored 3 stays 3.
        if (topic.getAnswerTime() < 2) {
            answerTime = 1;
        } else {
            answerTime = topic.getAnswerTime();
        }
        topic.setHasScore(true);
        content = topic.getContent();
        voiceUrl = topic.getVoiceUrl();
        difficulty = topic.getDifficulty();

        // The drawable is read back after setting the resource so the cast gets the
        // AnimationDrawable inflated from mic_anim.
        binding.micIcon.setImageResource(R.drawable.mic_anim);
        animation = (AnimationDrawable) binding.micIcon.getDrawable();

        playingVoice = false;
        binding.leftPanel.setVisibility(View.GONE);
        binding.recordBar.setLeftPlayOrPause(true);

        if (!TextUtils.isEmpty(content)) {
            binding.countText.setText(content);
        }

        // The split pattern matches at word boundaries and before punctuation that follows a
        // non-punctuation character, consuming a space on either side; the (?<!\G) guard stops a
        // second match where the previous one ended, so adjacent boundaries yield no empty tokens.
        if (!TextUtils.isEmpty(content)) {
            // 按单词和标点拆分句子
            String[] arrString =
                content.split(" ?(?<!\\G)((?<=[^\\p{Punct}])(?=\\p{Punct})|\\b) ?");
            List<String> list = new ArrayList<>();
            Collections.addAll(list, arrString);
            questions = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                questions.add(new CourseVoiceQuetstionBean(list.get(i), R.color.black2));
            }
        }

        // For "tingdu" topics the text stays hidden; onScoreReceived makes countText visible again
        // once a score arrives.
        if (topic != null
            && !TextUtils.isEmpty(topic.getTypeCode())
            && topic.getTypeCode().equals("tingdu")) {
            binding.countText.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the voice layout into fixed-size, image-only mode first, so the reset happens even when
     * topic is null and no picture loads.
     */
    private void loadTopicImage() {
        binding.voiceLayout.fixSize();
        binding.voiceLayout.hideVoice();
        binding.voiceLayout.setHasVoice(false);
        if (topic == null) return;
        String pictureUrl = topic.getPictureUrl();
        binding.voiceLayout.loadImage(pictureUrl);
    }

    private void setupListeners() {
        // Left action toggles reference playback, middle action goes through the network and
        // permission checks to start or stop recording, and right action advances only when the
        // topic allows skipping.
        binding.recordBar.setBottomBarListener(new TemplateAction() {
            @Override
            public void onFinish() {
                releaseTimer();
            }

            @Override
            public void prepare() {
                isStudyBlocked();
            }

            @Override
            public void doWork() {
                if (courseActivity == null) return;
                if (getTopic().isIsSkipEnable()) {
                    goNextTopic();
                }
            }
        });

        // Toggles replay of the learner's last recording; when the file exists, turning it on
        // plays the clip and turning it off stops the player and rewinds the mic animation to its
        // first frame.
        binding.rightPanel.setOnClickListener(v -> {
            playingVoice = !playingVoice;
            if (com.blankj.utilcode.util.FileUtils.isFileExists(recordFile)) {
                if (playingVoice) {
                    playVoice(recordFile.getPath());
                    binding.recordBar.setLeftPlayOrPause(false);
                } else {
                    AudioPlayer.stop();
                    animation.selectDrawable(0);
                    animation.stop();
                    playingVoice = false;
                }
            }
        });
    }

    /**
     * Registers result, sound-level and state listeners on the shared recorder, then marks the
     * fragment ready so the next middle tap starts recording; it does nothing without a host
     * activity.
     */
    private void initRecorder() {
        if (courseActivity == null) return;

        RecorderManager.getRecorder().setResultListener(file -> {
            Logger2.debug("RecordUtil", "onResult ::: " + file);
            if (file == null) {
                StudyTracker.track("EXCEPTION ", "LearnData",
                    new TrackExceptionBean("录音结果回调", "录音结果回调"));
            }
            // Recording has ended, so the pending 60-second cap is dropped.
            handler.removeMessages(1004);

            // A result that arrives after a lifecycle pause, or with no active recording, is
            // discarded: the bar returns to its ready state, skip follows the topic's setting and
            // nothing is uploaded.
            if (pausedFlag || !recording) {
                pausedFlag = false;
                readyToRecord = true;
                binding.recordBar.setMiddleRecording(false);
                binding.recordBar.setLeftClickState(true);
                binding.recordBar.setRightClickState(topic.isIsSkipEnable());
                startTimer();
                return;
            }

            // Normal path: the clip is kept for upload and replay, the bar leaves recording mode,
            // and readyToRecord is restored only after the upload has been started.
            recording = false;
            recordFile = file;

            binding.recordBar.setMiddleRecording(false);
            startTimer();
            uploadVoice(content, "asr2/scoreApp");
            readyToRecord = true;
        });

        //产生声音
        PublishSubject<Integer> soundSubject = PublishSubject.create();
        // At most one sound-level update per 90 ms reaches the record bar.
        soundSubject.throttleFirst(90, TimeUnit.MILLISECONDS).subscribe(soundSize -> {
            Logger2.verbose("RecordUtil", "soundSize ::: " + soundSize);
            if (binding.recordBar != null) {
                binding.recordBar.setSoundSize(soundSize);
            }
        }, throwable -> {
        });

        //停顿
        PublishSubject<Integer> stopSubject = PublishSubject.create();
        // When no sound level has arrived for 1500 ms, startTimer is called.
        soundSubject.debounce(1500, TimeUnit.MILLISECONDS).subscribe(soundSize -> {
            startTimer();
        }, throwable -> {
        });

        // Each sound level from the recorder is pushed into both subjects.
        RecorderManager.getRecorder().setSoundSizeListener(it -> {
            soundSubject.onNext(it);
            stopSubject.onNext(it);
        });

        RecorderManager.getRecorder().setStateListener(new RecordCallback() {
            @Override
            public void onStateChanged(RecordHelper.RecordState state) {
            }

            @Override
            public void onError(String error) {
                StudyTracker.track("EXCEPTION ", "LearnData",
                    new TrackExceptionBean("录音失败", error, getString(R.string.app_version)));
            }
        });
        readyToRecord = true;
    }

    /**
     * Fades the text in from 0.2 alpha over 400 ms, and slides the record bar up 10 dp while
     * fading it in from 0.5 over 200 ms.
     */
    private void playEntranceAnimation() {
        binding.countText.setAlpha(0.2f);
        binding.countText.animate()
            .alpha(1.0f)
            .setDuration(400)
            .setInterpolator(new DecelerateInterpolator())
            .start();

        binding.recordBar.setAlpha(0.5f);
        binding.recordBar.setTranslationY(DensityUtils.dpToPx(10.0f));
        binding.recordBar.animate()
            .translationY(0)
            .alpha(1.0f)
            .setDuration(200)
            .setInterpolator(new DecelerateInterpolator())
            .start();
    }

    /**
     * Undoes the uploading state set by uploadVoice, so the middle and left buttons accept taps
     * again.
     */
    private void resetControls() {
        binding.recordBar.setStateUpLoading(false);
        binding.recordBar.setMiddleClickEnabled(true);
        binding.recordBar.setLeftClickState(true);
    }

    /**
     * 把星星个数提交给课程页
     */
    private void submitStars() {
        // Trial courses keep stars local and do not report them to the course page.
        if (courseActivity.isTrial()) {
            return;
        }
        courseActivity.updateStars(topicIndex, stars);
    }

    /**
     * Marks the topic as done and skippable and enables the right button; the first-end tip is
     * shown only while the fragment is visible.
     */
    private void enableSkip() {
        getTopic().setIsSkipEnable(true);
        getTopic().setHasDone(true);
        binding.recordBar.setRightClickState(true);
        if (visibleToUser) {
            courseActivity.showFirstEndTip(false, binding.recordBar,
                binding.recordBar.getRightViewHeight());
        }
    }

    /**
     * When the learner's clip is the active playback, the mic animation is started; otherwise the
     * play button is set to true.
     */
    @Override
    protected void pauseCourseTimer() {
        super.pauseCourseTimer();
        if (playingVoice) {
            if (animation != null) {
                animation.start();
            }
        } else {
            binding.recordBar.setLeftPlayOrPause(true);
        }
    }

    /**
     * When the learner's clip is the active playback, the mic animation is rewound and stopped;
     * otherwise the play button is set to false.
     */
    @Override
    protected void resumeCourseTimer() {
        super.resumeCourseTimer();
        if (playingVoice) {
            if (animation != null) {
                animation.selectDrawable(0);
                animation.stop();
            }
        } else {
            binding.recordBar.setLeftPlayOrPause(false);
        }
    }

    /**
     * Left-button handler; after a playback error it only retries the reference audio.
     */
    public void releaseTimer() {
        if (playError) {
            playError = false;
            playVoice(voiceUrl);
            return;
        }

        // Three cases: if the learner's clip was active, its animation stops and the reference
        // audio plays; if the player is still busy, it is stopped; otherwise the reference audio
        // starts.
        if (playingVoice) {
            animation.selectDrawable(0);
            animation.stop();
            playingVoice = false;
            playVoice(voiceUrl);
            binding.recordBar.setLeftPlayOrPause(playState);
        } else if (AudioPlayer.isPlaying()) {
            AudioPlayer.stop();
            binding.recordBar.setLeftPlayOrPause(pauseState);
        } else {
            playVoice(voiceUrl);
            binding.recordBar.setLeftPlayOrPause(playState);
        }
    }

    /**
     * Requires a network connection and a host activity, then asks for storage and microphone
     * permissions; only a grant reaches toggleRecording, and every exception is printed and
     * swallowed.
     */
    public void isStudyBlocked() {
        try {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showToastRes(R.string.network_is_not_connected);
                return;
            }
            if (getActivity() == null) return;
            // A denial that may be asked again gets a toast, and a permanent denial gets a dialog
            // pointing to settings.
            new PermissionRequester(getActivity()).request("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO").subscribe(permission -> {
                if (permission.granted) {
                    try {
                        toggleRecording();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (permission.shouldShowRationale) {
                    //申请失败但可以继续请求
                    ToastUtils.showToastRes(R.string.no_access_to_storage_and_mic);
                } else {
                    //申请失败不可再请求
                    DialogUtils.showPermissionDialog(getActivity(),
                        getString(R.string.permission_guide_home));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts recording when readyToRecord is set, otherwise tries to stop the current recording.
     */
    void toggleRecording() throws Exception {
        // Stops any playback and the loading spinner before either branch.
        resetRecordUi();

        if (readyToRecord) {
            if (courseActivity != null && topic != null
                && !TextUtils.isEmpty(topic.getTypeCode())
                && topic.getTypeCode().equals("tingdu")) {
                binding.countText.setVisibility(View.GONE);
            }

            stopTimer();
            binding.countText.setText(content);
            // Caps the recording at 60 seconds; the handler stops the recorder when message 1004
            // fires.
            handler.sendEmptyMessageDelayed(1004, 60 * 1000);
            binding.recordBar.setMiddleRecording(true);
            binding.recordBar.setRightClickState(false);
            binding.recordBar.setLeftClickState(false);
            binding.leftPanel.setVisibility(View.INVISIBLE);
            readyToRecord = false;
            recording = true;
            RecorderManager.getRecorder().start();
            recordStartTime = System.currentTimeMillis();
            scoreStartTime = System.currentTimeMillis();
            Logger2.info("录音开始：" + System.currentTimeMillis());
        } else {
            // Early stop is refused: with minRecordLength 1400, a tap after 1200 ms shows the
            // too-short message and recording continues, while a tap after 1500 ms stops it and
            // the result listener uploads the clip.
            long recordDuration = System.currentTimeMillis() - recordStartTime;
            if (recordDuration > minRecordLength) {
                RecorderManager.stopRecording();
            } else {
                // Test mode shows the measured and required lengths instead of the generic
                // message.
                if (BaseApp.isMallTestMode()) {
                    ToastUtils.showError("录音时间:" + recordDuration + " 少于:" + minRecordLength);
                } else {
                    ToastUtils.showToastRes(R.string.record_too_short);
                }
            }
        }
    }

    /**
     * Hides the loading spinner, turns the text white, resets the play button and stops the shared
     * player.
     */
    public void resetRecordUi() {
        binding.recordBar.showAnimLoading(false);
        binding.countText.setTextColor(Color.WHITE);
        binding.recordBar.setLeftPlayOrPause(pauseState);
        AudioPlayer.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the activity makes the null checks in initRecorder and the right-button action
        // return early; the AudioPlayer2 used to measure the reference length is released.
        courseActivity = null;
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    /**
     * Cancels any recording when the page is hidden.
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        // Set before stopping so the result listener discards the partial clip instead of
        // uploading it.
        pausedFlag = true;
        RecorderManager.resetRecorder();
        if (RecorderManager.getRecorder().getState() == RecordHelper.RecordState.RECORDING) {
            RecorderManager.stopRecording();
        }
        // Clears every pending message, including the 60-second cap.
        handler.removeCallbacksAndMessages(null);
        binding.recordBar.setMiddleRecording(false);
        startTimer();

        binding.voiceLayout.reset();
        binding.leftPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * Stops an active recording on pause; pausedFlag makes the result listener discard it.
     */
    @Override
    public void onPause() {
        super.onPause();
        pausedFlag = true;
        if (RecorderManager.getRecorder().getState() == RecordHelper.RecordState.RECORDING) {
            RecorderManager.stopRecording();
            handler.removeMessages(1004);
        }
    }

    /**
     * Clears the pause mark; the result listener also clears it when it discards a clip.
     */
    @Override
    public void onResume() {
        super.onResume();
        pausedFlag = false;
    }

    /**
     * Each time the page becomes visible, it reloads the topic state, re-registers recorder
     * listeners, auto-plays the reference audio and records an enter event.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        pausedFlag = false;
        try {
            binding.recordBar.setRightClickState(topic.isIsSkipEnable());
            AudioPlayer.stop();
            showTopic();
            initRecorder();
            playVoice(voiceUrl);
            // The tracking bean must exist before any score arrives, because onScoreReceived
            // writes into it.
            trackBean = new TrackTingduBean(courseActivity);
            trackBean.setVoiceText(topic.getContent());
            StudyTracker.track("STUDY_RECORD", "Speak_Enter", trackBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the setup above threw, because exceptions there are only printed.
        playEntranceAnimation();
    }

    @Override
    public void initView() {
        // Resolves the topic from the host activity, when topicIndex is in range, and loads its
        // picture.
        courseActivity = (CourseDetailActivity) getActivity();
        if (courseActivity != null) {
            if (topicIndex < courseActivity.getTopics().size()) {
                if (getTopic() != null) {
                    topic = getTopic();
                    if (topic == null) {
                        topic = courseActivity.getTopics().get(topicIndex);
                    }
                    if (visibleToUser) {
                        binding.recordBar.setRightTextOver();
                    }
                    loadTopicImage();
                }
            }
        }

        setupListeners();

        // A stored length above 1400 ms is reused as the minimum; otherwise the reference audio is
        // measured.
        if (getStudyData() != null && getStudyData().getVoiceFileLength() > 1400) {
            minRecordLength = getStudyData().getVoiceFileLength();
        } else {
            if (CommonUtils.isNotEmptyString(topic.getVoiceUrl())) {
                // This player is used only to report the reference audio length; onDestroy
                // releases it.
                audioPlayer = new AudioPlayer2();
                audioPlayer.prepare(topic.getVoiceUrl());
                audioPlayer.setListener(it -> {
                    // With a reading coefficient above 1, the length is scaled down and can only
                    // raise the minimum: a reported length of 6000 with coefficient 1.5 gives
                    // 4000, which replaces 1400.
                    if (CourseDetailActivity.readCoefficient > 1.0f && it > 0) {
                        int adjustedLength =
                            (int) (it / CourseDetailActivity.readCoefficient);
                        if (adjustedLength > minRecordLength) {
                            minRecordLength = adjustedLength;
                        }
                    }
                    Logger2.info("record", "voice length -> " + it + "  , min length ->" + minRecordLength);
                    // The result is saved to study data so later visits take the stored-length
                    // branch.
                    if (getStudyData() != null) {
                        getStudyData().setVoiceFileLength(minRecordLength);
                    }
                });
            }
        }
    }

    /**
     * Plays a URL or file path through the shared static player; playingVoice decides whether the
     * mic animation or the bar's loading spinner shows progress.
     */
    private void playVoice(String url) {
        // Without a URL the left button is disabled and nothing plays.
        if (TextUtils.isEmpty(url)) {
            binding.recordBar.setLeftClickState(false);
            return;
        }

        try {
            // The listener starts playback only once the source is prepared.
            AudioPlayer.playUrl(url, new AudioPlayer.PlayerListener() {
                @Override public void onPrepared2() {
                    binding.recordBar.showAnimLoading(false);
                    if (!playingVoice) {
                        binding.recordBar.setLeftPlayOrPause(playState);
                    }
                    AudioPlayer.play();
                    loading = true;
                }

                // On completion, a learner clip rewinds the mic animation and clears playingVoice;
                // reference playback resets the button only if it had actually started.
                @Override public void onComplete() {
                    if (playingVoice) {
                        animation.selectDrawable(0);
                        animation.stop();
                        playingVoice = false;
                    } else if (loading) {
                        //播放结束显示播放状态
                        binding.recordBar.setLeftPlayOrPause(pauseState);
                    }
                }

                @Override public void onError2(int code) {
                    // releaseTimer sees this flag on the next left tap and retries the reference
                    // audio.
                    playError = true;
                    loading = false;
                    //播放出错显示错误重试状态
                    binding.recordBar.setMiddleRetry();
                }
            });

            if (playingVoice) {
                animation.start();
            } else {
                binding.recordBar.showAnimLoading(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the network, puts the bar in uploading state, then asks the server for a scoring
     * address for this course channel.
     */
    private void uploadVoice(String content, String avgType) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showError(getString(2131755295));
            return;
        }

        binding.recordBar.setStateUpLoading(true);
        binding.recordBar.setMiddleClickEnabled(false);

        ApiClient.getApiService()
            .getVoiceAddress(courseActivity.buildPracticeInfo().getChannelId())
            .compose(RxUtils.ioToMainTransformer())
            .compose(bindUntilDestroy())
            .subscribe(new BaseObserver<VoiceAddressResponse>() {
                @Override
                public void onSuccess(
                    @NonNull VoiceAddressResponse voiceAddressResponse) {
                    // A non-zero error code is handled like a request failure.
                    if (voiceAddressResponse.getErrCode() != 0) {
                        this.onFailure(new Throwable("error"), "");
                        return;
                    }
                    String durl = voiceAddressResponse.getAddress();
                    uploadRecording(durl, content,
                        voiceAddressResponse.getScoreCoefficient());
                }

                @Override public void onFailure(@NonNull Throwable e, @NonNull String errorMsg) {
                    super.onFailure(e, errorMsg);
                    // On any failure, scoring falls back to the "asr2/scoreApp" path with
                    // coefficient "1.6".
                    uploadRecording("asr2/scoreApp", content, "1.6");
                }
            });
    }

    private RequestBody createTextBody(MediaType okHttpType, String text) {
        return RequestBody.create(okHttpType, text);
    }

    private RequestBody createFileBody(MediaType okHttpType, File file) {
        return RequestBody.create(okHttpType, file);
    }

    /**
     * Builds a multipart form with the recording as part "file" and text parts text (empty when
     * content is null), uid, mode, ext and scoreCoefficient, then posts it to durl.
     */
    private void uploadRecording(String durl, final String content, final String coefficient) {
        String baseName = null;
        final MultipartBody.Part body;
        Map<String, RequestBody> map;

        try {
            // Any exception while building the form, for example from a null recordFile, ends in
            // the catch below, which resets the UI and records the failure.
            RequestBody file = createFileBody(MediaType.parse("application/otcet-stream"),
                recordFile);

            baseName = recordFile.getName();

            body = MultipartBody.Part.createFormData("file", baseName, file);

            map = new HashMap<>();
            map.put("text", createTextBody(MediaType.parse("multipart/form-data"),
                content == null ? "" : content));
            map.put("uid", createTextBody(MediaType.parse("multipart/form-data"),
                AccountManager.getUserId()));
            map.put("mode", createTextBody(MediaType.parse("multipart/form-data"), "E"));
            map.put("ext", createTextBody(MediaType.parse("multipart/form-data"), "mp3"));
            map.put("scoreCoefficient", createTextBody(MediaType.parse("multipart/form-data"), coefficient));
        } catch (Exception e) {
            ToastUtils.showToast("参数异常，上传失败");
            binding.recordBar.setMiddleRecording(false);
            startTimer();
            resetControls();
            StudyTracker.track("EXCEPTION ", "LearnData",
                new TrackExceptionBean(durl + "录音上传失败", e.getMessage(),
                    getString(R.string.app_version)));
            e.printStackTrace();
            return;
        }

        final String uploadUrl = durl;

        // Success hands the reply to onScoreReceived; an error resets the UI, records the failure
        // and counts toward allowing a skip.
        ResultCallback<CourseVoiceMarkBean> callBack =
            new ResultCallback<CourseVoiceMarkBean>() {
                @Override public void onSuccess(@NonNull CourseVoiceMarkBean bean) {
                    // Records how long scoring took, measured from recording start.
                    trackBean.setGetScoreDuration(
                        String.valueOf(System.currentTimeMillis() - scoreStartTime));
                    onScoreReceived(bean, uploadUrl, coefficient);
                }

                @Override public void onError(@NonNull Throwable e, @NonNull String errorMsg) {
                    super.onError(e, errorMsg);
                    ToastUtils.showToastRes(R.string.check_result_error);
                    binding.recordBar.setMiddleRecording(false);
                    startTimer();
                    resetControls();
                    StudyTracker.track("EXCEPTION ", "LearnData",
                        new TrackExceptionBean(uploadUrl + "录音上传失败", e.getMessage() + errorMsg,
                            getString(R.string.app_version)));
                    //已经尝试三次以上 就允许用户跳过
                    if (NetworkUtils.isConnected() && ++retryCount > 2) {
                        // The counter increments only when connected, because of the
                        // short-circuit: connected errors make it 1, 2 and then 3, and the third
                        // enables skipping.
                        enableSkip();
                    }
                }
            };

        ApiRequests.uploadVoiceMark(uploadUrl, body, map, bindUntilDestroy(), callBack);
    }

    /**
     * Turns a scoring reply into score text, stars, gold, marked-up text and replay of the
     * learner's clip.
     */
    void onScoreReceived(CourseVoiceMarkBean bean, String uploadUrl, String coefficient) {
        // A null reply changes nothing, so the bar stays in its uploading state.
        if (bean == null) return;

        try {
            // A non-zero code is retried once on "asr/scoreext"; a failure on that path shows the
            // error and resets the controls. Both cases are tracked.
            if (bean.getCode() != 0) {
                if (!"asr/scoreext".equals(uploadUrl)) {
                    uploadRecording("asr/scoreext", content, coefficient);
                } else {
                    ToastUtils.showToastRes(R.string.check_result_error);
                    binding.recordBar.setMiddleRecording(false);
                    startTimer();
                    resetControls();
                }
                StudyTracker.track("EXCEPTION ", "LearnData",
                    new TrackExceptionBean(uploadUrl, "" + bean.getCode(),
                        getString(2131755068)));
                return;
            }

            // A successful score unlocks skipping whatever the score.
            resetControls();
            enableSkip();
            score = Math.round((float) bean.getScore());

            binding.leftPanel.setVisibility(View.VISIBLE);
            binding.leftPanel.setTranslationY(DensityUtils.dpToPx(30.0f));
            binding.leftPanel.setAlpha(0.f);
            binding.leftPanel.animate().translationY(0).alpha(1).setDuration(150)
                .setInterpolator(new DecelerateInterpolator())
                .start();

            // Scores below 60 show a fixed fail message instead of the number.
            topic.setRecordVoiceScore(score);
            if (score < 60) {
                binding.timeText.setText(getString(R.string.score_is_less_than_60));
            } else {
                binding.timeText.setText(getString(R.string.your_score_is, score));
            }

            //显示状态描述（不及格/良好/优秀）
            if (score < 60) {
                // Stars by band: below 60 gives 0; 60 to 75 gives 2 on the first attempt and 1 on
                // the second or third; 76 to 85 gives 4 or 2; 86 and above gives 8 or 4. From the
                // fourth attempt on, stars keeps its earlier value and is not submitted.
                stars = 0;
                showStatusText(R.string.not_pass, getResources().getColor(R.color.black2));
            } else if (score < 76) {
                if (answerTime <  4) {
                    stars = answerTime == 1 ? 2 : 1;
                    submitStars();
                }
                showStatusText(R.string.good, getResources().getColor(R.color.light_blue));
            } else if (score < 86) {
                if (answerTime <  4) {
                    stars = answerTime == 1 ? 4 : 2;
                    submitStars();
                }
                showStatusText(R.string.very_good, getResources().getColor(R.color.light_blue));
            } else {
                // Only the top band sends event 8.
                sendEvent(8);

                if (answerTime <  4) {
                    stars = answerTime == 1 ? 8 : 4;
                    submitStars();
                }
                showStatusText(R.string.excellent, getResources().getColor(R.color.light_blue));
            }

            // Gold is weighted by score and difficulty: a score of 80 at difficulty 3 passes 2.4.
            courseActivity.addScoreGold(answerTime, ((float) score) * 0.01f * difficulty,
                stars, topicIndex);

            // Written back to the topic so showTopic starts the next visit from this attempt
            // number.
            answerTime++;
            topic.setAnswerTime(answerTime);

            // Marked-up lines from the reply replace the plain text when present, and the text is
            // shown even for "tingdu" topics.
            Spanned textLines = CommonUtils.buildHtmlLines(bean.getLines());

            if (textLines != null) {
                binding.countText.setText(textLines);
            }
            binding.countText.setVisibility(View.VISIBLE);

            // Set before playVoice so the learner's clip plays with the mic animation instead of
            // the loading spinner.
            playingVoice = true;
            if (com.blankj.utilcode.util.FileUtils.isFileExists(recordFile)) {
                playVoice(recordFile.getPath());
            }

            // Stores the server's copy of the recording and reports the score with it.
            topic.setRecordVoiceUrl(bean.getRecordVoiceUrl());
            trackBean.setScore("" + Math.round((float) bean.getScore()));
            trackBean.setVoiceUrl(bean.getRecordVoiceUrl());
            StudyTracker.track("STUDY_RECORD", "Speak_Commit", trackBean);
        } catch (Resources.NotFoundException e) {
            // A missing resource shows a busy message instead of crashing.
            e.printStackTrace();
            ToastUtils.showToastRes(R.string.net_work_is_busy);
        }
    }

    /**
     * Shows the pass or grade label in the given colour.
     */
    private void showStatusText(int resId, int color) {
        binding.titleText.setText(resId);
        binding.titleText.setTextColor(color);
    }
}
