/*
 * Base for fragments that each show one course topic in a pager. The host fills in the topic, its
 * index, study data and flags through the setters. While the fragment is visible it listens for
 * player events, and if the topic still needs a minimum learning time it runs a LearnTimer whose
 * finish marks the study data complete. Navigation goes through the host activity as
 * TopicPagerListener: refreshStudyState and goNextTopic skip past the topic, or a toast says how
 * long the user must still study. Leaving visibility or the view resets the timer and drops it.
 */
package com.syritra.pandora.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syritra.pandora.ErrorMessageParser;
import com.syritra.pandora.ToastUtils;
import com.syritra.pandora.base.extension.EventBusKt;
import com.syritra.pandora.base.ui.BaseFragment;
import com.syritra.pandora.bean.StudyDataBean;
import com.syritra.pandora.bean.event.CoursePlayerEvent;
import com.syritra.pandora.bean.event.EmptyEvent;
import com.syritra.pandora.network.bean.CourseDetailBean;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.ui.course.CourseNavigationCallback;
import com.syritra.pandora.ui.course.TopicPagerListener;
import com.syritra.pandora.utils.AudioPlayer;
import com.syritra.pandora.utils.LearnTimer;
import com.syritra.pandora.utils.SoundPlayer;
import com.syritra.pandora.utils.timer.TimerManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import me.alnerix.imaging.R;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseCourseFragment extends BaseFragment {

    /**
     * Only topics with these type codes have a minimum learning time enforced.
     */
    private static final List<String> TRACKED_TYPES = Arrays.asList("longvoice", "shipin", "ppt");

    protected boolean visibleToUser = false;
    /**
     * Set when a player event made this fragment pause AudioPlayer, so that the next event
     * reporting playing resumes it.
     */
    protected boolean timerPaused;

    private String sectionId;
    private String unitId;
    private String lessonId;
    private LearnTimer timer;
    private StudyDataBean studyData;

    private boolean requireLearnTime;

    private CourseDetailBean.TopicsBean topic;

    protected int topicIndex;
    private int studyTime;
    private String typeCode;
    private boolean locked;
    private int position;

    private void releaseTimer() {
        // Runs when a timer exists, and also when the topic is blocked but has no timer yet; in
        // that case getTimer builds one only so it can be reset. Afterwards the next getTimer call
        // creates a new timer.
        if (isStudyBlocked() || timer != null) {
            getTimer().reset();
            timer = null;
        }
        EventBusKt.unregister(this);
    }

    /**
     * True when the topic must still be studied for a minimum time: its type code is tracked, it
     * is not marked complete, and either its scope is 1 or it has no recorded study time. Example:
     * type ppt, scope 0, studyTime 0 and not complete gives true; the same with studyTime 30 gives
     * false. studyData must be set before this is reached with a topic present and
     * requireLearnTime on.
     */
    private boolean isStudyBlocked() {
        if (getTopic() != null && requireLearnTime) {
            boolean scoped = getTopic().getMinimumLearnTimeScope() == 1;
            boolean usageEmpty = !scoped && getStudyTime() <= 0;
            return (TRACKED_TYPES.contains(getTypeCode())) && (scoped || usageEmpty) && !studyData.isStudyCompleteFlag();
        }
        return false;
    }

    public String dispatchVisible() {
        return sectionId;
    }

    public BaseCourseActivity getCourseActivity() {
        return getActivity() instanceof BaseCourseActivity ? (BaseCourseActivity) getActivity() : null;
    }

    public int getTopicIndex() {
        return topicIndex;
    }

    public int getStudyTime() {
        return studyTime;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public StudyDataBean getStudyData() {
        return studyData;
    }

    public int getPosition() {
        return position;
    }

    public TopicPagerListener getCourseCallback() {
        return getActivity() instanceof TopicPagerListener ? ((TopicPagerListener) getActivity()) : null;
    }

    /**
     * Created once, on first use, under a lock. topic must already be set, because the total
     * seconds come from its minimum learning time.
     */
    public LearnTimer getTimer() {
        if (timer == null) {
            synchronized (this) {
                if (timer == null) {
                    timer = new LearnTimer();
                    // On finishing, the topic counts as studied and the pager is asked to show
                    // this fragment's topic index.
                    timer.setFinishListener(() -> {
                        studyData.setStudyCompleteFlag(true);
                        TopicPagerListener listener = getCourseCallback();
                        if (listener != null) {
                            listener.showTopic(getTopicIndex());
                        }
                    });
                    timer.setLabel("index:" + getTopicIndex());
                    timer.setTotalSeconds(topic.getMinimumLearnTime());
                }
            }
        }
        return timer;
    }

    public CourseDetailBean.TopicsBean getTopic() {
        // Falls back to the host's topic list only when no topic was set and the host is a
        // CourseDetailActivity; an index past the end of the list leaves the topic null.
        if (topic == null && getActivity() instanceof CourseDetailActivity) {
            CourseDetailActivity activity = (CourseDetailActivity) getActivity();
            if (activity != null && topicIndex < activity.getTopics().size()) {
                topic = activity.getTopics().get(topicIndex);
            }
        }
        return topic;
    }

    public String getTypeCode() {
        return typeCode;
    }

    protected void notifyCourseReady() {
        TopicPagerListener listener = getCourseCallback();
        if (listener == null) {
            return;
        }
        listener.onTopicReset();
    }

    public boolean isTimerEnabled() {
        return true;
    }

    public boolean isLocked() {
        return locked;
    }

    protected void refreshStudyStateOnStart() {
        refreshStudyState(true);
    }

    public void onTitleUpdated(String value) {

    }

    @Override
    @CallSuper
    public void onInvisible() {
        super.onInvisible();
        releaseTimer();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        EventBusKt.register(this);
        CourseNavigationCallback listener = getCourseActivity();
        // Brings the host's playable flag in line with isTimerEnabled. Example: the host reports
        // false while isTimerEnabled is true, so onPreviousTopic runs, which sets it to true on
        // BaseCourseActivity.
        if (listener != null && listener.hasNextTopic() != isTimerEnabled()) {
            if (isTimerEnabled()) {
                listener.onPreviousTopic();
            } else {
                listener.onNextTopic();
            }
        }
        // The timer starts only here; onInvisible resets and drops it, so a later visit counts on
        // a new timer.
        if (isStudyBlocked()) {
            getTimer().start();
        }
        TimerManager.getInstance().setVideoShowing(false);
    }

    protected void startTimer() {
        TimerManager.getInstance().pauseDelayed();
    }

    protected void pauseTimer() {
        TimerManager.getInstance().pause();
    }

    protected void stopTimer() {
        TimerManager.getInstance().resume();
    }

    protected void refreshStudyState(boolean showDialog) {
        TopicPagerListener listener = getCourseCallback();
        if (listener == null) {
            return;
        }
        // With no timer (none was needed, or it was released) or a finished one, the topic is
        // skipped; only a running timer leads to the toast, and only when showDialog is true.
        if (timer == null) {
            listener.skipTopic(getTopicIndex());
        } else if (timer.isFinished()) {
            listener.skipTopic(getTopicIndex());
        } else if (showDialog) {
            showLearnTimeDialog();
        }
    }

    public boolean showLearnTimeDialog() {
        if (timer == null) {
            return false;
        }
        // Returns true only when the toast was shown; a finished timer shows nothing.
        boolean shouldShow = !timer.isFinished();
        if (shouldShow) {
            View view = LayoutInflater.from(context).inflate(R.layout.base_toast_learn_time, null, false);
            final String format;
            // Above 60 seconds the message gives minutes and seconds (90 becomes 1 and 30).
            // Exactly 60 uses the seconds-only text with 60, because 60 % 60 would print 0. Below
            // 60 it gives the seconds, for example 45.
            if (topic.getMinimumLearnTime() > 60) {
                format = String.format(Locale.CHINA, "没有认真学习哟\n请至少学习%s分%s秒", ErrorMessageParser.format(topic.getMinimumLearnTime() / 60), ErrorMessageParser.format(topic.getMinimumLearnTime() % 60));
            } else if (topic.getMinimumLearnTime() == 60) {
                format = String.format(Locale.CHINA, "没有认真学习哟\n请至少学习%s秒", ErrorMessageParser.format(60L));
            } else {
                format = String.format(Locale.CHINA, "没有认真学习哟\n请至少学习%s秒", ErrorMessageParser.format(topic.getMinimumLearnTime() % 60));
            }
            // In mall test mode the toast also shows the timer's elapsed seconds.
            final String message = BaseApp.isMallTestMode() ? format + "\n debug: 当前" + timer.getElapsedSeconds() + "s" : format;
            ((TextView) view.findViewById(R.id.tv_content)).setText(message);
            ToastUtils.setCustomView(view);
            ToastUtils.showBlank();
        }
        return shouldShow;
    }

    /**
     * Calls the host's onFinish; like the other pager helpers, it does nothing when the host isn't
     * a TopicPagerListener.
     */
    protected void onLearnStart() {
        TopicPagerListener listener = getCourseCallback();
        if (listener == null) {
            return;
        }
        listener.onFinish();
    }

    /** The bottom bar's next: this topic is done, the pager goes on (or submits after the last). */
    protected void goNextTopic() {
        TopicPagerListener listener = getCourseCallback();
        if (listener != null) {
            listener.skipTopic(getTopicIndex());
        }
    }

    /**
     * Plays sound 3 through SoundPlayer; sendEventTypeTen plays 10.
     */
    public void sendEventTypeThree() {
        sendEvent(3);
    }

    public void sendEventTypeTen() {
        sendEvent(10);
    }

    public void setStudyData(StudyDataBean data) {
        this.studyData = data;
    }

    /**
     * typeCode is copied only here, so getTypeCode stays null when the topic comes from getTopic's
     * fallback; topic must not be null.
     */
    public void setTopic(CourseDetailBean.TopicsBean topic) {
        this.topic = topic;
        typeCode = topic.getTypeCode();
    }

    protected void pauseCourseTimer() {
        AudioPlayer.play();
    }

    protected void resumeCourseTimer() {
        AudioPlayer.pause();
    }

    public void sendEvent(int eventType) {
        SoundPlayer.getInstance().playSound(eventType);
    }

    public void setTopicIndex(int topicIndex) {
        this.topicIndex = topicIndex;
    }

    public void setStudyTime(int studyTime) {
        this.studyTime = studyTime;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Called for each CoursePlayerEvent. If an event reports not playing while AudioPlayer is
     * playing, the audio is paused through resumeCourseTimer and timerPaused is set. A later event
     * reporting playing calls pauseCourseTimer (AudioPlayer.play) once and clears the flag. Audio
     * that this method did not pause is left alone.
     */
    protected void onPlayStateChanged(boolean playing) {
        if (playing) {
            if (timerPaused) {
                timerPaused = false;
                pauseCourseTimer();
            }
        } else if (AudioPlayer.isPlaying()) {
            timerPaused = true;
            resumeCourseTimer();
        }
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setRequireLearnTime(boolean requireLearnTime) {
        this.requireLearnTime = requireLearnTime;
    }

    public void setVisibleToUser(boolean visibleToUser) {
        this.visibleToUser = visibleToUser;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tag index:N uses the same form as the timer's label, with N taken when the view is
        // created, so setTopicIndex must come before this.
        View view = inflater.inflate(getLayoutId(), container, false);
        setTag("index:" + getTopicIndex());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseTimer();
    }

    @Subscribe
    public void onEvent(CoursePlayerEvent event) {
        onPlayStateChanged(event.play);
    }

    @Subscribe
    public void ignore(EmptyEvent event) {

    }

}
