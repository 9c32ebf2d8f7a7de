/*
 * Runs a lesson screen as a pager of topic fragments, in normal, trial or test mode. Normal and
 * trial runs fetch course detail from the API, then download the topic JSON through
 * loadTopicStatics into parseTopics; test runs parse JSON passed in the intent. Moving forward or
 * back updates currentIndex, the progress bar and the saved local progress. Passing the last topic
 * runs submitPractice, which scores the lesson, uploads the report and opens a report screen. The
 * shared TimerManager singleton tracks learning time, and this activity pauses, resumes and
 * releases it around backgrounding, popups and exit.
 */
package com.syritra.pandora.ui.course;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.transformerstip.TransformersTip;
import cn.jzvd.JZVideoPlayer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.gyf.barlibrary.ImmersionBar;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.AdReportHelper;
import com.syritra.pandora.ApiClient;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.BaseObserver;
import com.syritra.pandora.CourseItemViewHolder;
import com.syritra.pandora.ErrorMessageParser;
import com.syritra.pandora.IoScheduler;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.PauseEvent;
import com.syritra.pandora.R;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.StudyReportUploader;
import com.syritra.pandora.ToastUtils;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.UrlConfig;
import com.syritra.pandora.VideoFragment;
import com.syritra.pandora.base.BaseApp;
import com.syritra.pandora.base.BaseCourseActivity;
import com.syritra.pandora.base.BaseCourseFragment;
import com.syritra.pandora.base.extension.EventBusKt;
import com.syritra.pandora.base.extension.ViewsKt;
import com.syritra.pandora.base.widget.DialogUtils;
import com.syritra.pandora.base.widget.LoadingDialog;
import com.syritra.pandora.bean.PracticeInfoBean;
import com.syritra.pandora.bean.StudyDataBean;
import com.syritra.pandora.bean.event.CoursePlayerEvent;
import com.syritra.pandora.bean.track.StateBean;
import com.syritra.pandora.bean.track.TraceLearnHistoryBean;
import com.syritra.pandora.bean.track.TrackEndLearnBean;
import com.syritra.pandora.bean.track.TrackExceptionBean;
import com.syritra.pandora.bean.track.TrackStudyCollectionBean;
import com.syritra.pandora.bean.track.TrackStudyNoteBean;
import com.syritra.pandora.bean.track.TrackTrialLearnBean;
import com.syritra.pandora.network.bean.AdReportTrialRequest;
import com.syritra.pandora.network.bean.CourseDetailBean;
import com.syritra.pandora.network.bean.CourseDetailFatherBean;
import com.syritra.pandora.network.bean.CourseReportBean;
import com.syritra.pandora.network.bean.CourseShareSignInBean;
import com.syritra.pandora.network.bean.RequestCourseReport;
import com.syritra.pandora.network.bean.UserLearnCourseInfo;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.note.NoteEditActivity;
import com.syritra.pandora.ui.note.NoteEditView;
import com.syritra.pandora.ui.note.NotePicPresenter;
import com.syritra.pandora.utils.ActivityStack;
import com.syritra.pandora.utils.AppModeUtils;
import com.syritra.pandora.utils.AudioPlayer;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.DateUtils;
import com.syritra.pandora.utils.DensityUtils;
import com.syritra.pandora.utils.FileDownloader;
import com.syritra.pandora.utils.HostRouteManager;
import com.syritra.pandora.utils.RecorderManager;
import com.syritra.pandora.utils.RxUtils;
import com.syritra.pandora.utils.ThreadPoolManager;
import com.syritra.pandora.utils.ViewSwipeHelper;
import com.syritra.pandora.utils.timer.MeetListener;
import com.syritra.pandora.utils.timer.TimerManager;
import com.syritra.pandora.utils.widget.CommonPopupWindow;
import com.syritra.pandora.utils.widget.dialog.DialogFactory;
import com.syritra.pandora.utils.widget.web.WebBuyActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import notchtools.geek.com.notchtools.NotchTools;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * CourseDetailActivity
 *
 * @desc 课程详情Activity
 */
public class CourseDetailActivity extends BaseCourseActivity<CourseItemViewHolder>
        implements
        CommonPopupWindow.OnPopupViewListener,
        CourseDetailView,
        NoteEditView,
        TopicPagerListener,
        TimerManager.PlaybackListener {

    /**
     * Position in both topics and topicFragmentClasses. readIntentExtras resets it to 0 or
     * restores it from the channel cache; after that only skipTopic (up by one) and onTopicBack
     * (down by one) move it.
     */
    private int currentIndex;                       //当前显示题目下标
    /**
     * Trial-only intent extra. applyCourseDetail hides the buy button when it equals
     * "COURSE_TEST", and submitPractice forwards it to the trial report screen.
     */
    private String courseTest;
    /**
     * Static, so it outlives each instance: startTest sets it false right after launching, and
     * finish and onDestroy set it back to true.
     */
    public static boolean isFirstLoad = true;
    /**
     * Static preference store named by user id plus channel id, or user id plus "0" in test mode.
     * It holds the resume keys that saveProgress writes and submitPractice clears; the static
     * start method reads a store of the same name.
     */
    public static SPUtils cachePrefs;
    /**
     * The current user id, used as the prefix of every per-channel preference store name, and on
     * its own for the store that holds "user_learn_time".
     */
    private String cacheKeyPrefix;

    /**
     * Keyed by topic id. It is taken from studyDataStore, filled lazily by the pager adapter and
     * by showTopic when a topic has no entry yet, and written back whole through
     * studyDataStore.saveProgress.
     */
    private ArrayMap<String, StudyDataBean> studyDataMap; //整套课程的中间数据记录
    /**
     * Static and overwritten from the server response in applyCourseDetail on each load.
     */
    public static float readCoefficient = 1.0F;
    private StudyRecordCache studyDataStore; // 做本地记录的类 ( 用于本地保存进度和数据 )

    private String postUrl, shareId;
    private String sourceName = "Home";
    private String channelId;
    private String channelName;
    /**
     * Set by computeScore, and by saveProgress once it passes its mode and empty checks. Elapsed
     * seconds everywhere are Math.round((endLearnTime - startLearnTime) / 1000f).
     */
    private long endLearnTime;               //小课结束学习时间（用来上报用的）
    private boolean isCompleted = false;

    /**
     * Comes from the server in applyCourseDetail and picks the gold multiplier in computeScore: 0
     * doubles the gold, 1 keeps it, 2 halves it, and any other count gives zero.
     */
    private int todayPracticeCount = 0;      //每日做题数
    /**
     * Latest value from the timer's onLearnTimeTick callback. moveToCurrentTopic copies it into
     * savedLearnTime and into an open menu popup.
     */
    private long currentLearnTime;
    /**
     * Time shown in the menu popup. While it is still 0, showTipPopup loads "user_learn_time" from
     * the user's preference store.
     */
    private long savedLearnTime;

    /**
     * isHotVip comes from the channel and is cached per channel. isTimerEnable comes from the
     * server and gates the timer display, the day-boundary timer, the background pause logic and
     * the extra exit confirmation.
     */
    private boolean isHotVip = false, isTimerEnable = false;
    //已创建的题目Fragment
    private ArrayMap<Integer, WeakReference<BaseCourseFragment>> topicFragmentRefs = new ArrayMap<>();
    /**
     * One fragment class per topic, in topic order, built by setupViewPager; its size is the pager
     * count and the bound for moving between topics. The weak-reference map above lets skipTopic
     * reach a live fragment without holding pages the pager has dropped.
     */
    private List<Class<? extends BaseCourseFragment>> topicFragmentClasses = new ArrayList<>();
    /**
     * Public, and replaced by a new list when resuming from the cache. Score and gold are written
     * into its items as topics are answered, and saveProgress saves the whole list as JSON.
     */
    public List<CourseDetailBean.TopicsBean> topics = new ArrayList<>();

    private CourseDetailPresenter topicAdapterHelper;
    private NotePicPresenter noteHelper;                 //笔记相关
    private TrackTrialLearnBean trialLearnBean;      //试学埋点数据
    private CourseDetailFatherBean.ShareBean shareBean;
    private TrackEndLearnBean endLearnBean;             //正常结束课程的时间埋点数据
    private PracticeInfoBean practiceInfo;
    /**
     * Set only when resuming an unfinished lesson in normal mode. It makes applyCourseDetail ask
     * parseTopics to work from the cached topic list.
     */
    private boolean isLearnedUndone = false;

    private String practiceId, practiceName,
            groupName, channelGroup;

    private TransformersTip transformerTip;
    private boolean isTipShowing;
    private CommonPopupWindow commonPopup;
    private ViewSwipeHelper buyTipPopup;

    /**
     * isBuyClicked is set by the buy button; onResume uses it in trial runs to restart playback
     * after returning from the purchase page.
     */
    private boolean isBuyClicked, isTrial = false;

    /**
     * Set once the day boundary is detected, so the timer task reports the crossing only one time
     * per screen.
     */
    private boolean isCrossDay; //是否跨天

    /**
     * Written by computeScore; totalScore is -1 when the lesson has no scorable result.
     */
    private int totalScore, totalGold = 0;

    private boolean isCollected = false, isLimited, isPaid;

    /**
     * When above zero, parseTopics enables skipping on every topic, and each page fragment
     * receives the count.
     */
    private int learnTimesCount; //已学习次数
    /**
     * reportTask, reportJson and reportTime are built on the first submitPractice call and reused
     * afterwards, so a repeated submit after a failure sends the same request body and timestamp.
     */
    private StudyReportUploader reportTask;
    private JSONObject reportJson;
    private long reportTime = 0L;

    /**
     * Seconds studied in an earlier session of this lesson, restored from the cache. Every
     * elapsed-time figure adds it to the current session's seconds.
     */
    private int learnedUseSeconds;

    /**
     * 开始学习的时间
     */
    private long startLearnTime;

    private long tomorrowZeroMillis; //明天0点的时间戳
    /**
     * Repeating timer started by startDayCrossTimer and cancelled in onDestroy.
     */
    private Timer dayTimer;

    /**
     * Registered in initBase and unregistered in onDestroy. Both callbacks act only in normal
     * mode, and only when TimerManager tracking is on and isTimerEnable is set.
     */
    private Utils.OnAppStatusChangedListener appStatusListener = new Utils.OnAppStatusChangedListener() {
        // True only when b itself paused the timer, so a resumes only a pause that b caused, not
        // one made by a popup or by exiting.
        private boolean pausedByBackground;

        @Override
        public void a(Activity activity) {
            if (!isNormalMode()) {
                return;
            }
            if (TimerManager.getInstance().isTrackingEnabled() && isTimerEnable) {
                // Resumes only if the video page is showing and its static flag says the video is
                // playing, or if audio is playing.
                if (pausedByBackground) {
                    if (TimerManager.getInstance().isVideoShowing()) {
                        if (!VideoFragment.videoNotPlaying) {
                            TimerManager.getInstance().resume();
                        }
                    } else if (AudioPlayer.isPlaying()) {
                        TimerManager.getInstance().resume();
                    }
                }
                // The server sync runs on each return to the foreground while tracking is on,
                // whether or not the timer was resumed.
                TimerManager.getInstance().syncLearnTimeFromServer(false);
            }
            // Cleared on each foreground so an old background pause cannot trigger a resume later.
            pausedByBackground = false;
            Logger2.d("TimerManager", "应用切到前台处理: 0");
        }

        @Override
        public void b(Activity activity) {
            if (!isNormalMode()) {
                return;
            }
            Logger2.d("TimerManager", "onBack: 1");
            if (TimerManager.getInstance().isTrackingEnabled() && isTimerEnable) {
                if (TimerManager.getInstance().isVideoShowing()) {
                    WeakReference<VideoFragment> reference = VideoFragment.instanceRef;
                    // Pauses only when a live video fragment exists and its releaseTimer returns
                    // false; the elapsed time is uploaded right after the pause.
                    if (reference != null && reference.get() != null && !reference.get().releaseTimer()) {
                        pausedByBackground = true;
                        TimerManager.getInstance().pause();
                        TimerManager.getInstance().uploadElapsedTrack();
                    }
                } else if (AudioPlayer.isPlaying()) {
                    pausedByBackground = true;
                    TimerManager.getInstance().pause();
                    TimerManager.getInstance().uploadElapsedTrack();
                }
            }
            Logger2.d("TimerManager", "应用切到后台处理: 1");
        }
    };

    /**
     * Order matters. Both presenters are added before readIntentExtras, because the load it starts
     * ends in applyCourseDetail and parseTopics, which use noteHelper and topicAdapterHelper.
     */
    @Override
    protected void initBase() {
        //适配刘海屏
        NotchTools.getFullScreenTools().a(this, notchInfo -> {
            // On a notched screen, the status bar height is added to the progress bar's top margin
            // so the bar sits below the cut-out.
            if (notchInfo.a() || ImmersionBar.hasNotchScreen(this)) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.progressBar.getLayoutParams();
                layoutParams.topMargin = layoutParams.topMargin + ImmersionBar.getStatusBarHeight(CourseDetailActivity.this);
                binding.progressBar.setLayoutParams(layoutParams);
            }
        });

        topicAdapterHelper = new CourseDetailPresenter();
        addPresenter(topicAdapterHelper);

        noteHelper = new NotePicPresenter();
        addPresenter(noteHelper);

        readIntentExtras();

        initViewsAndTimer();

        bindClickListeners();

        // Registration lets onEvent receive PauseEvent; onDestroy undoes it.
        EventBusKt.register(this);

        AppUtils.registerAppStatusChangedListener(appStatusListener);
    }

    /**
     * requestWindowFeature has effect only when it is called before the content view is set.
     */
    @Override
    public void getLoadingDialog() {
        super.getLoadingDialog();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING); //软键盘弹出时不调整布局
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 课堂笔记：课程信息
     **/
    public PracticeInfoBean buildPracticeInfo() {
        // The bean is built once, from the fields as they are at the first call. Later calls only
        // refresh the index and, when currentIndex is inside topics, the topic type.
        if (practiceInfo == null)
            practiceInfo = new PracticeInfoBean(channelId, channelName, practiceId, practiceName, groupName, channelGroup, isHotVip, CommonUtils.sizeOf(topics));
        practiceInfo.setIndex(currentIndex);
        if (currentIndex < CommonUtils.sizeOf(topics))
            practiceInfo.setTopicType(topics.get(currentIndex).getTypeCode());
        return practiceInfo;
    }

    public boolean isBuyClicked() {
        return isBuyClicked;
    }

    public List<CourseDetailBean.TopicsBean> getTopics() {
        return topics;
    }

    public void hideTip() {
        binding.layoutTip.setVisibility(View.GONE);
    }

    /**
     * Three paths. Test runs use the "0" store and parse the intent's dataJson at once, with no
     * network call. Trial runs set courseMode 1 and send an ad report of type 2. Other runs may
     * resume. Any exception shows a reinstall hint and is tracked.
     */
    public void readIntentExtras() {
        try {
            currentIndex = 0;
            cacheKeyPrefix = AccountManager.getUserId();
            practiceId = getIntent().getStringExtra("practiceId");
            channelId = getIntent().getStringExtra("channelId");

            boolean isTest = getIntent().getBooleanExtra("isTest", false);
            if (isTest) {
                showLoading();
                courseMode = 2;
                cachePrefs = SPUtils.getInstance(cacheKeyPrefix + "0");
                studyDataStore = new StudyRecordCache("0");
                studyDataStore.setPracticeId("0");
                studyDataMap = studyDataStore.getStudyDataMap();
                parseTopics(getIntent().getStringExtra("dataJson"), false);
                return;
            }

            isTrial = getIntent().getBooleanExtra("isTrial", false);
            if (isTrial) {
                courseMode = 1;
                postUrl = getIntent().getStringExtra("postUrl");
                sourceName = getIntent().getStringExtra("source");
                courseTest = getIntent().getStringExtra("COURSE_TEST");
                experience = getIntent().getStringExtra("experience");
                ActivityStack.addActivity(CourseDetailActivity.this);
                AdReportHelper.reportAdTrial(bindUntilDestroy(), AdReportTrialRequest.getInstance(2, practiceId, channelId));
            }

            boolean learnedUndone = getIntent().getBooleanExtra("learnedUndone", false);
            // isNormalMode is checked after the trial branch may have set courseMode, so a trial
            // run never resumes. When resuming, the practice id, name, index and earlier seconds
            // come from the channel store and override the intent.
            if (learnedUndone && isNormalMode()) {
                startLearnTime = System.currentTimeMillis();
                channelName = getIntent().getStringExtra("channelName");
                cachePrefs = SPUtils.getInstance(cacheKeyPrefix + channelId);
                practiceName = cachePrefs.getString("learnedUndoneName");
                practiceId = cachePrefs.getString("learnedUndonePracticeId");
                currentIndex = cachePrefs.getInt("learnedUndoneIndex", 0);
                learnedUseSeconds = cachePrefs.getInt("learnedUseSeconds", 0);
                isHotVip = cachePrefs.getBoolean("isHotVip", false);
                isLearnedUndone = true;
            }
            // Test runs returned above, so only normal and trial runs reach the network.
            loadCourseDetail();
        } catch (Exception e) {
            e.printStackTrace();
            com.syritra.pandora.utils.ToastUtils.show("缓存数据异常，建议卸载后重新安装");
            StudyTracker.trackState("EXCEPTION ", "courseDetailError:" + e.toString(), new StateBean());
        }
    }

    public boolean isTrial() {
        return isTrial;
    }

    /**
     * Moving on is refused while recording; otherwise the current index goes to skipTopic, which
     * may still refuse.
     */
    public void onDoneClick() {
        if (RecorderManager.isRecording()) {
            ToastUtils.showWarning("正在录音中");
        } else {
            skipTopic(currentIndex);
        }
    }

    /**
     * Progress counts the current topic as done: with 5 topics, index 0 gives (0 + 100) / 5 = 20
     * and index 4 gives 100. The bar animates from its present value over 150 ms; with no topics
     * it jumps to 100.
     */
    public void updateProgress() {
        if (topicFragmentClasses.size() > 0) {
            if (currentIndex < topicFragmentClasses.size()) {
                int currentProgress = (int) ((100f * currentIndex + 100f) / topicFragmentClasses.size());  //完成一道题进度要多走；
                int oldCurrentProgress = binding.progressBar.getProgress();
                ValueAnimator valueAnimator = new ValueAnimator();
                valueAnimator.setIntValues(oldCurrentProgress, currentProgress);
                valueAnimator.setDuration(150L);
                valueAnimator.addUpdateListener(animation -> {
                    int value = (int) animation.getAnimatedValue();
                    binding.progressBar.setProgress(value);
                });
                valueAnimator.start();
            }
        } else {
            binding.progressBar.setProgress(100);
        }
    }

    @SuppressLint("SimpleDateFormat")
    public void showTipPopup() {
        // Guards the topics.get(currentIndex) calls inside the popup body.
        if (currentIndex >= topics.size()) {
            return;
        }

        // Any previous menu is dismissed first, so only one is open at a time.
        CommonUtils.dismissPopup(transformerTip);

        TransformersTip tip = new TransformersTip(binding.ivMore, R.layout.layout_common_more_window) {
            @Override
            protected void a(View rootView) {
                // With the timer on, the time rows and the collect row are shown. Without it, the
                // collect row shows only outside trials. Test mode then hides the collect row in
                // every case.
                if (isTimerEnable) {  //打卡逻辑
                    rootView.findViewById(R.id.view_learn_time).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.iv_timer).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.layout_collect).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.view_line2).setVisibility(View.VISIBLE);
                } else {
                    if (!isTrial) {
                        rootView.findViewById(R.id.layout_collect).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.view_line2).setVisibility(View.VISIBLE);
                    }
                }

                if (isTestMode()) {
                    rootView.findViewById(R.id.layout_collect).setVisibility(View.GONE);
                }

                TextView tvHour = rootView.findViewById(R.id.tv_hour);
                TextView tvMinute = rootView.findViewById(R.id.tv_minute);
                // Falls back to "user_learn_time" in the user-only store until a topic move fills
                // savedLearnTime.
                if (savedLearnTime == 0L) {
                    savedLearnTime = SPUtils.getInstance(cacheKeyPrefix).getLong("user_learn_time", 0L);
                }
                setTimeTexts(tvHour, tvMinute, savedLearnTime);

                ImageView imageView = rootView.findViewById(R.id.iv_collect);
                imageView.setImageResource(isCollected ? R.drawable.icon_collected : R.drawable.icon_collect);

                TextView textView = rootView.findViewById(R.id.tv_skip);
                View textView1 = rootView.findViewById(R.id.layout_skip);
                // A topic that forbids skipping only dims this row. The tap still reaches
                // onDoneClick, and skipTopic is what refuses the move.
                textView1.setAlpha(topics.get(currentIndex).isIsSkipEnable() ? 1f : 0.3f);
                textView.setTextColor(getResources().getColor(topics.get(currentIndex).isIsSkipEnable() ? R.color.gray_index_0 : R.color.gray_index_8));
                rootView.findViewById(R.id.tv_next_topic).setOnClickListener(v -> {
                    transformerTip.dismissTip();
                    onDoneClick();
                });

                // With the timer on and canShowMeet false, exit asks for confirmation with the
                // study-time warning; otherwise it exits at once.
                rootView.findViewById(R.id.layout_exit_course).setOnClickListener(v -> {
                    transformerTip.dismissTip();
                    transformerTip = null;
                    if (isTimerEnable && !TimerManager.getInstance().canShowMeet()) {
                        showExitDialog(true);
                    } else {
                        exitToNext();
                    }
                });

                // The toggle receives the current state. isCollected is not changed here but by
                // setCollected, and the tracked event is chosen from the state before the toggle.
                rootView.findViewById(R.id.layout_collect).setOnClickListener(v -> {
                    transformerTip.dismissTip();
                    topicAdapterHelper.toggleCollection(isCollected, channelId, practiceId);
                    if (isCollected) {
                        StudyTracker.trackState("STUDY_RECORD", "cancelCollectedLesson",
                                new TrackStudyCollectionBean(channelName, practiceName));
                    } else {
                        StudyTracker.trackState("STUDY_RECORD", "collectLesson",
                                new TrackStudyCollectionBean(channelName, practiceName));
                    }
                });
            }
        };

        tip.a(257);
        tip.a(false);
        tip.e(Color.parseColor("#33000000"));
        tip.f(2);
        tip.b(true);
        tip.d(7);
        tip.b(-15);
        tip.g(272);
        tip.h(-5);
        tip.i(-10);
        tip.c(ContextCompat.getColor(activity, R.color.colorAccent));
        tip.d();
        transformerTip = tip;

        updateNotch(transformerTip.getContentView());
    }

    /**
     * The two fields receive whole minutes and remaining seconds: 125 puts 2 in tvHour and 5 in
     * tvMinute, each passed through twoDigits. Nothing is written unless the timer is enabled.
     */
    private void setTimeTexts(TextView tvHour, TextView tvMinute, long learnTime) {
        if (isTimerEnable && tvHour != null && tvMinute != null) {
            String learnMinute = String.valueOf(learnTime / 60);
            String learnSecond = String.valueOf(learnTime % 60);
            tvHour.setText(ErrorMessageParser.twoDigits(Long.parseLong(learnMinute)));
            tvMinute.setText(ErrorMessageParser.twoDigits(Long.parseLong(learnSecond)));
        }
    }

    /**
     * While the end-of-lesson popup from showFirstEndTip is open (isTipShowing), touches to the
     * activity are swallowed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (commonPopup != null && commonPopup.isShowing() && isTipShowing) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shown once per install. The flag in the default store is cleared before the popup appears,
     * so a failed show does not bring it back. The popup anchors below ivPrevious, 6 dp to the
     * right.
     */
    public void showFirstCoursePopup() {
        if (isTestMode()) {
            return;
        }
        if (SPUtils.getInstance().getBoolean("isFirstCourse", true)) {
            SPUtils.getInstance().put("isFirstCourse", false);
            View contentView = getLayoutInflater().inflate(R.layout.layout_popup_finish, null);
            createPopup(contentView, false, true);
            commonPopup.showAsDropDown(binding.ivPrevious, DensityUtils.dpToPx(6.0F), 0);
            updateNotch(commonPopup.getContentView());
        }
    }

    /**
     * onScoreResult reads scoreTable[0][0], 8, as the gold to set when it gets notHasTip 1.
     */
    private final int[][] scoreTable = {{8, 4, 2, 0}, {4, 2, 1, 0}, {4, 2, 1, 0}};

    /**
     * Order matters: computeScore must run before reportEndLearn and the upload, since it sets
     * totalScore, totalGold and endLearnTime, which both read.
     */
    public void submitPractice() {
        boolean isAllowed = NetworkUtils.isConnected();
        if (!isAllowed) {
            com.syritra.pandora.utils.ToastUtils.show(getString(R.string.empty_data));
            return;
        }

        showLoading("");
        computeScore();

        if (isTestMode()) {
            hideLoading();
            CourseReportTrialActivity.start(this, totalScore);
            finish();
            return;
        }

        reportEndLearn();

        // Example: 30 restored seconds and a session of 95,400 ms give 30 + 95 = 125.
        long learnTime = learnedUseSeconds + Math.round((endLearnTime - startLearnTime) / 1000f); //学习的时间

        if (reportTask == null) {
            reportTask = new StudyReportUploader(channelId, practiceId, totalScore, learnTime, topics);
        }
        // Guest users skip this background upload; the rest of the flow still runs.
        if (!AccountManager.isGuestMode()) {
            ThreadPoolManager.getInstance().execute(() -> reportTask.upload());
        }

        // Trial runs stop here. They send an ad report of type 4 (not for guests), track the trial
        // end and open the trial report instead of submitting answers.
        if (isTrial) { //试学小课
            if (!AccountManager.isGuestMode()) {
                AdReportHelper.reportAdTrial(bindUntilDestroy(), AdReportTrialRequest.getInstance(4, practiceId, channelId));
            }
            hideLoading();

            StudyTracker.trackState("APP_Experience", "End", trialLearnBean);
            CourseReportTrialActivity.start(activity, totalScore, channelName, postUrl, experience, courseTest, isPaid, channelId, shareBean);
            finish();
            return;
        }

        // Normal runs upload the tracked time before submitting.
        TimerManager.getInstance().uploadElapsedTrack();

        if (reportTime == 0) {
            reportTime = System.currentTimeMillis();
        }
        if (reportJson == null) {
            RequestCourseReport reportBean = new RequestCourseReport(practiceId, channelId, String.valueOf(totalScore), String.valueOf(totalGold), learnTime, reportTime);
            reportJson = (JSONObject) JSON.toJSON(reportBean);
        }

        // Two chained calls: the answers are submitted, then the returned share id is used to
        // request the share signing. Only when both succeed is the cache cleared and the report
        // opened; any failure toasts and hides the loading dialog.
        ApiRequests.submitAnswers(reportJson, bindUntilDestroy(), new ResultCallback<CourseReportBean>() {

            @Override
            public void onSuccess(@NonNull CourseReportBean result) {
                try {
                    if (result.getErrCode() != 0) {
                        showLoadFailed();
                        return;
                    }
                    if (result.getShare() == null) {
                        showLoadFailed();
                        return;
                    }
                    shareId = result.getShare().get_id();
                    //获取分享签名
                    ApiRequests.getShareSignIn("api/social/shares/" + shareId, bindUntilDestroy(), new ResultCallback<CourseShareSignInBean>() {
                        @Override
                        public void onSuccess(@NonNull CourseShareSignInBean result) {
                            if (result.getErrCode() == 0) {
                                // Clearing the resume keys stops the static start method from
                                // offering to resume this finished lesson.
                                if (cachePrefs != null) {
                                    cachePrefs.put("learnedUndone", false);
                                    cachePrefs.put("learnedProgress", "");
                                    cachePrefs.put("learnedUndoneIndex", 0);
                                    StudyRecordCache.removeFromCache(channelGroup, channelId);
                                }

                                studyDataStore.clearRecord();

                                // The timer is paused before the delayed GO_TO_SHOW message opens
                                // the report and finishes this screen.
                                TimerManager.getInstance().pause();
                                // 延迟跳转至报告页
                                messageHandler.sendEmptyMessageDelayed(GO_TO_SHOW, 500);
                            } else {
                                showLoadFailed();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e, @NonNull String errorMsg) {
                            super.onError(e, errorMsg);
                            showLoadFailed();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    showLoadFailed();
                }
            }

            @Override
            public void onError(@NonNull Throwable e, @NonNull String errorMsg) {
                super.onError(e, errorMsg);
                showLoadFailed();
                //提交报告接口如果失败将埋点信息传给服务器
                StudyTracker.trackState("EXCEPTION ", "LearnData", new TrackExceptionBean("api/answers", e.getMessage() + errorMsg));
            }
        });
    }

    /**
     * Releases the shared TimerManager as soon as finishing begins; onDestroy releases it again.
     */
    @Override
    public void finish() {
        super.finish();
        CourseDetailActivity.isFirstLoad = true;
        overridePendingTransition(R.anim.zoom_exit, R.anim.anim_right_out);
        TimerManager.getInstance().release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes resume playback through message 9001 after 500 ms.
        if (requestCode == 9001 || requestCode == 999) {
            messageHandler.sendEmptyMessageDelayed(9001, 500);
        }
    }

    @Override
    public void onBackPressed() {
        // The exit flag is set on each back press. With no topics loaded there is nothing to
        // confirm, so the screen exits directly.
        SPUtils.getInstance().put(getString(R.string.key_course_exit), true);
        if (CommonUtils.isEmpty(topics)) {
            exitToNext();
        } else {
            showExitDialog(false);
        }
    }

    /**
     * Teardown stops playback, the day-boundary timer, the shared TimerManager and the recorder,
     * and drops the keep-screen-on flag. The app-status listener is unregistered so it is not
     * called after destroy.
     */
    @Override
    public void onDestroy() {
        isFirstLoad = true;
        CommonUtils.dismissPopup(transformerTip);
        EventBusKt.unregister(this);

        AudioPlayer.release();

        JZVideoPlayer.releaseAllVideos();

        if (dayTimer != null) {
            dayTimer.cancel();
        }

        TimerManager.getInstance().release();
        RecorderManager.resetRecorder();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        AppUtils.unregisterAppStatusChangedListener(appStatusListener);
        super.onDestroy();
    }

    /**
     * Gives the timer the same delayed pause that each topic move issues.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PauseEvent pauseEvent) {
        TimerManager.getInstance().pauseDelayed();
    }

    /**
     * The playback listener and tracking are re-applied on each resume, not set once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TimerManager.getInstance().setPlaybackListener(this);
        TimerManager.getInstance().setTrackingEnabled(true);
        // In a trial, returning after a buy tap restarts the player that the buy button paused.
        if (isTrial && isBuyClicked) {
            EventBus.getDefault().post(new CoursePlayerEvent(true));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updateNotch(getWindow().getDecorView());
    }

    /**
     * The two buttons swap roles. With isLearnWithTime, the first button ("确认退出") exits and the
     * second continues. Otherwise the first ("取消") only closes the dialog and the second exits.
     */
    private void showExitDialog(boolean isLearnWithTime) {
        DialogUtils.showNoticeDialog(activity, null,
                getString(isLearnWithTime ? R.string.course_study_time_tips : R.string.tip_exit_course_study),
                isLearnWithTime ? "确认退出" : "取消",
                () -> {
                    if (isLearnWithTime) {
                        exitToNext();
                    }
                },
                getString(isLearnWithTime ? R.string.title_course_continue_play : R.string.exit_and_check_qc_learn),
                () -> {
                    if (!isLearnWithTime) {
                        exitToNext();
                    }
                });
    }

    /**
     * Hides the search and note icons; onFinish shows them again.
     */
    @Override
    public void onTopicReset() {
        if (binding.ivSearch.getVisibility() == View.VISIBLE) {
            binding.ivSearch.setVisibility(View.GONE);
            binding.ivNote.setVisibility(View.GONE);
        }
    }

    /**
     * After the base class handler, the presenter applies its light theme for the current index;
     * onPreviousTopic below does the same with the dark theme.
     */
    @Override
    public void onNextTopic() {
        super.onNextTopic();
        topicAdapterHelper.applyLightTheme(activity, binding, currentIndex);
    }

    /**
     * The flag is cleared again in onDestroy.
     */
    public void keepScreenOn(boolean keep) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPreviousTopic() {
        super.onPreviousTopic();
        topicAdapterHelper.applyDarkTheme(activity, binding, currentIndex);
    }

    /**
     * Test mode always hides search and note; otherwise they are shown if hidden.
     */
    @Override
    public void onFinish() {
        if (isTestMode()) {
            binding.ivSearch.setVisibility(View.GONE);
            binding.ivNote.setVisibility(View.GONE);
            return;
        }
        if (binding.ivSearch.getVisibility() == View.GONE) {
            binding.ivSearch.setVisibility(View.VISIBLE);
            binding.ivNote.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Message codes for messageHandler, which also handles 9001 sent from onActivityResult.
     */
    private final static int GO_TO_SHOW = 1002;
    private final static int GO_TO_NEXT = 1003;

    /**
     * Created as a field on the main thread, so it runs messages on the main looper. GO_TO_SHOW
     * opens the report and finishes, GO_TO_NEXT closes the screen, and 9001 resumes playback.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GO_TO_SHOW: { //去报告页面
                    sendPlayerEvent(4);
                    CourseReportActivity.start2(CourseDetailActivity.this, isTrial, shareId, "ownInit");
                    // The extra toast shows when the timer is on and canShowMeet is false, the
                    // same condition that triggers the exit warning.
                    if (isTimerEnable && !TimerManager.getInstance().canShowMeet()) {
                        ToastUtils.showCustomLayout(R.layout.toast_ok_tomorrow);
                        ToastUtils.showLong("");
                    }
                    CourseDetailActivity.this.dismissLoading2();
                    CourseDetailActivity.this.finish();
                }
                break;
                case GO_TO_NEXT: { //关掉加载弹窗 结束页面
                    hideLoading();
                    finish();
                }
                break;
                case 9001: { //恢复播放
                    EventBus.getDefault().post(new CoursePlayerEvent(true));
                }
                break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.course_detail_activity;
    }

    /**
     * 切换到当前题目，并记录当前题目下标
     */
    private void moveToCurrentTopic() {
        // Out-of-range indexes are ignored. The pager jumps without animation, HostRouteManager's
        // retry state is reset, and the index and time are stored in userInfo.
        if (currentIndex >= 0 && currentIndex < topicFragmentClasses.size()) {
            HostRouteManager.resetRetry();
            binding.viewPager.setCurrentItem(currentIndex, false);
            hideTip();
            TimerManager.getInstance().pauseDelayed();
            userInfo.put("currentTopicIndex", currentIndex);
            userInfo.put("endLearnTime", System.currentTimeMillis());
            if (isTrial && !isPaid) {
                if (buyTipPopup != null) {
                    buyTipPopup.reset(); //引导购买弹窗
                }
            }
            // An open menu popup shows the latest learned time, which then also becomes
            // savedLearnTime for the next menu.
            if (transformerTip != null && transformerTip.isShowing()) {
                TextView tvHour = transformerTip.getContentView().findViewById(R.id.tv_hour);
                TextView tvMinute = transformerTip.getContentView().findViewById(R.id.tv_minute);
                if (tvHour != null && tvMinute != null) {
                    setTimeTexts(tvHour, tvMinute, currentLearnTime);
                }
            }
            savedLearnTime = currentLearnTime;
            TimerManager.getInstance().checkMeetOnStart();
        }
    }

    /**
     * 提交报告，计算分数
     */
    private void computeScore() {
        // Sums score, gold and difficulty over all topics. Example: scores 0.8, 1 and 0.5 with
        // difficulty 1 each give ceil(230 / 3) = 77. The score is -1 when the total difficulty is
        // 0 or no topic has been marked scored.
        float score = 0;
        int difficulty = 0;
        boolean isNotComputedScore = false;
        for (CourseDetailBean.TopicsBean topic : topics) {
            score += topic.getScore();
            totalGold += topic.getGold();
            difficulty += topic.getDifficulty();
            if (topic.isHasScore()) {
                isNotComputedScore = true;
            }
        }

        // The single | evaluates both sides, which here gives the same result as ||.
        if (((difficulty == 0) | !isNotComputedScore)) {
            totalScore = -1;
        } else {
            totalScore = (int) Math.ceil((double) (score * 100.0F) / difficulty);
        }

        // Example: 10 gold with todayPracticeCount 2 becomes (int) (10 * 0.5) = 5; a count of 3 or
        // more gives 0.
        switch (todayPracticeCount) {
            case 0:
                totalGold = totalGold * 2;
                break;
            case 1:
                totalGold *= 1;
                totalGold *= 1;
                break;
            case 2:
                totalGold = (int) (totalGold * 0.5f);
                break;
            default:
                totalGold = 0;
                break;
        }
        // 完成了当前的课程活动
        isCompleted = true;
        // isCompleted makes reportEndLearn send totalScore instead of 0.
        endLearnTime = System.currentTimeMillis();
    }

    /**
     * Sets up the shared TimerManager for this lesson in order: course info, VIP flag and a reset,
     * then the listener, a server sync and the next-midnight stamp, and only then start. The
     * delayed pause right after start is the same one each topic move issues.
     */
    private void startTimerManager() {

        TimerManager timerManager = TimerManager.getInstance();
        timerManager.setLearnCourseInfo(new UserLearnCourseInfo(channelId, channelName, practiceId, practiceName));
        timerManager.setVipEnabled(isTimerEnable);
        timerManager.resetForUser();
        timerManager.setOnTimerMeetListener(new MeetListener() {
            @Override
            public void onMeetChanged(boolean isMeet) {
                ToastUtils.showCustomLayout(R.layout.toast_has_finished);
                ToastUtils.showLong("");
                Logger2.d("爆款vip打卡满足了18分钟，弹toast提示");
            }

            // Ticks may arrive off the main thread, so the text update is posted with
            // runOnUiThread. The on-screen timer is updated only in debug or non-production
            // builds.
            @Override
            public void onLearnTimeTick(long time) {
                currentLearnTime = time;
                if (BaseApp.isDebug() || !UrlConfig.isProduct())
                    runOnUiThread(() -> formatTimeText(binding.tvTimer, currentLearnTime));
            }
        });

        timerManager.syncLearnTimeFromServer(true);
        initBeijingTime();
        timerManager.start();
        timerManager.pauseDelayed();
    }

    /**
     * The screen starts with search and note hidden and is kept on.
     */
    private void initViewsAndTimer() {
        onTopicReset();
        keepScreenOn(false);
    }

    /**
     * ivPrevious steps back through onNoteClick, and the more button is throttled to one tap per
     * 500 ms. Search and buy both pause the player before leaving the screen.
     */
    private void bindClickListeners() {
        binding.ivPrevious.setOnClickListener(v -> {
            onNoteClick();
        });
        ViewsKt.fastClick(binding.ivMore, 500L, () -> showTipPopup());
        binding.ivSearch.setOnClickListener(v -> {
            EventBus.getDefault().post(new CoursePlayerEvent(false));
            CourseWordsSearchActivity.start(CourseDetailActivity.this, channelName);
        });
        binding.tvBuy.setOnClickListener(v -> {
            isBuyClicked = true;
            EventBus.getDefault().post(new CoursePlayerEvent(false));
            WebBuyActivity.start(CourseDetailActivity.this, sourceName, "", postUrl, channelId, "0");
        });
    }

    /**
     * Maps each topic to a fragment class, then builds the adapter. Pages are created on demand by
     * reflection, so each class needs a public no-argument constructor. Each new page gets its
     * topic, ids, mode flags and a study-data entry, created in studyDataMap if missing.
     */
    private void setupViewPager() {
        for (int i = 0; i < topics.size(); i++) {
            CourseDetailBean.TopicsBean tempTopicModel = topics.get(i);
            Class<? extends BaseCourseFragment> pageClass = topicAdapterHelper.getTopicFragmentClass(tempTopicModel, i); // 将题目的类型转化成对应的Fragment
            topicFragmentClasses.add(pageClass);
        }

        FragmentStatePagerAdapter mTabContentPagerAdapte = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return topicFragmentClasses.size();
            }

            @Override
            public Fragment getItem(int position) {
                try {
                    Class<? extends BaseCourseFragment> topicFragmentClass = topicFragmentClasses.get(position); // 根据类型获取到对应的Fragment
                    BaseCourseFragment fragment = topicFragmentClass.newInstance();
                    fragment.setTopicIndex(position);
                    fragment.setTopic(topics.get(position));
                    fragment.setSectionId(channelId);
                    fragment.setUnitId(practiceId);
                    fragment.setLessonId(practiceName);
                    fragment.onTitleUpdated(channelName);
                    fragment.setLocked(isTrial);
                    fragment.setStudyTime(learnTimesCount);
                    fragment.setPosition(courseMode);
                    fragment.setRequireLearnTime(isLimited);
                    // True only for the last page.
                    fragment.setVisibleToUser(topics.size() - 1 == position);
                    String topicId = topics.get(position).get_id();

                    StudyDataBean studyData = studyDataMap.get(topicId);
                    if (studyData == null) {
                        studyData = new StudyDataBean(topicId);
                        studyDataMap.put(topicId, studyData);
                    }

                    fragment.setStudyData(studyData);
                    // A newer page at the same position replaces the reference.
                    topicFragmentRefs.put(position, new WeakReference<>(fragment)); //弱引用
                    return fragment;
                } catch (Exception e) {
                    e.printStackTrace();
                    // A creation failure is printed, and null is returned to the pager.
                    return null;
                }
            }
        };

        // The pager keeps one page alive on each side.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(mTabContentPagerAdapte);
        // A resumed lesson opens at its restored index.
        binding.viewPager.setCurrentItem(currentIndex); //设置当前是第几道题目
        updateProgress();
    }

    /**
     * Runs once the topics and the pager exist. The order is: page state, timer start, tracking
     * setup (which resets startLearnTime), first-run popup, then saveProgress, which marks the
     * lesson unfinished in the cache right away, and last the day-boundary timer.
     */
    private void initPageState() {
        binding.ivPrevious.setAlpha(currentIndex == 0 ? 0.3f : 1f);
        if (isNormalMode()) {
            onFinish();
        }
        //笔记点击事件
        binding.ivNote.setOnClickListener(v -> {
            TimerManager.getInstance().pauseDelayed();
            EventBus.getDefault().post(new CoursePlayerEvent(false));
            StudyTracker.trackState("STUDY_RECORD", "clickNote", new TrackStudyNoteBean(
                    channelName, practiceName
            ));
            NoteEditActivity.startWithImage(activity, channelId, practiceId, practiceName, null); //进入做笔记页面
        });

        startTimerManager();

        initTrackStatistics();

        showFirstCoursePopup();

        //记录当前做到哪道题
        saveProgress(getCurrentIndex());

        startDayCrossTimer();
    }

    private boolean isNormalMode() {
        return courseMode == 0;
    }

    private boolean isTestMode() {
        return courseMode == 2;
    }

    /**
     * Refused while recording; otherwise the current index goes to onTopicBack.
     */
    private void onNoteClick() {
        if (RecorderManager.isRecording()) {
            ToastUtils.showWarning("正在录音中");
        } else {
            onTopicBack(currentIndex);
        }
    }

    private int courseMode = 0; //0 正常，1 试学，2 测试

    /**
     * Trial-only extra, forwarded to the trial report screen.
     */
    private String experience;

    /**
     * Trial runs ask for the "experience" type; others send null. Results arrive on the main
     * thread. The loading dialog shows on subscribe, and each failure path hides it.
     */
    private void loadCourseDetail() {
        boolean isAllowed = NetworkUtils.isConnected();
        if (!isAllowed) {
            showNetworkError();
            return;
        }
        String type = isTrial ? "experience" : null;

        ApiClient.getApiService().getPracticeDetail(practiceId, 1, type).compose(RxUtils.ioToMainTransformer()).compose(bindUntilDestroy())
                .subscribe(new BaseObserver<CourseDetailFatherBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        showLoading();
                    }

                    @Override
                    public void onSuccess(@NonNull CourseDetailFatherBean result) {
                        if (result.getErrCode() != 0) {
                            hideLoading();
                            com.syritra.pandora.utils.ToastUtils.showToastRes(R.string.load_practice_data_failed);
                            return;
                        }

                        if (result.getItem() == null) {
                            hideLoading();
                            com.syritra.pandora.utils.ToastUtils.showToastRes(R.string.practice_is_empty);
                            return;
                        }

                        try {
                            // On success the dialog stays up; parseTopics, or a failure later in
                            // the load chain, hides it.
                            applyCourseDetail(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            hideLoading();
                            ToastUtils.showResourceLong(R.string.parse_data_error);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable e, @NonNull String errorMsg) {
                        super.onFailure(e, errorMsg);
                        hideLoading();
                        if (TextUtils.isEmpty(errorMsg)) {
                            showNetworkError();
                        } else {
                            ToastUtils.showWarning(errorMsg);
                        }
                        StudyTracker.trackState("EXCEPTION ", "LearnData",
                                new TrackExceptionBean("api/practices/", e.getMessage() + ",errMsg:" + errorMsg));
                    }
                });
    }

    /**
     * The timer is paused first. With the timer on and topics present, the tracked time is
     * uploaded under a loading dialog and finishTopicFlow runs in the callback; otherwise
     * finishTopicFlow runs at once.
     */
    private void exitToNext() {
        TimerManager.getInstance().pause();  //退出页面，把计时器给暂停了
        if (isTimerEnable) {
            if (CommonUtils.isNotEmpty(topics)) {
                showLoading();
                TimerManager.getInstance().uploadTrackThen(() -> {
                    hideLoading();
                    finishTopicFlow();
                });
            } else {
                finishTopicFlow();
            }
        } else {
            finishTopicFlow();
        }
    }

    /**
     * 初始化埋点数据
     */
    private void initTrackStatistics() {
        // Skipped in test mode. startLearnTime is reset to now, replacing the value
        // readIntentExtras set when resuming; learnedUseSeconds carries the earlier study time.
        if (isTestMode()) {
            return;
        }

        userInfo.put("practiceId", practiceId);
        userInfo.put("practiceName", practiceName);

        startLearnTime = System.currentTimeMillis();

        endLearnBean = new TrackEndLearnBean();
        endLearnBean.setLessonType(isTrial ? "experience" : "normal");

        // Trial runs build and send the trial tracking bean. Other runs store lesson facts in
        // userInfo, including studyTime from cachePrefs, which applyCourseDetail has set by this
        // point.
        if (isTrial) {   //试学小课
            trialLearnBean = new TrackTrialLearnBean(this, isPaid ? "Payed" : "unPay", sourceName);
            trialLearnBean.setExperienceType(isHotVip);
            if (isHotVip) {
                trialLearnBean.setCardName(channelName);
            }
            StudyTracker.trackState("APP_Experience", "INIT", trialLearnBean);
        } else {  //收费小课
            userInfo.put("learnedUndoneName", practiceName);
            userInfo.put("lessonType", "normal");
            userInfo.put("studyLearnTime", startLearnTime);
            userInfo.put("trackEndLearn", false);
            userInfo.put("channelName", channelName);
            userInfo.put("studyTime", cachePrefs.getString("studyTime", ""));
            userInfo.put("channelType", isHotVip ? "hotVip" : "normal");
        }
    }

    /**
     * Pauses the player, saves progress so a mid-lesson exit can be resumed, reports the end, then
     * closes after 400 ms through GO_TO_NEXT.
     */
    private void finishTopicFlow() {
        EventBus.getDefault().post(new CoursePlayerEvent(false));
        saveProgress(getCurrentIndex());
        reportEndLearn();
        messageHandler.sendEmptyMessageDelayed(GO_TO_NEXT, 400);
    }

    private void initBeijingTime() {
        // Adds 24 h, 86,400,000 ms, to the start of today.
        tomorrowZeroMillis = DateUtils.getTodayStartMillis() + 24 * 60 * 60 * 1000;
        Logger2.d("时间0时,北京时间是: " + tomorrowZeroMillis);
    }

    /**
     * Shared by the failure paths of submitting and downloading; hides the loading dialog after
     * the toast.
     */
    private void showLoadFailed() {
        ToastUtils.showResourceLong(R.string.load_data_failed);
        hideLoading();
    }

    /**
     * Runs only in normal mode with the timer on. The task runs on the Timer's own thread, first
     * after 1.5 s and then every second.
     */
    private void startDayCrossTimer() {
        if (isTimerEnable && isNormalMode()) {
            dayTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    if (isTimerEnable && !isCrossDay) {
                        TimerManager timerManager = TimerManager.getInstance();
                        long localNow = System.currentTimeMillis();
                        // Remaining time on the server clock, logged in seconds: 30,000 ms left
                        // gives "offsetValue:30s".
                        long offsetValue = (tomorrowZeroMillis - localNow - timerManager.serverTimeOffset);

                        String message = "offsetValue:" + (int) (offsetValue / 1000f) + "s," + "localTime:" + localNow + "," + DateUtils.formatDateTime(localNow) + "," +
                                "offsetServer:" + timerManager.serverTimeOffset + "," + "tomorrowZero:" + tomorrowZeroMillis + "," + DateUtils.formatDateTime(tomorrowZeroMillis) +
                                ",learnTime:" + timerManager.learnTime + ",nowLearnTime:" + timerManager.nowLearnTime;

                        Logger2.i("TimerManager", message);
                        // Local time plus the server offset gives the server clock. Once it
                        // reaches the next midnight, the time up to midnight is uploaded, the day
                        // is rolled over, and isCrossDay stops further checks.
                        if (localNow + timerManager.serverTimeOffset >= tomorrowZeroMillis) {
                            StudyTracker.trackState("upLoadLearnHistory", "acrossTheDay", new TraceLearnHistoryBean("学习时长跨天", message));
                            isCrossDay = true;
                            timerManager.uploadTrack(tomorrowZeroMillis, null);
                            timerManager.checkNewDay();
                            Logger2.d(tomorrowZeroMillis + " 明天0点时间戳");
                            Logger2.d(localNow + timerManager.serverTimeOffset + " 当前时间戳");
                        }
                    }
                }
            };
            dayTimer.schedule(task, 1500, 1000);
        }
    }

    /**
     * Same message as showLoadFailed, but the loading dialog is left as it is.
     */
    private void showNetworkError() {
        ToastUtils.showResourceLong(R.string.load_data_failed);
    }

    /**
     * Normal mode only. When reached from finishTopicFlow, the preceding saveProgress has just set
     * endLearnTime, so the duration covers the session up to now. The score is sent only after
     * computeScore has marked the lesson complete.
     */
    private void reportEndLearn() {
        if (!isNormalMode()) {
            return;
        }

        if (endLearnBean == null) {
            endLearnBean = new TrackEndLearnBean();
        }
        endLearnBean.setStartLearnTime(DateUtils.formatDateTime(startLearnTime));
        endLearnBean.setEndLearnTime(DateUtils.formatDateTime(endLearnTime));
        // Example: 95,400 ms gives "95秒".
        endLearnBean.setLearnTime(Math.round((endLearnTime - startLearnTime) / 1000f) + "秒");
        endLearnBean.setPracticeName(practiceName);
        endLearnBean.setChannelName(channelName);
        endLearnBean.setIsCompleted("" + isCompleted);
        endLearnBean.setScore((isCompleted ? totalScore : 0) + "");
        endLearnBean.setLessonType(isTrial ? "experience" : "normal");
        if (cachePrefs != null) {
            endLearnBean.setStartTime(cachePrefs.getString("studyTime", ""));
        }
        endLearnBean.setUserType(isTrial() ? "unPayed" : userInfo.getString("userType", "Payed"));
        endLearnBean.setLearnType("APP");

        if (!isTrial()) {
            // Records in userInfo that the end event for this normal lesson was sent.
            userInfo.put("trackEndLearn", true);
        }
        endLearnBean.setChannelType(isHotVip);

        StudyTracker.trackState("LearnData", "EndLearn", endLearnBean);
    }

    /**
     * 课程打分
     *
     * @param score
     * @param pos
     */
    public void onScoreResult(int notHasTip, int score, int pos) {
        // notHasTip 1 sets the gold to 8, hides the tip, shows the timed hint with 8 outside
        // trials and stores the full score. notHasTip 2 stores half the score (6 becomes 3.0) and
        // leaves the gold. Any other value only marks the topic scored.
        if (notHasTip == 1) {
            topics.get(pos).setGold(scoreTable[0][0]);
            hideTip();
            if (!isTrial) {
                showTimeOutTip(pos, 8);
            }
            topics.get(pos).setScore(score);
        } else if (notHasTip == 2) {
            topics.get(pos).setScore(score * 0.5f);
        }
        topics.get(pos).setHasScore(true);
    }

    /** Shows the stars a read-aloud topic earned. */
    public void updateStars(int pos, int stars) {
        ToastUtils.showSuccess(getString(R.string.course_stars_earned, stars));
    }

    /**
     * 练习完题目, 获得一些金币
     */
    public void addScoreGold(int topicType, float width, int scoreGets, int pos) {
        // Gold is added only for topic types below 4. The score keeps the larger of the stored
        // score and width, so 0.6 then 0.9 leaves 0.9, and 0.9 then 0.6 also leaves 0.9.
        if (topicType < 4) {
            int gold = topics.get(pos).getGold();
            topics.get(pos).setGold(gold + scoreGets);
        }
        float score = topics.get(pos).getScore();
        float topicTotalScore = score > width ? score : width;
        topics.get(pos).setScore(topicTotalScore);
        topics.get(pos).setHasScore(true);
    }

    /**
     * Each control is wired only if the inflated layout has it, so one listener serves every popup
     * layout. After exit or close, commonPopup is set to null so createPopup builds a new one next
     * time.
     */
    @Override
    public void onPopupViewReady(View view, int layoutResId) {
        if (view.findViewById(R.id.tv_next_topic) != null) {
            view.findViewById(R.id.tv_next_topic).setOnClickListener(v -> {
                commonPopup.dismiss();
                onDoneClick();
            });
        }

        if (view.findViewById(R.id.layout_exit_course) != null) {
            view.findViewById(R.id.layout_exit_course).setOnClickListener(v -> {
                commonPopup.dismiss();
                commonPopup = null;
                if (isTimerEnable && !TimerManager.getInstance().canShowMeet()) {
                    showExitDialog(true);
                } else {
                    exitToNext();
                }
            });
        }

        // The close button's id comes from the imaging library's R class.
        if (view.findViewById(me.alnerix.imaging.R.id.iv_close) != null) {
            view.findViewById(me.alnerix.imaging.R.id.iv_close).setOnClickListener(v -> {
                commonPopup.dismiss();
                commonPopup = null;
            });
        }
    }

    /**
     * Shows at most once per group. It needs userInfo's groupName + "firstEndLearn" to be true and
     * "firstEndLearn" + groupName to still be at its default true, and then clears the latter.
     * isTipShowing makes dispatchTouchEvent block touches.
     */
    public void showFirstEndTip(boolean experience, View targetView, int dyHeight) {
        if (isTestMode()) {
            return;
        }

        if (userInfo.getBoolean(groupName + "firstEndLearn", false)
                && userInfo.getBoolean("firstEndLearn" + groupName, true)) {
            isTipShowing = true;
            userInfo.put("firstEndLearn" + groupName, false);

            View contentView = getLayoutInflater().inflate(experience
                    ? R.layout.layout_popup_end_course_for_buyed : R.layout.layout_popup_end_course_for_buy, null);
            // createPopup keeps a popup that is already showing, in which case that popup is the
            // one positioned below.
            createPopup(contentView, true, false);

            // Posted so the target is laid out. The popup's bottom edge lands dyHeight below the
            // target's top: with the target at y 1500, a 400 px popup and dyHeight 20, the popup's
            // y is 1120.
            targetView.post(() -> {
                int[] location = new int[2];
                targetView.getLocationInWindow(location);
                commonPopup.showAtLocation(targetView, Gravity.NO_GRAVITY, 0, location[1] - commonPopup.getHeight() + dyHeight);
                updateNotch(commonPopup.getContentView());
            });

        }
    }

    /**
     * Does nothing while a popup is showing. The built popup dims the background to 0.6 and passes
     * its view to onPopupViewReady for button wiring.
     */
    private void createPopup(View contentView, boolean widthMatchParent, boolean isFocusable) {
        if (commonPopup != null && commonPopup.isShowing()) {
            return;
        }
        commonPopup = new CommonPopupWindow.Builder(this)
                .setView(contentView)
                .setWidthAndHeight(widthMatchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDimAmount(0.6f)
                .setViewListener(this)
                .setFocusable(isFocusable)
                .build();
    }

    /**
     * Runs only for the current topic and not in test mode. After the title animation, the tip is
     * hidden 800 ms later, with an activity check before and after the delay because the screen
     * may close in between.
     */
    public void showTimeOutTip(int pos, int timeTip) {
        if (isTestMode()) {
            return;
        }

        if (pos != currentIndex) {
            return;
        }

        topicAdapterHelper.animateInTitle(binding, getString(R.string.advise_limited_time_study_course, Integer.valueOf(timeTip)), () -> {
            if (!CommonUtils.isActivityAlive(CourseDetailActivity.this)) {
                return;
            }

            getWindow().getDecorView().postDelayed(() -> {
                if (CommonUtils.isActivityAlive(CourseDetailActivity.this)) {
                    if (binding.layoutTip != null) {
                        hideTip();
                    }
                }
            }, 800);
        });
    }

    @Override
    public void setCollected(final boolean isCollected) {
        this.isCollected = isCollected;
    }

    /**
     * topicId here is a page index compared with currentIndex, so a request from a page that is no
     * longer current is dropped. The live fragment can stop the move by showing its learn-time
     * dialog.
     */
    @Override
    public void skipTopic(final int topicId) {
        hideTip();

        if (currentIndex != topicId) {
            return;
        }

        WeakReference<BaseCourseFragment> fragmentWeakReference = topicFragmentRefs.get(topicId);
        if (fragmentWeakReference != null) {
            BaseCourseFragment topicFragment = fragmentWeakReference.get();
            if (topicFragment != null) {
                if (topicFragment.showLearnTimeDialog()) {
                    return;
                }
            }
        }

        binding.ivPrevious.setAlpha(1.0f);

        // Before the last page, a move needs the topic to allow skipping. On the last page,
        // submitPractice runs whatever that flag says.
        if (topicId < topicFragmentClasses.size() - 1) {

            if (topics.get(topicId).isIsSkipEnable()) {
                sendPlayerEvent(7);
                currentIndex++;
                moveToCurrentTopic();
                updateProgress();
                //做完一道题目记录一下
                Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                    runOnUiThread(() -> saveProgress(topicId));
                }).subscribeOn(IoScheduler.io()).observeOn(IoScheduler.io()).subscribe(o -> { }, Throwable::printStackTrace);
            }

        } else {
            EventBus.getDefault().post(new CoursePlayerEvent(false));
            submitPractice();
        }
    }

    /**
     * 将整道课的中间数据转存到本地， 为下次打开课程后准备
     *
     * @param topicId
     */
    public void saveProgress(int topicId) {
        // Normal mode with a built pager only. Stores the resume keys: id, name, the whole topic
        // list as JSON, currentIndex and the total seconds (30 restored plus a 95 s session gives
        // 125). It then saves the given topic's data through showTopic.
        if (!isNormalMode()) {
            return;
        }

        if (CommonUtils.isEmpty(topicFragmentClasses)) {
            return;
        }

        endLearnTime = System.currentTimeMillis();

        if (cachePrefs == null) {
            cachePrefs = SPUtils.getInstance(cacheKeyPrefix + channelId);
        }

        // Registers this channel under its group in the unfinished-lesson cache; submitPractice
        // removes it.
        StudyRecordCache.addToCache(channelGroup, channelId);

        cachePrefs.put("learnedUndone", true);
        cachePrefs.put("learnedUndonePracticeId", practiceId);
        cachePrefs.put("learnedUndoneName", practiceName);
        cachePrefs.put("learnedProgress", JSON.toJSON(topics).toString());

        cachePrefs.put("learnedUndoneIndex", currentIndex);
        cachePrefs.put("learnedUseSeconds", (learnedUseSeconds + Math.round((endLearnTime - startLearnTime) / 1000f)));
        showTopic(topicId);
    }

    /**
     * 保存某一个题目的中间数据
     *
     * @param topicId
     */
    @Override
    public void showTopic(int topicId) {
        // Normal mode only; an empty topic list clears the stored record instead. Uses the
        // endLearnTime that saveProgress just set, fills the topic's study data from the topic,
        // and saves the full map with the current index.
        if (!isNormalMode()) {
            return;
        }
        if (CommonUtils.isEmpty(topics)) {
            studyDataStore.clearRecord();
            return;
        }
        int useSeconds = (int) (learnedUseSeconds + Math.round((endLearnTime - startLearnTime) / 1000f));

        CourseDetailBean.TopicsBean topic = topics.get(topicId);
        StudyDataBean topicData = studyDataMap.get(topic.get_id());
        if (topicData == null) {
            topicData = new StudyDataBean(topic.get_id());
            studyDataMap.put(topic.get_id(), topicData);
        }
        StudyRecordCache.fillStudyData(topic, topicData);
        studyDataMap.put(topic.get_id(), topicData);

        studyDataStore.saveProgress(getCurrentIndex(), useSeconds, studyDataMap);
    }

    public void onTopicBack(int topicId) {
        hideTip();

        // Requests from a page that is no longer current are dropped; at the first topic nothing
        // moves.
        if (currentIndex != topicId) {
            return;
        }

        binding.ivPrevious.setVisibility(View.VISIBLE);
        if (topicId > 0) {
            int previousIndex = currentIndex = topicId - 1;
            moveToCurrentTopic();
            updateProgress();
            // The back button is dimmed at the first topic.
            binding.ivPrevious.setAlpha(previousIndex == 0 ? 0.3f : 1.0f);
        }
    }

    /**
     * Playback listener callbacks registered in onResume: onPlay hides the pause indicator and
     * onDelayedPause shows it.
     */
    @Override
    public void onPlay(boolean playing) {
        binding.ivPause.setVisibility(View.GONE);
        Log.e("TimerManagerisShow", "0");
    }

    /**
     * 进入课程，如有其他未完成的小课先提示
     *
     * @param practiceId
     */
    public static void start(Context context, String channelId, String practiceId, String practiceName, Runnable goTo) {
        // Both ids are required. If this channel has an unfinished lesson recorded, the same
        // lesson resumes, while a different one asks first and clears the old record on confirm. A
        // missing record or an empty recorded id starts fresh.
        if (TextUtils.isEmpty(practiceId) || TextUtils.isEmpty(channelId)) {
            com.syritra.pandora.utils.ToastUtils.show("参数错误");
            return;
        }

        final SPUtils cache = SPUtils.getInstance(AccountManager.getUserId() + channelId);
        if (!cache.getBoolean("learnedUndone", false)) {
            startActivityInternal(context, channelId, practiceId, practiceName, false, goTo);
            return;
        }

        String undoneId = cache.getString("learnedUndonePracticeId", "");
        if (TextUtils.isEmpty(undoneId)) {
            startActivityInternal(context, channelId, practiceId, practiceName, false, goTo);
            return;
        }

        if (practiceId.equals(undoneId)) {
            startActivityInternal(context, channelId, practiceId, practiceName, true, goTo);
            return;
        }

        DialogFactory.showThinkAgainDialog(context, context.getString(R.string.think_again, cache.getString("learnedUndoneName")), () -> {
            new StudyRecordCache(channelId).clearRecord(); //清除未完成的学习记录
            startActivityInternal(context, channelId, practiceId, practiceName, false, goTo);
        });
    }

    @Override
    public void onDelayedPause(boolean playing) {
        Log.e("TimerManagerisShow", "1");
        binding.ivPause.setVisibility(View.VISIBLE);
    }

    /**
     * 传入当前试学的知识点Id
     *
     * @param practiceId
     */
    public static void startTrial(Context context, String practiceId, String postUrl, String channelId, String source) {
        // Trial start without the course-test marker or experience text.
        startTrialWithExtras(context, practiceId, postUrl, "", "", channelId, source);
    }

    /**
     * Downloads the lesson JSON under a loading dialog and launches only when the text starts with
     * "[" and ends with "]"; an empty URL does nothing.
     */
    public static void startTest(final Context context, final String jsonUrl, final String channelId, final String practiceId) {

        if (TextUtils.isEmpty(jsonUrl)) {
            return;
        }

        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.showDefault();

        FileDownloader.download(jsonUrl, new FileDownloader.DownloadCallback() {

            @Override
            public void onSuccess(Object object, int length) {
                dialog.dismiss();

                try {
                    String practiceData = object.toString();
                    if (TextUtils.isEmpty(practiceData)
                            || !practiceData.startsWith("[")
                            || !practiceData.endsWith("]")) {
                        ToastUtils.showWarning("数据异常");
                        return;
                    }
                    Intent intent = new Intent(context, CourseDetailActivity.class);
                    intent.putExtra("isTest", true);
                    intent.putExtra("dataJson", practiceData);
                    intent.putExtra("channelId", channelId);
                    intent.putExtra("practiceId", practiceId);
                    context.startActivity(intent);

                    // Set after the launch; finish and onDestroy set it back.
                    CourseDetailActivity.isFirstLoad = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                dialog.dismiss();
                ToastUtils.showWarning("加载失败");
            }
        });
    }

    /**
     * Copies the server flags and names into fields, prepares the per-channel study store and
     * preference store, then starts the topic download. Resumed lessons, which are normal mode
     * only, return early with fromStudyCache true, so they skip the trial buy-button setup below.
     */
    private void applyCourseDetail(CourseDetailFatherBean courseDetailFatherBean) throws Exception {
        isTimerEnable = courseDetailFatherBean.isHotVipTimerEnable();
        isCollected = courseDetailFatherBean.isCollected();
        readCoefficient = courseDetailFatherBean.getReadCoefficient();
        isLimited = courseDetailFatherBean.isLimit();
        isPaid = courseDetailFatherBean.isPaid();
        shareBean = courseDetailFatherBean.getShare();
        todayPracticeCount = courseDetailFatherBean.getPracticeTodayCount();
        learnTimesCount = courseDetailFatherBean.getLearnTimesCount();
        practiceName = courseDetailFatherBean.getItem().getName();
        channelId = courseDetailFatherBean.getItem().get_channel().get_id();
        channelName = courseDetailFatherBean.getItem().get_channel().getName();
        channelGroup = courseDetailFatherBean.getItem().get_channel().get_channelGroup();

        if (courseDetailFatherBean.getItem().get_channel().getGroupName() != null) {
            groupName = courseDetailFatherBean.getItem().get_channel().getGroupName();
        }
        isHotVip = courseDetailFatherBean.getItem().get_channel().isHotVip();
        if (isHotVip) {
            // Hot VIP lessons clear the exit flag that onBackPressed sets.
            SPUtils.getInstance().put(getString(R.string.key_course_exit), false);
        }

        noteHelper.setPracticeInfo(buildPracticeInfo());
        studyDataStore = new StudyRecordCache(channelId);  //存储页面信息
        studyDataStore.setPracticeId(practiceId);
        studyDataMap = studyDataStore.getStudyDataMap(); // 获取到整套课程的中间数据记录

        cachePrefs = SPUtils.getInstance(cacheKeyPrefix + channelId);
        cachePrefs.put("isHotVip", isHotVip);

        String practicesUrl = courseDetailFatherBean.getItem().getTopicStaticsUrl();
        if (isLearnedUndone) {
            if (CommonUtils.isNotEmptyString(practicesUrl)) {
                loadTopicStatics(practicesUrl, true);
            } else {
                hideLoading();
                com.syritra.pandora.utils.ToastUtils.showToastRes(R.string.topic_url_is_empty);
            }
            return;
        }

        if (!TextUtils.isEmpty(practicesUrl)) {
            loadTopicStatics(practicesUrl, false);
        } else {
            hideLoading();
            com.syritra.pandora.utils.ToastUtils.showToastRes(R.string.topic_url_is_empty);
        }

        // The buy button starts hidden. Unpaid trials show it unless courseTest is "COURSE_TEST",
        // and get a swipe helper bounded by the pager's bottom edge.
        binding.tvBuy.setVisibility(View.GONE);

        if (isTrial) {
            if (!TextUtils.isEmpty(courseTest) && courseTest.equals("COURSE_TEST")) {
                //去掉立即购买按钮
                binding.tvBuy.setVisibility(View.GONE);
            } else {
                //未购买时显示立即购买按钮
                binding.tvBuy.setVisibility(isPaid ? View.GONE : View.VISIBLE);
            }

            if (!isPaid) {
                float maxMoveY = binding.viewPager.getHeight() + binding.viewPager.getY();
                buyTipPopup = new ViewSwipeHelper(binding.tvBuy, maxMoveY);
                buyTipPopup.enableSwipe(10L);
            }
        }
    }

    /**
     * 下载题目列表，失败时换用备用地址
     *
     * @param practicesUrl
     * @param fromStudyCache
     */
    private void loadTopicStatics(final String practicesUrl, final boolean fromStudyCache) {
        // On failure, HostRouteManager.replaceHost offers another host and the download retries
        // with it. An empty result ends the chain with a failure toast and a tracked error;
        // moveToCurrentTopic resets that retry state.
        showLoading();
        FileDownloader.download(practicesUrl, new FileDownloader.DownloadCallback() {

            @Override
            public void onSuccess(Object object, int length) {
                parseTopics(object, fromStudyCache);
            }

            @Override
            public void onFailure(Exception e) {
                String anotherUrl = HostRouteManager.replaceHost(practicesUrl);
                if (!TextUtils.isEmpty(anotherUrl)) {
                    loadTopicStatics(anotherUrl, fromStudyCache);
                } else {
                    showLoadFailed();
                    StudyTracker.trackState("EXCEPTION ", "LearnData", new TrackExceptionBean(practicesUrl, e.toString()));
                }
            }
        });
    }

    /**
     * Parses the downloaded array. Fresh runs replace topics with it; resumed runs take the cached
     * topic list and let the presenter merge the downloaded list and study data into it. An empty
     * result stops with a toast, and learnTimesCount above 0 unlocks skipping before the pager and
     * page state are built.
     */
    void parseTopics(Object object, boolean fromStudyCache) {
        try {
            List<CourseDetailBean.TopicsBean> courseDetailBeans = JSON.parseArray(object.toString(), CourseDetailBean.TopicsBean.class);
            if (courseDetailBeans == null || topics == null) {
                hideLoading();
                return;
            }

            if (fromStudyCache) {
                String learnedProgress = cachePrefs.getString("learnedProgress", "");  //缓存的题目json数组
                if (!TextUtils.isEmpty(learnedProgress)) {
                    // If the cached JSON fails to parse, topics keeps its current list and the
                    // merge still runs.
                    try {
                        topics = JSON.parseArray(learnedProgress, CourseDetailBean.TopicsBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (topics == null) {
                            topics = new ArrayList<>();
                        }
                    }

                    topicAdapterHelper.mergeTopicStates(topics, courseDetailBeans, studyDataMap);
                }
            } else {
                topics.clear();
                topics.addAll(courseDetailBeans);
            }

            if (CommonUtils.isEmpty(topics)) {
                hideLoading();
                ToastUtils.showResourceLong(R.string.practice_is_empty);
                return;
            }
            if (learnTimesCount > 0) {
                for (CourseDetailBean.TopicsBean topic : topics) {
                    topic.setIsSkipEnable(true);
                }
            }
            setupViewPager();
            initPageState();
            hideLoading();
        } catch (Exception e) {
            hideLoading();
            e.printStackTrace();
            ToastUtils.showResourceLong(R.string.parse_data_error);
        }
    }

    private void updateNotch(View view) {
        NotchTools.getFullScreenTools().c(this);
    }

    /**
     * Formats seconds as hours, minutes and seconds: 3725 gives 1, 2 and 5, each passed through
     * twoDigits and joined with colons. Only runs with the timer enabled.
     */
    private void formatTimeText(TextView textView, long time) {
        if (isTimerEnable) {
            if (textView == null) {
                return;
            }
            long hour = time / 60 / 60;
            long minute = time % 3600 / 60;
            long second = time % 3600 % 60;
            textView.setText(String.format("%s:%s:%s", ErrorMessageParser.twoDigits(hour),
                    ErrorMessageParser.twoDigits(minute),
                    ErrorMessageParser.twoDigits(second)));
        }
    }

    /**
     * 开启配置的练习课
     */
    private static void startActivityInternal(Context context, String channelId, String practiceId, String practiceName, boolean learnedUndone, final Runnable goTo) {
        // practiceName travels in the "channelName" extra, which readIntentExtras reads only when
        // resuming; applyCourseDetail then replaces channelName from the server. goTo runs right
        // after the launch.
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("channelId", channelId);
        intent.putExtra("practiceId", practiceId);
        intent.putExtra("learnedUndone", learnedUndone);
        intent.putExtra("channelName", practiceName);
        intent.putExtra("isTrial", false);
        context.startActivity(intent);

        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.zoom_enter,
                    R.anim.no_anim);
        }
        if (goTo != null) {
            goTo.run();
        }
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context. If the app is not
     * running or MainActivity is not in the stack, MainActivity is started under a cleared task
     * with the lesson on top, so leaving the lesson lands on the main screen.
     */
    public static void startTrialWithExtras(Context context, String practiceId, String postUrl, String courseTest, String experience, String channelId, String source) {
        Intent course = new Intent(context, CourseDetailActivity.class);
        course.putExtra("practiceId", practiceId);
        course.putExtra("isTrial", true);
        course.putExtra("postUrl", postUrl);
        course.putExtra("COURSE_TEST", courseTest);
        course.putExtra("experience", experience);
        course.putExtra("source", source);
        course.putExtra("channelId", channelId);
        course.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (AppModeUtils.isAppRunning() && ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            context.startActivity(course);
        } else {
            Intent main = new Intent(context, MainActivity.class);
            main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivities(new Intent[]{main, course});
        }
    }
}
