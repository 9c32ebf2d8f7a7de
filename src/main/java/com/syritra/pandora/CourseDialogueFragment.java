/*
 * Runs a spoken-dialogue practice screen. A Handler state machine steps through the topic's dialog
 * lines and adds teacher, learner, score and prompt bubbles to a recycler list, while the learner
 * records lines that are uploaded for scoring. The fields round, attemptCount, answerMode,
 * needAdvance and pendingMessage are shared by the handler cases, the recorder listeners, the
 * playback callbacks and the view holders, which get this fragment. A scored attempt runs from the
 * recorder result through GO_TO_MARK, the voice-address lookup and the upload, then on to
 * ADD_RIGHT_RECORD and ADD_LEFT_MARK. initView must run before onVisible: onVisible resets the
 * state, rebuilds the list and arms the recorder, and onInvisible drops every queued step.
 */
package com.syritra.pandora;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.syritra.pandora.base.BaseBindingFragment;
import com.syritra.pandora.base.widget.DialogUtils;
import com.syritra.pandora.bean.DialogueItem;
import com.syritra.pandora.bean.response.VoiceAddressResponse;
import com.syritra.pandora.bean.track.TrackExceptionBean;
import com.syritra.pandora.bean.track.TrackLearnBean;
import com.syritra.pandora.bean.track.TrackTingduBean;
import com.syritra.pandora.network.bean.CourseDetailBean;
import com.syritra.pandora.network.bean.CourseVoiceMarkBean;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.ui.course.adapter.AudioDialogueHolder;
import com.syritra.pandora.ui.course.adapter.ScoreDialogueHolder;
import com.syritra.pandora.ui.course.adapter.SelfDialogueHolder;
import com.syritra.pandora.ui.course.adapter.TeacherDialogueHolder;
import com.syritra.pandora.utils.AudioPlayer;
import com.syritra.pandora.utils.RecorderManager;
import com.syritra.pandora.utils.RxUtils;
import com.syritra.pandora.utils.SpanLinkMovementMethod;
import com.syritra.pandora.utils.StringUtils;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.widget.TemplateAction;
import com.syritra.pandora.utils.widget.onerecycler.OneItemType;
import com.syritra.pandora.utils.widget.onerecycler.OneViewHolder;
import com.zlw.main.recorderlib.recorder.RecordHelper;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CourseDialogueFragment extends BaseBindingFragment<RecordBinding> implements DialogueView {

    /**
     * Message codes for the handler below. The 0–2 codes steer round progress, 191 ends a
     * recording, the 100x codes add bubbles or show and hide the say prompt, and 2001 starts
     * scoring. Most cases store their next code in pendingMessage before posting it, so playback
     * callbacks can send that step early.
     */
    private static final int AUTO_NEXT_ROUND = 0;
    private static final int JUMP_TO_NEXT = 1;
    private static final int SHOW_NOTICE_FOOTER = 2;
    private static final int GO_STOP_RECORD = 191;
    private static final int ADD_LEFT_QUEST = 1001;
    private static final int ADD_LEFT_MARK = 1002;
    private static final int ADD_LEFT_ANSWER = 1003;
    private static final int ADD_LEFT_AGAIN = 1004;
    private static final int ADD_RIGHT_RECORD = 1005;
    private static final int HIDE_SAY_NOTICE = 1008;
    private static final int SHOW_SAY_NOTICE = 1009;
    private static final int GO_TO_MARK = 2001;

    /**
     * Created in initView. It is paused while a teacher hint voice plays and resumed when that
     * playback ends, so initView must run before any hint request reaches onPlayVoiceRequest.
     */
    private DialoguePresenter presenter;
    /**
     * Starts as an empty bean so that isIsSkipEnable can be read even if initView finds no topic.
     */
    private CourseDetailBean.TopicsBean topic = new CourseDetailBean.TopicsBean();

    /**
     * The last recording that was accepted for scoring. The right_question bubble and
     * uploadRecording read it, and the "asr/scoreext" retry sends this same file again.
     */
    private File recordFile;
    /**
     * Index into dialogs of the current line. releaseTimer advances it, and so does
     * SHOW_NOTICE_FOOTER when needAdvance is set. SHOW_NOTICE_FOOTER can push it up to
     * dialogs.size(), which is why so many steps check round < dialogs.size().
     */
    private int round;
    /**
     * The topic's dialog lines. initView replaces this list, and it stays empty if no topic is
     * found.
     */
    private List<CourseDetailBean.TopicsBean.DialogBean> dialogs = new ArrayList<>();

    private String teacherHeadUrl;
    /**
     * Length of the accepted recording in whole seconds, rounded up. It is shown on the learner
     * bubble and added to upload error reports.
     */
    private int recordDuration;
    /**
     * When true, a line's own teacher head URL, if it is not empty, replaces teacherHeadUrl on
     * that line's bubbles.
     */
    private boolean hasInnerTeacherHeadUrl;
    private List<DialogueItem> dialogueItems = new ArrayList<>();
    private CourseDetailActivity courseActivity;
    /**
     * When true, the mode switch text appears once the last round has finished.
     */
    private boolean hasSwitch;

    /**
     * Animation of the bubble that playVoice started most recently. stopAnimation sets it back to
     * frame 0.
     */
    private AnimationDrawable voiceAnimation;
    /**
     * URL of the bubble audio that playVoice is playing, or "" when none is playing. Tapping the
     * same URL again stops that playback.
     */
    private String playingUrl;
    /**
     * True when no recording is in progress. startRecording uses it to decide between starting and
     * stopping, and playVoice and playTeacherVoice do nothing while it is false.
     */
    public boolean recordReady;
    private String currentText;
    /**
     * When the current recording began. startRecording uses it to refuse a stop within 1400 ms.
     */
    private long pressStartTime;
    private int score;
    /**
     * In listen mode (false) the teacher says the question and the learner speaks the answer line.
     * In answer mode (true) the learner speaks the question line and the teacher bubble carries
     * the answer. The left switch text toggles it.
     */
    private boolean answerMode;
    /**
     * Lets showSayNoticeOnce show the say prompt only once after each reset.
     */
    private boolean firstRound;
    /**
     * Counts scored attempts in the current round and grows only when a score comes back. At 1 the
     * score, reference and again-prompt bubbles follow; at 2 the dialogue moves on. releaseTimer,
     * SHOW_NOTICE_FOOTER, resetState and the mode switch set it back to 0.
     */
    private int attemptCount;
    private TrackTingduBean trackBean;
    /**
     * Counts upload errors that occur while the network reports a connection. Once it passes 2,
     * skipping the topic is enabled.
     */
    private int retryCount = 0;
    /**
     * Answer mode only: tells the next SHOW_NOTICE_FOOTER to move round forward. AUTO_NEXT_ROUND
     * sets it, and so does ADD_LEFT_MARK on the second attempt. The consuming step and the mode
     * switch clear it.
     */
    private boolean needAdvance = true;
    /**
     * Highest bubble position tapped so far, or -1 when none. In answer mode, refreshTailItem and
     * handleRoundEnd use it in place of the index they are given.
     */
    private int maxClickedIndex = -1;
    /**
     * Position of the bubble now playing from a tap, or -1 when none. The footer confirm button
     * and the completion of the teacher voice pass it on to handleRoundEnd.
     */
    private int clickedIndex = -1;
    private View footerView;
    private TextView footerTextView;
    /**
     * Set on pause and when the fragment becomes invisible. A recorder result that arrives
     * afterwards then only resets the bar and is not scored.
     */
    private boolean ignoreRecordResult = false;
    /**
     * playingVoice is true from the start of a teacher hint voice until it is prepared.
     * playingAnswer stays true until that voice completes or fails. stopVoicePlayback does nothing
     * while both are false.
     */
    private boolean playingVoice = false;
    private boolean playingAnswer = false;
    /**
     * Set when the last teacher hint voice failed to load, so that the footer confirm button can
     * still end the round for a tapped bubble.
     */
    private boolean loadFailed = false;

    /**
     * 下一个待发送的消息
     */
    private int pendingMessage;
    /**
     * True between starting the recorder and accepting its result. A result that arrives while
     * this is false is discarded.
     */
    private boolean recording = false;

    /**
     * A Handler bound to the looper of the thread that creates the fragment, so every step below
     * runs on that thread. onInvisible drops every queued message.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AUTO_NEXT_ROUND:
                    Logger2.debug("CourseDuihuaFragment",
                            "handleMessage()::AUTO_NEXT_ROUND:: round -> "
                                    + round + " , time -> " + attemptCount);
                    // Acts only when exactly one scored attempt exists in the round; with 0 or 2
                    // attempts the message does nothing. startRecording cancels it, and
                    // notifyRoundFinished can send it early.
                    if (attemptCount == 1) {
                        if (round >= dialogs.size()) {
                            return;
                        }

                        // In answer mode the teacher bubble for the same round is added first, and
                        // needAdvance makes the later SHOW_NOTICE_FOOTER move round forward. In
                        // listen mode releaseTimer moves on at once.
                        if (answerMode) {
                            needAdvance = true;
                            pendingMessage = ADD_LEFT_QUEST;
                            handler.sendEmptyMessage(pendingMessage);
                            Logger2.warn("CourseDuihuaFragment",
                                    "handleMessage()::AUTO_NEXT_ROUND:: skip add round -> "
                                            + round + " , time -> " + attemptCount);
                        } else {
                            releaseTimer();
                        }
                    }
                    break;
                case JUMP_TO_NEXT:
                    Logger2.warn("CourseDuihuaFragment",
                            "handleMessage()::JUMP_TO_NEXT:: round -> "
                                    + round + " , time -> " + attemptCount);
                    releaseTimer();
                    break;
                case SHOW_NOTICE_FOOTER:
                    Logger2.debug("CourseDuihuaFragment",
                            "handleMessage()::SHOW_NOTICE_FOOTER:: round -> "
                                    + round + " , time -> " + attemptCount);
                    if (round < dialogs.size()) {
                        attemptCount = 0;
                        if (needAdvance) {
                            needAdvance = false;
                            round++;
                            Logger2.warn("CourseDuihuaFragment",
                                    "handleMessage()::SHOW_NOTICE_FOOTER:: add round -> "
                                            + round + " , time -> " + attemptCount);
                        }
                        if (round >= dialogs.size()) {
                            pendingMessage = JUMP_TO_NEXT;
                            handler.sendEmptyMessage(pendingMessage);
                            return;
                        }
                        // Enabled before the hint check, so the learner can record even when the
                        // line has no hint.
                        binding.recordBar.setMiddleClickState(true);
                        CourseDetailBean.TopicsBean.DialogBean dialog = dialogs.get(round);
                        //有提示内容
                        if (!TextUtils.isEmpty(dialog.getAnswerHint())) {
                            onPlayVoiceRequest(dialog.getAnswerHint(), dialog.getQuestionVoiceUrl());
                            if (footerView != null) {
                                footerView.setVisibility(View.VISIBLE);
                            }
                            binding.recordBar.setLeftClickState(true);
                        } else {//无提示内容
                            if (footerView != null) {
                                footerView.setVisibility(View.GONE);
                            }
                            binding.recordBar.setLeftClickState(false);
                            return;
                        }
                    }
                    break;
                // The 60-second limit that startRecording posts. A manual stop or onPause cancels
                // it.
                case GO_STOP_RECORD:
                    Logger2.debug("CourseDuihuaFragment",
                            "handleMessage()::GO_STOP_RECORD:: round -> "
                                    + round + " , time -> " + attemptCount);
                    RecorderManager.stopRecording();
                    break;
                // The recorder result sends this after setting currentText for the line being
                // scored.
                case GO_TO_MARK:
                    Logger2.debug("CourseDuihuaFragment",
                            "handleMessage()::GO_TO_MARK:: round -> "
                                    + round + " , time -> " + attemptCount);
                    loadVoiceAddressAndScore(currentText, "asr2/scoreApp");
                    break;
                /*
                 * 添加一条对方的回答并播放
                 */
                case ADD_LEFT_ANSWER:
                    Logger2.debug("CourseDuihuaFragment",
                            "handleMessage()::ADD_LEFT_ANSWER:: round -> "
                                    + round + " , time -> " + attemptCount);
                    // This reference bubble holds the line the learner just tried. The wait before
                    // the again prompt is that line's voice length in seconds: the answer length
                    // in listen mode and the question length in answer mode. A length of 4 gives
                    // 4000 ms.
                    addDialogueItem("left_answer");
                    pendingMessage = ADD_LEFT_AGAIN;
                    if (round < dialogs.size()) {
                        int duration = !answerMode ? dialogs.get(round).getAnswerVoiceLen() : dialogs.get(round).getQuestionVoiceLen();
                        handler.sendEmptyMessageDelayed(pendingMessage, duration * 1000);
                    }
                    break;
                /*
                 * 提示再说一次，之后自动进入下一轮
                 */
                case ADD_LEFT_AGAIN:
                    Logger2.debug("CourseDuihuaFragment",
                            "handleMessage()::ADD_LEFT_AGAIN:: round -> "
                                    + round + " , time -> " + attemptCount);
                    binding.recordBar.setMiddleClickState(true);
                    addDialogueItem("left_again_notice");
                    // The again prompt then waits 10 s before AUTO_NEXT_ROUND. Recording again
                    // cancels that wait, and notifyRoundFinished can cut it short.
                    pendingMessage = AUTO_NEXT_ROUND;
                    handler.sendEmptyMessageDelayed(pendingMessage, 10 * 1000);
                    break;
                /*
                 * 添加我方录音，随后显示分数
                 */
                case ADD_RIGHT_RECORD:
                    Logger2.debug("CourseDuihuaFragment",
                            "handleMessage()::ADD_RIGHT_RECORD:: round -> "
                                    + round + " , time -> " + attemptCount);
                    // Adds the learner bubble from recordFile and recordDuration; the score is
                    // judged 1200 ms later.
                    addDialogueItem("right_question");
                    pendingMessage = ADD_LEFT_MARK;
                    handler.sendEmptyMessageDelayed(pendingMessage, 1200);
                    break;
                /*
                 * 验收分数
                 */
                case ADD_LEFT_MARK:
                    Logger2.debug("CourseDuihuaFragment",
                            "handleMessage()::ADD_LEFT_MARK:: round -> "
                                    + round + " , time -> " + attemptCount);
                    // A second attempt skips the score bubble and moves on. Listen mode goes
                    // through releaseTimer. Answer mode goes to SHOW_NOTICE_FOOTER for an
                    // isIsNoAnswer line and to ADD_LEFT_QUEST for any other line.
                    if (round >= dialogs.size() || attemptCount >= 2) {
                        binding.recordBar.setMiddleClickState(true);
                        if (answerMode) {
                            if (dialogs.get(round).isIsNoAnswer()) {
                                Logger2.debug("CourseDuihuaFragment",
                                        "handleMessage()::ADD_LEFT_MARK:: showFooter round -> "
                                                + round + " , time -> " + attemptCount);
                                pendingMessage = SHOW_NOTICE_FOOTER;
                                // needAdvance is set only when the count is exactly 2, so the
                                // coming step moves round forward once.
                                if (attemptCount == 2) {
                                    needAdvance = true;
                                    Logger2.warn("CourseDuihuaFragment",
                                            "handleMessage()::ADD_LEFT_MARK:: noAnswer time2++ add round -> "
                                                    + round + " , time -> " + attemptCount);
                                }
                            } else {
                                pendingMessage = ADD_LEFT_QUEST;
                                if (attemptCount == 2) {
                                    needAdvance = true;
                                    Logger2.warn("CourseDuihuaFragment",
                                            "handleMessage()::ADD_LEFT_MARK:: addQues switchFlag round -> "
                                                    + round + " , time -> " + attemptCount);
                                }
                            }
                            handler.sendEmptyMessage(pendingMessage);
                            return;
                        } else {
                            releaseTimer();
                            return;
                        }
                    }
                    // First attempt: adds the score bubble and locks the record button until the
                    // reference and again-prompt steps unlock it.
                    addDialogueItem("left_marking");
                    binding.recordBar.setMiddleClickState(false);

                    pendingMessage = ADD_LEFT_ANSWER;
                    handler.sendEmptyMessageDelayed(pendingMessage, 1200);
                    break;
                /*
                 * 显示说话提示
                 */
                case SHOW_SAY_NOTICE:
                    Logger2.debug("CourseDuihuaFragment",
                            "handleMessage()::SHOW_SAY_NOTICE:: round -> "
                                    + round + " , time -> " + attemptCount);
                    // rightText is the say prompt, hidden again 3 s later.
                    binding.rightText.setVisibility(View.VISIBLE);
                    pendingMessage = HIDE_SAY_NOTICE;
                    handler.sendEmptyMessageDelayed(pendingMessage, 3 * 1000);
                    break;
                case HIDE_SAY_NOTICE:
                    Logger2.debug("CourseDuihuaFragment",
                            "handleMessage()::HIDE_SAY_NOTICE:: round -> "
                                    + round + " , time -> " + attemptCount);
                    binding.rightText.setVisibility(View.GONE);
                    break;
                case ADD_LEFT_QUEST:
                    Logger2.debug("CourseDuihuaFragment",
                            "handleMessage()::ADD_LEFT_QUEST:: round -> "
                                    + round + " , time -> " + attemptCount);

                    // Answer mode schedules the next prompt after the teacher line. Example:
                    // answer voice length 3 gives (3+1)*1000+500 = 4500 ms; an isIsNoAnswer line
                    // waits only 500 ms.
                    if (answerMode) {
                        binding.recordBar.setMiddleClickState(false);
                        if (round < dialogs.size()) {
                            pendingMessage = SHOW_NOTICE_FOOTER;
                            Logger2.debug("CourseDuihuaFragment",
                                    "handleMessage()::ADD_LEFT_QUEST:: switch round -> "
                                            + round + " , time -> " + attemptCount);
                            int duration2 = dialogs.get(round).isIsNoAnswer() ? 500 : (dialogs.get(round).getAnswerVoiceLen() + 1) * 1000 + 500;
                            handler.sendEmptyMessageDelayed(pendingMessage, duration2);
                            // An isIsNoAnswer line adds no teacher bubble in answer mode; only the
                            // scheduled footer step runs.
                            if (dialogs.get(round).isIsNoAnswer()) {
                                return;
                            }
                        }
                    }

                    // In listen mode this bubble holds the question line; in answer mode it holds
                    // the answer line.
                    addDialogueItem("left_question");
                    // An isNoAnswer line takes no recording: releaseTimer runs after the question
                    // voice length plus 500 ms, for example 3500 ms for 3 s.
                    if (round < dialogs.size() && dialogs.get(round).isNoAnswer()) {
                        binding.recordBar.setMiddleClickState(false);
                        pendingMessage = JUMP_TO_NEXT;
                        handler.sendEmptyMessageDelayed(pendingMessage, dialogs.get(round).getQuestionVoiceLen() * 1000 + 500);
                        return;
                    }
                    // -1 means nothing is queued, so refreshTailItem sends nothing when this
                    // bubble's playback ends.
                    if (!answerMode) {
                        pendingMessage = -1;
                    }
                    // On the last round the record button keeps its current state.
                    if (round != dialogs.size() - 1) {
                        binding.recordBar.setMiddleClickState(true);
                    }
                    break;

            }
        }
    };
    /**
     * Start of the recording, used for its duration and for the time-to-score tracking value.
     */
    private long recordStartMillis = 0;

    /**
     * Returns to round 0 in listen mode with all counters and taps cleared. onVisible calls it
     * before initRecycler.
     */
    private void resetState() {
        round = 0;
        attemptCount = 0;
        maxClickedIndex = -1;
        clickedIndex = -1;
        playingUrl = "";
        firstRound = true;
        answerMode = false;
        // round was just set to 0, so this checks the first line: a line that takes no reply
        // starts with the record button locked.
        if (dialogs != null && round < dialogs.size() && dialogs.get(round).isNoAnswer()) {
            binding.recordBar.setMiddleClickState(false);
        } else {
            binding.recordBar.setMiddleClickState(true);
        }

        binding.leftText.setVisibility(View.GONE);
        if (visibleToUser) {
            binding.recordBar.setRightTextOver();
        }

        binding.recordBar.setLeftRes(R.drawable.icon_switch);
        binding.recordBar.setLeftText(getString(R.string.text_switch2));

        binding.rightText.setVisibility(View.GONE);
    }

    /**
     * Left action shows the current hint, middle action records or stops, and right action calls
     * goNextTopic.
     */
    private void setupBottomBar() {
        binding.recordBar.setBottomBarListener(new TemplateAction() {
            @Override
            public void onFinish() {
                isStudyBlocked();
            }

            @Override
            public void prepare() {
                onRecordButtonClick();
            }

            @Override
            public void doWork() {
                goNextTopic();
            }
        });
        // 切换听说模式
        binding.leftText.setOnClickListener(v -> {
            // Switches mode, clears all bubbles and counters and restarts at round 0. In the shown
            // code the switch text becomes visible only when a topic ends with hasSwitch set.
            answerMode = !answerMode;
            dialogueItems.clear();
            round = 0;
            attemptCount = 0;
            maxClickedIndex = -1;
            clickedIndex = -1;
            needAdvance = false;
            AudioPlayer.stop();
            binding.leftText.setVisibility(View.GONE);
            CourseDetailBean.TopicsBean.DialogBean dialogBean = dialogs.get(round);
            binding.recordBar.setLeftClickState(!TextUtils.isEmpty(answerMode ?
                    dialogBean.getAnswerHint() : dialogBean.getQuestionHint()));
            binding.recordBar.setMiddleClickState(true);
            if (answerMode && round < dialogs.size() && dialogs.size() > 0) {

                String url = dialogBean.getAnswerHint();

                if (!TextUtils.isEmpty(url)) {
                    onPlayVoiceRequest(url, dialogBean.getQuestionVoiceUrl());
                    if (footerView != null) {
                        footerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (footerView != null) {
                        footerView.setVisibility(View.GONE);
                    }
                }
            }

            binding.recyclerView.notifyChange();
            if (!answerMode) {
                handler.sendEmptyMessage(ADD_LEFT_QUEST);
            }
        });
    }

    /**
     * Installs the result, volume and state listeners on the shared recorder. onVisible calls it
     * each time.
     */
    private void initRecorder() {
        RecorderManager.getRecorder().setRecordResultListener(file -> {
            Logger2.info("RecordUtil", "onResult ::: " + file);

            //若录音已被手动终止
            if (ignoreRecordResult || !recording) {
                // A discarded result resets the bar, restores the skip button from the topic and
                // restarts the timer; recordFile keeps its old value.
                ignoreRecordResult = false;
                recordReady = true;
                binding.recordBar.setMiddleRecording(false);
                binding.recordBar.setStateUpLoading(false);
                binding.recordBar.setMiddleClickState(true);
                binding.recordBar.setRightClickState(topic.isIsSkipEnable());
                startTimer();
                return;
            }
            recording = false;
            recordFile = file;

            // Duration is rounded up to whole seconds: 2300 ms gives 2.3, which becomes 3.
            recordDuration = (int) Math.ceil((System.currentTimeMillis() - recordStartMillis) / 1000f);

            // The record button stays disabled until scoring finishes; every upload error path
            // enables it again.
            binding.recordBar.setMiddleClickEnabled(false);
            binding.recordBar.setMiddleRecording(false);
            startTimer();
            recordReady = true;

            // currentText is taken again from round and mode, so the scored text matches the line
            // that was recorded.
            if (round < dialogs.size()) {
                currentText = !answerMode ? dialogs.get(round).getAnswerContent() : dialogs.get(round).getQuestionContent();
                handler.sendEmptyMessage(GO_TO_MARK);
            }
        });

        final Subject<Integer> soundSubject = PublishSubject.create();
        // Updates the level meter at most once every 90 ms; errors are ignored.
        soundSubject.throttleFirst(90, TimeUnit.MILLISECONDS)
                .subscribe(integer -> {
                            Logger2.verbose("RecordUtil", "soundSize ::: " + integer);
                            if (binding.recordBar != null) {
                                binding.recordBar.setSoundSize(integer);
                            }
                        }, throwable -> {
                        }
                );

        Subject<Integer> silenceSubject = PublishSubject.create();
        // This debounce runs on soundSubject: startTimer is called once no volume value has
        // arrived for 1.5 s.
        soundSubject.debounce(1500, TimeUnit.MILLISECONDS)
                .subscribe(integer -> startTimer(), throwable -> {
                });

        RecorderManager.getRecorder().setRecordSoundSizeListener(volume -> {
            soundSubject.onNext(volume);
            silenceSubject.onNext(volume);
        });

        // Recorder errors are only tracked; state changes are ignored.
        RecorderManager.getRecorder().setRecordStateListener(new RecordCallback() {
            @Override
            public void onError(String error) {
                StudyTracker.trackState("EXCEPTION ", "LearnData", new TrackExceptionBean("录音失败", error,
                        getString(R.string.track_page_login)));
            }

            @Override
            public void onStateChanged(RecordHelper.RecordState state) {

            }
        });

        recordReady = true;
    }

    private void initRecycler() {
        // Four bubble kinds, each matched by its DialogueItem type string. Each holder gets this
        // fragment for its callbacks.
        binding.recyclerView.init(new OneItemType() {

            @Override
            public OneViewHolder createHolder(ViewGroup parent) {
                return new AudioDialogueHolder(parent, CourseDialogueFragment.this);
            }

            @Override
            public boolean matches(int index, Object item) {
                return dialogueItems.get(index).getType().equals("left_question");
            }
        }, new OneItemType() {

            @Override
            public OneViewHolder createHolder(ViewGroup parent) {
                return new ScoreDialogueHolder(parent, CourseDialogueFragment.this);
            }

            @Override
            public boolean matches(int index, Object item) {
                return dialogueItems.get(index).getType().equals("left_marking");
            }
        }, new OneItemType() {

            @Override
            public OneViewHolder createHolder(ViewGroup parent) {
                return new TeacherDialogueHolder(parent, CourseDialogueFragment.this);
            }

            @Override
            public boolean matches(int index, Object item) {
                return dialogueItems.get(index).getType().equals("left_again_notice");
            }
        }, new OneItemType() {

            @Override
            public OneViewHolder createHolder(ViewGroup parent) {
                return new SelfDialogueHolder(parent, CourseDialogueFragment.this);
            }

            @Override
            public boolean matches(int index, Object item) {
                return dialogueItems.get(index).getType().equals("right_question");
            }
        });

        // A new footer is inflated on every call. It holds the hint text, whose links respond to
        // taps through SpanLinkMovementMethod.
        footerView = android.view.View.inflate(getContext(), R.layout.layout_dialog_bottom_notice, null);
        footerTextView = footerView.findViewById(R.id.text_content);
        footerTextView.setMovementMethod(SpanLinkMovementMethod.getInstance());

        // The first line's hint uses its question hint with the answer voice URL.
        if (round < dialogs.size()) {
            onPlayVoiceRequest(dialogs.get(round).getQuestionHint(), dialogs.get(round).getAnswerVoiceUrl());
        }
        // Confirm hides the hint, restarts the timer and ends the tapped bubble's round if the
        // teacher voice is still playing or failed to load. onItemShown runs before
        // stopVoicePlayback because stopping clears playingAnswer.
        footerView.findViewById(R.id.text_confirm).setOnClickListener(v -> {
            if (footerView != null) {
                startTimer();
                footerView.setVisibility(View.GONE);

                if (playingAnswer || (loadFailed && clickedIndex != -1)) {
                    onItemShown(clickedIndex);
                }

                stopVoicePlayback();
            }
        });

        binding.recyclerView.addFooter(footerView,
                android.support.v7.widget.RecyclerView.LayoutParams.MATCH_PARENT,
                android.support.v7.widget.RecyclerView.LayoutParams.WRAP_CONTENT);

        // Clears the list and starts the first step after 200 ms; removeMessages keeps a second
        // start from queueing.
        dialogueItems.clear();
        handler.removeMessages(ADD_LEFT_QUEST);
        handler.sendEmptyMessageDelayed(ADD_LEFT_QUEST, 200);
        binding.recyclerView.setData((List) dialogueItems);
    }

    /**
     * The say prompt shows only on the first recording after a reset, and not at all when the
     * first line takes no reply.
     */
    private void showSayNoticeOnce() {
        //第一次录音时显示
        if (firstRound) {
            if (dialogs.size() > 0 && !dialogs.get(0).isNoAnswer()) {
                handler.sendEmptyMessage(SHOW_SAY_NOTICE);
            }
            firstRound = false;
        }
    }

    /**
     * Paired with resumePresenter around teacher voice playback.
     */
    private void pausePresenter() {
        presenter.pause();
    }

    private void resumePresenter() {
        presenter.resume();
    }

    /**
     * 中断播放
     */
    private void stopVoicePlayback() {
        // Returns early when nothing is playing, so the presenter is resumed only once per
        // playback.
        if (!playingVoice && !playingAnswer) {
            return;
        }

        playingVoice = false;
        playingAnswer = false;
        AudioPlayer.stop();
        resumePresenter();
    }

    /**
     * Sets the frame back to 0 so the bubble shows its idle icon.
     */
    private void stopAnimation() {
        if (voiceAnimation != null) {
            voiceAnimation.selectDrawable(0);
            voiceAnimation.stop();
        }
    }

    /**
     * While the course timer is paused the voice animation runs; resumeCourseTimer stops it again.
     */
    @Override
    protected void pauseCourseTimer() {
        super.pauseCourseTimer();
        if (voiceAnimation != null) {
            voiceAnimation.start();
        }
    }

    @Override
    protected void resumeCourseTimer() {
        super.resumeCourseTimer();
        stopAnimation();
    }

    /**
     * Ends the current round. Example with 3 lines: round 1 becomes 2 and ADD_LEFT_QUEST is
     * posted; at round 2 the topic finishes, recording is locked, skipping is enabled and the end
     * tip shows if the page is visible.
     */
    public void releaseTimer() {
        handler.removeMessages(AUTO_NEXT_ROUND);
        attemptCount = 0;

        if (round < dialogs.size() - 1) {
            round++;
            handler.sendEmptyMessage(ADD_LEFT_QUEST);
        } else {
            binding.recordBar.setMiddleClickState(false);
            binding.recordBar.setMiddleRecording(false);
            startTimer();

            if (hasSwitch) {
                binding.leftText.setVisibility(View.VISIBLE);
            }
            getTopic().setIsSkipEnable(true);
            binding.recordBar.setRightClickState(true);
            if (visibleToUser) {
                courseActivity.showFirstEndTip(false, binding.recordBar, binding.recordBar.getRightViewHeight());
            }
        }
    }

    /**
     * 显示当前句的提示内容
     */
    public void isStudyBlocked() {
        // Answer mode uses the answer hint with the question voice, and listen mode the question
        // hint with the answer voice. The list then scrolls to the position after the last bubble,
        // where the footer sits.
        if (round < dialogs.size() && !TextUtils.isEmpty(answerMode ? dialogs.get(round).getAnswerHint() : dialogs.get(round).getQuestionHint())) {
            CourseDetailBean.TopicsBean.DialogBean dialog = dialogs.get(round);
            String url = answerMode ? dialog.getAnswerHint() : dialog.getQuestionHint();
            String videoCue = !answerMode ? dialog.getAnswerVoiceUrl() : dialog.getQuestionVoiceUrl();
            onPlayVoiceRequest(url, videoCue);
            if (footerView != null) {
                footerView.setVisibility(View.VISIBLE);
            }
            binding.recyclerView.getRecyclerView().scrollToPosition(dialogueItems.size());
        }
    }

    /**
     * 录音按钮监听器
     */
    public void onRecordButtonClick() {
        // Without a network, a toast is shown and no permission is requested.
        try {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showToastRes(R.string.net_work_error);
                return;
            }

            if (getActivity() == null) return;
            // Asks for storage and audio permissions. Granted starts or stops recording, a
            // rationale case shows a toast, and otherwise a dialog points to settings.
            new PermissionRequester(getActivity())
                    .request(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            try {
                                startRecording();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (permission.shouldShowRationale) {
                            ToastUtils.showToastRes(R.string.record_permission_tint);
                        } else {
                            DialogUtils.showPermissionDialog(getActivity(), getString(R.string.permission_request_storage_hint));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles recording: the first call starts it and the next call stops it. Teacher and bubble
     * audio are stopped first so they are not recorded.
     */
    void startRecording() throws Exception {
        stopVoicePlayback();
        stopAnimation();
        AudioPlayer.stop();
        showSayNoticeOnce();
        if (recordReady) {
            // trackBean is used here, so onVisible must create it before any recording starts.
            if (round < dialogs.size()) {
                currentText = !answerMode ? dialogs.get(round).getAnswerContent() : dialogs.get(round).getQuestionContent();
                trackBean.setVoiceText(currentText);
            }
            binding.recordBar.setMiddleRecording(true);
            stopTimer();
            RecorderManager.getRecorder().start();
            pressStartTime = System.currentTimeMillis();
            recordStartMillis = System.currentTimeMillis();
            recordReady = false;
            recording = true;
            // Cancels any pending AUTO_NEXT_ROUND so the round does not move on during a second
            // attempt, and caps the recording at 60 s.
            handler.removeMessages(AUTO_NEXT_ROUND);
            handler.sendEmptyMessageDelayed(GO_STOP_RECORD, 60 * 1000);
        } else {
            // A stop request within 1400 ms of starting is refused: a tap at 900 ms shows the
            // record_soon toast.
            if (System.currentTimeMillis() - pressStartTime > 1400) {
                handler.removeMessages(GO_STOP_RECORD);
                RecorderManager.stopRecording();
            } else {
                ToastUtils.showToastRes(R.string.record_soon);
            }
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // The flag is set before the recorder is reset and stopped, so any result they produce is
        // discarded.
        ignoreRecordResult = true;
        RecorderManager.resetRecorder();
        if (RecorderManager.getRecorder().getState() == RecordHelper.RecordState.RECORDING) {
            RecorderManager.stopRecording();
        }

        // Dropping every message halts the state machine; onVisible starts it again.
        handler.removeCallbacksAndMessages(null);
        dialogueItems.clear();

        binding.recyclerView.notifyChange();
        if (binding.recordBar != null) {
            binding.recordBar.setMiddleRecording(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops an ongoing recording and its 60 s limit but keeps the other queued steps; onResume
        // clears the flag.
        ignoreRecordResult = true;
        if (RecorderManager.getRecorder().getState() == RecordHelper.RecordState.RECORDING) {
            RecorderManager.stopRecording();
            handler.removeMessages(GO_STOP_RECORD);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ignoreRecordResult = false;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        ignoreRecordResult = false;
        AudioPlayer.stop();
        binding.recordBar.setRightClickState(topic.isIsSkipEnable());
        // Order matters: the state is reset first, initRecycler then queues the first step,
        // trackBean must exist before recording, and initRecorder arms the recorder.
        resetState();
        initRecycler();

        trackBean = new TrackTingduBean(courseActivity);
        initRecorder();

        TrackLearnBean learnBean = new TrackLearnBean(courseActivity);
        StudyTracker.trackState("STUDY_RECORD", "Dialog_Enter", learnBean);
    }

    /**
     * Only the newest bubble autoplays, since all earlier ones are turned off first. The footer is
     * hidden even if round is past the last line.
     */
    private void addDialogueItem(String type) {
        try {
            stopAnimation();
            if (footerView != null) {
                footerView.setVisibility(View.GONE);
            }

            for (DialogueItem item : dialogueItems) {
                item.setAutoPlay(false);
            }

            if (round >= dialogs.size()) {
                return;
            }

            DialogueItem item = new DialogueItem();
            item.setType(type);
            item.setAutoPlay(true);
            item.setTeacherUrl(teacherHeadUrl);
            if (round < dialogs.size()) {
                item.setNoAnswer(dialogs.get(round).isNoAnswer());
            }

            if (type.equals("left_question")) {
                if (answerMode) {
                    fillAnswerItem(item);
                } else {
                    fillQuestionItem(item);
                }
            } else if (type.equals("left_answer")) {
                if (answerMode) {
                    fillQuestionItem(item);
                } else {
                    fillAnswerItem(item);
                }
            } else if (type.equals("right_question")) {
                // The learner bubble uses the accepted recording file and its length.
                if (!TextUtils.isEmpty(recordFile.getPath())) {
                    item.setVoiceUrl(recordFile.getPath());
                }
                item.setVoiceLen(recordDuration);
            } else if (type.equals("left_marking")) {
                item.setVoiceScore(score);
            }
            dialogueItems.add(item);

            // The whole list is set again, then it scrolls to the position after the last bubble.
            if (binding != null && binding.recyclerView != null && dialogueItems != null) {
                binding.recyclerView.setData((List) dialogueItems);
                binding.recyclerView.getRecyclerView().scrollToPosition(dialogueItems.size());
            }

            // Left hint availability follows the mode: answer mode needs an answer hint, and
            // listen mode needs a question hint on a line that takes a reply.
            if (round < dialogs.size()) {
                if (answerMode) {
                    binding.recordBar.setLeftClickState(!TextUtils.isEmpty(dialogs.get(round).getAnswerHint()));
                } else {
                    binding.recordBar.setLeftClickState(!dialogs.get(round).isNoAnswer() && !TextUtils.isEmpty(dialogs.get(round).getQuestionHint()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the teacher hint voice that the presenter requests. It is ignored while an earlier
     * voice is still preparing or while recording, and the presenter stays paused until the voice
     * completes, fails or is stopped.
     */
    private void playTeacherVoice(String url) {
        if (playingVoice) {
            return;
        }

        if (recordReady) {
            AudioPlayer.stop();
            playingUrl = "";

            stopAnimation();
            pausePresenter();
            playingVoice = true;
            playingAnswer = true;
            loadFailed = false;
            AudioPlayer.playUrl(url, new AudioPlayer.PlayerListener() {
                @Override
                public void onPrepared2() {
                    playingVoice = false;
                }

                // Completion ends the round for any tapped bubble, with fromClick true so the say
                // prompt is not shown.
                @Override
                public void onComplete() {
                    playingVoice = false;
                    playingAnswer = false;

                    resumePresenter();
                    handleRoundEnd(clickedIndex, true);
                }

                // Failure sets loadFailed so the footer confirm button can still end a tapped
                // bubble's round; the warning toast is posted through the handler.
                @Override
                public void onError2(int i) {
                    playingVoice = false;
                    playingAnswer = false;
                    loadFailed = true;
                    resumePresenter();
                    handler.post(() -> com.syritra.pandora.ToastUtils.showWarning("加载失败，请重试"));
                }
            });
        }
    }

    /**
     * 手动点击播放回答，判断并通知进入新一轮对话，播放录音状态不受影响
     */
    public void notifyRoundFinished(int index) {
        // 只处理最后一条
        if (index == dialogueItems.size() - 1) {
            // For the last bubble, if the again wait is pending, it fires now instead of after the
            // rest of the 10 s, and pendingMessage becomes ADD_LEFT_QUEST first.
            if (pendingMessage == AUTO_NEXT_ROUND) {
                pendingMessage = ADD_LEFT_QUEST;
                handler.removeMessages(AUTO_NEXT_ROUND);
                handler.sendEmptyMessage(AUTO_NEXT_ROUND);
            }
        }
    }

    /**
     * 当前回答播放完成，判断是否需要延时进入下一轮对话中；若有播放录音消息，保持原状态;若无，直接改变状态
     */
    void refreshTailItem(int index) {
        // If the last bubble's playback ends, the pending step is sent now and its delayed copy
        // removed; ADD_LEFT_MARK and -1 are skipped. Example: the reference bubble stops after 1 s
        // of a 4000 ms wait, and ADD_LEFT_AGAIN runs at once.
        if (answerMode && maxClickedIndex != -1) {
            index = maxClickedIndex;
        }
        if (index == dialogueItems.size() - 1) {
            if (pendingMessage != ADD_LEFT_MARK && pendingMessage != -1) {
                handler.removeMessages(pendingMessage);
                handler.sendEmptyMessage(pendingMessage);
            }
        }
    }

    /**
     * 播放结束后的轮次处理
     **/
    public void onItemShown(int index) {
        // fromClick is false here, so the say prompt may show.
        handleRoundEnd(index, false);
    }

    @Override
    public void initView() {
        // topicIndex and getTopic come from the base class; the setup below runs only when the
        // index is in range and a topic exists.
        courseActivity = (CourseDetailActivity) getActivity();
        if (courseActivity != null && topicIndex < courseActivity.getTopics().size() && getTopic() != null) {
            topic = getTopic();
            if (topic == null) {
                topic = courseActivity.getTopics().get(topicIndex);
            }

            dialogs = topic.getDialog();
            topic.setDifficulty(0);
            teacherHeadUrl = topic.getTeacherHeadUrl();
            hasInnerTeacherHeadUrl = topic.isHasInnerTeacherHeadUrl();
            hasSwitch = topic.isHasSwitch();

            if (visibleToUser) {
                binding.recordBar.setRightTextOver();
            }
        }
        // Bottom bar listeners are installed even when no topic was found; the presenter is
        // created after them.
        setupBottomBar();
        presenter = new DialoguePresenter();
        addPresenter(presenter);
    }

    /**
     * Gets the upload address for the practice channel. A non-zero errCode or a failed request
     * falls back to "asr2/scoreApp" with scoreCoefficient "1.6".
     */
    private void loadVoiceAddressAndScore(String text, String url) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showError(getString(R.string.net_work_error));
            return;
        }
        // The upload state stays on until the upload succeeds or fails.
        binding.recordBar.setStateUpLoading(true);
        ApiClient.getApiService()
                .getVoiceAddress(courseActivity.buildPracticeInfo().getChannelId())
                .compose(RxUtils.ioToMainTransformer())
                .compose(bindUntilDestroy())
                .subscribe(new BaseObserver<VoiceAddressResponse>() {
                    @Override
                    public void onSuccess(@NonNull VoiceAddressResponse voiceAddressResponse) {
                        if (voiceAddressResponse.getErrCode() != 0) {
                            //若地址服务不通，默认地址
                            onFailure(new Throwable("error"), "");
                            return;
                        }

                        String address = voiceAddressResponse.getAddress();
                        uploadRecording(address, text, voiceAddressResponse.getScoreCoefficient());
                    }

                    @Override
                    public void onFailure(@NonNull Throwable e, @NonNull String errorMsg) {
                        super.onFailure(e, errorMsg);
                        uploadRecording("asr2/scoreApp", text, "1.6");
                    }
                });
    }

    private RequestBody buildTextBody(MediaType mediaType, String val) {
        return RequestBody.create(mediaType, val);
    }

    private RequestBody buildFileBody(MediaType mediaType, File file) {
        return RequestBody.create(mediaType, file);
    }

    /**
     * @param url 录音上传地址
     */
    private void uploadRecording(String url, String text, String coeffient) {
        // Builds the multipart request: the recording as the "file" part, plus uid, text, mode,
        // ext and scoreCoefficient parts, each typed multipart/form-data. A null text is sent as
        // "".
        Map<String, RequestBody> params;
        MultipartBody.Part file;
        try {
            params = new HashMap<>();
            RequestBody request = buildFileBody(MediaType.parse("multipart/form-data"), recordFile);
            file = MultipartBody.Part.createFormData("file", recordFile.getName(), request);
            params.put("file=\"" + recordFile.getName(), request);
            params.put("uid", buildTextBody(MediaType.parse("multipart/form-data"), AccountManager.getUserId()));
            params.put("text", buildTextBody(MediaType.parse("multipart/form-data"), text == null ? "" : text));
            params.put("mode", buildTextBody(MediaType.parse("multipart/form-data"), "E"));
            params.put("ext", buildTextBody(MediaType.parse("multipart/form-data"), "mp3"));
            params.put("scoreCoefficient", buildTextBody(MediaType.parse("multipart/form-data"), coeffient));
        } catch (Exception e) {
            // If building the request throws, the bar is reset and the timer restarted; the
            // failure is tracked with the file size.
            ToastUtils.showToast("参数异常，上传失败");
            binding.recordBar.setStateUpLoading(false);
            binding.recordBar.setMiddleClickState(true);
            startTimer();
            TrackExceptionBean trackException = new TrackExceptionBean(url + "录音上传失败", e.getMessage(),
                    getString(R.string.track_page_login));
            trackException.setOther("fileSize:" + recordFile.length());
            StudyTracker.trackState("EXCEPTION ", "LearnData", trackException);
            e.printStackTrace();
            return;
        }

        // bindUntilDestroy ties the request to the fragment's lifecycle.
        ApiRequests.uploadVoiceMark(url, file, params,
                bindUntilDestroy(), new ResultCallback<CourseVoiceMarkBean>() {
                    @Override
                    public void onSuccess(@NonNull CourseVoiceMarkBean bean) {
                        try {
                            // A non-zero code re-sends the same recording to "asr/scoreext" once and
                            // leaves attemptCount unchanged.
                            if (bean.getCode() != 0) {
                                if (!"asr/scoreext".equals(url)) {
                                    uploadRecording("asr/scoreext", currentText, coeffient);
                                } else {
                                    ToastUtils.showToastRes(R.string.check_result_error);
                                    binding.recordBar.setStateUpLoading(false);
                                    binding.recordBar.setMiddleClickState(true);
                                    startTimer();
                                }
                                StudyTracker.trackState("EXCEPTION ", "LearnData", new TrackExceptionBean(
                                        url, bean.getCode() + "", getString(R.string.track_grades_notice)));
                                return;
                            }

                            binding.recordBar.setStateUpLoading(false);
                            // The score is rounded to an int: 86.5 gives 87 and 86.4 gives 86.
                            // attemptCount grows only on this path, before ADD_RIGHT_RECORD starts
                            // the judging steps.
                            score = Math.round((float) bean.getScore());
                            attemptCount++;
                            handler.sendEmptyMessage(ADD_RIGHT_RECORD);

                            // Time to score is measured from the start of the recording.
                            trackBean.setGetScoreDuration(String.valueOf(System.currentTimeMillis() - recordStartMillis));
                            trackBean.setScore(Math.round((float) bean.getScore()) + "");
                            trackBean.setVoiceUrl(bean.getRecordVoiceUrl());
                            StudyTracker.trackState("STUDY_RECORD", "Speak_Commit", trackBean);
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                            ToastUtils.showToastRes(R.string.net_work_error_hint);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e, @NonNull String errorMsg) {
                        super.onError(e, errorMsg);
                        // An error unlocks the bar and restarts the timer so the learner can
                        // record again.
                        ToastUtils.showToastRes(R.string.net_work_error_retry);

                        binding.recordBar.setStateUpLoading(false);
                        binding.recordBar.setMiddleClickState(true);
                        startTimer();

                        //上传失败，记录异常
                        TrackExceptionBean trackException = new TrackExceptionBean(url + "录音上传失败", e.getMessage() + errorMsg + recordDuration,
                                getString(R.string.track_page_login));
                        trackException.setOther("fileSize:" + recordFile.length());
                        StudyTracker.trackState("EXCEPTION ", "LearnData", trackException);

                        // Because of &&, retryCount grows only while a connection is reported. The
                        // third such failure (3 > 2) makes the topic skippable.
                        if (NetworkUtils.isConnected() && ++retryCount > 2) {
                            getTopic().setIsSkipEnable(true);
                            binding.recordBar.setRightClickState(true);
                        }
                    }
                });
    }

    /**
     * Plays a bubble's audio with its animation and loading view; position is the bubble index in
     * dialogueItems.
     */
    public void playVoice(String url, int position, AnimationDrawable animationDrawable, View
            noticeView) {
        //录音过程中不再播放问题
        if (!recordReady) {
            // Ignored while recording.
            return;
        }

        // Stops the teacher hint and the previous bubble's animation before switching to this one.
        stopVoicePlayback();
        stopAnimation();
        voiceAnimation = animationDrawable;
        if (playingUrl.equals(url)) {// 再次点击同一条，停止并切换为初始状态
            AudioPlayer.stop();
            playingUrl = "";

            // Stopping the same URL sends the pending step early and ends the round for this
            // position, then clears the tap.
            refreshTailItem(position);
            onItemShown(position);

            stopAnimation();
            if (noticeView != null) {
                noticeView.setVisibility(View.GONE);
            }
            clickedIndex = -1;
        } else {
            // Records the tap; maxClickedIndex only grows.
            clickedIndex = position;
            if (position >= maxClickedIndex) {
                maxClickedIndex = position;
            }

            // Tapping the newest bubble (not the first) locks the record button until
            // handleRoundEnd decides again.
            if (position == dialogueItems.size() - 1 && position != 0) {
                binding.recordBar.setMiddleClickState(false);
            }

            playingUrl = url;
            if (noticeView != null) {
                noticeView.setVisibility(View.VISIBLE);
            }
            AudioPlayer.playUrl(url, new AudioPlayer.PlayerListener() {

                @Override
                public void onPrepared2() {
                    //正在播放时,不可再点
                    if (position < dialogueItems.size()) {
                        // Turns autoplay off so that rebinding the bubble does not replay it; then
                        // hides the loading view and starts playback and animation.
                        dialogueItems.get(position).setAutoPlay(false);
                    }

                    if (noticeView != null) {
                        noticeView.setVisibility(View.GONE);
                    }
                    AudioPlayer.play();
                    if (voiceAnimation != null) {
                        voiceAnimation.start();
                    }
                }

                @Override
                public void onComplete() {
                    // Completion ends the round for this position and clears playingUrl, so a
                    // later tap plays it again instead of stopping.
                    onItemShown(position);
                    stopAnimation();
                    AudioPlayer.stop();
                    playingUrl = "";
                }

                @Override
                public void onError2(int i) {

                }
            });
        }
    }

    /**
     * 刷新最大返回值，用于与当前view position比较；注意已回答，点击播放，应保留原状态
     */
    void handleRoundEnd(int index, boolean fromClick) {
        // -1 means no tapped bubble is waiting, so nothing changes.
        if (index == -1) {
            return;
        }

        // In answer mode maxClickedIndex stands in for the index, so replaying an older bubble
        // still counts once the newest has been reached.
        int maxIndex = maxClickedIndex != -1 ? maxClickedIndex : index;
        // When the newest bubble has finished and the line takes a reply, the record button is
        // unlocked. In answer mode the last round locks it again at this point.
        if (maxIndex == dialogueItems.size() - 1) {
            if (round < dialogs.size() && !dialogs.get(round).isIsNoAnswer()) {
                if (!fromClick) {
                    showSayNoticeOnce();
                }
                binding.recordBar.setMiddleClickState(true);

                if (round == dialogs.size() - 1 && answerMode) {
                    binding.recordBar.setMiddleClickState(false);
                }
            }
        }

        // In answer mode with a valid round the button ends up enabled, since this step runs last.
        if (answerMode && round < dialogs.size()) {
            binding.recordBar.setMiddleClickState(true);
        }
        clickedIndex = -1;
    }

    @Override
    public void onPlayVoiceRequest(String hint, String voice) {
        // The presenter shows the hint in the footer text and is given a callback that plays a URL
        // through playTeacherVoice.
        presenter.showHint(footerTextView, hint, voice, url -> playTeacherVoice(url));
    }

    /**
     * Fills a bubble from the answer side of the current line, which must exist. A line's own
     * teacher head replaces the default one when enabled and not empty.
     */
    private void fillAnswerItem(DialogueItem item) {
        CourseDetailBean.TopicsBean.DialogBean dialog = dialogs.get(round);
        item.setVoiceUrl(dialog.getAnswerVoiceUrl());
        item.setContent(dialog.getAnswerContent());
        item.setVoiceLen(dialog.getAnswerVoiceLen());

        if (hasInnerTeacherHeadUrl && StringUtils.isNotEmptyString(dialog.getAnswerTeacherHeadUrl())) {
            item.setTeacherUrl(dialog.getAnswerTeacherHeadUrl());
        }
    }

    /**
     * Same as fillAnswerItem, but for the question side.
     */
    private void fillQuestionItem(DialogueItem item) {
        CourseDetailBean.TopicsBean.DialogBean dialog = dialogs.get(round);
        item.setVoiceUrl(dialog.getQuestionVoiceUrl());
        item.setContent(dialog.getQuestionContent());
        item.setVoiceLen(dialog.getQuestionVoiceLen());

        if (hasInnerTeacherHeadUrl && StringUtils.isNotEmptyString(dialog.getQuestionTeacherHeadUrl())) {
            item.setTeacherUrl(dialog.getQuestionTeacherHeadUrl());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_fragment_duihua;
    }
}
