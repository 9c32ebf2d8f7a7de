/*
 * Presents an image-choice question in which up to four image views are sized and pushed down to
 * the bottom of the screen once the first layout pass is done, with a text prompt or a playable
 * question clip depending on the type code. The options are bound through a ChoicePresenter, and
 * the chosen option comes back through the ChoiceView callbacks onCorrectAnswer and onWrongAnswer.
 * A wrong answer allows one reshuffled retry unless the topic is once-limited. Committing an
 * answer records it on the topic, shows the analysis, and reveals binding.G. The loaded flag keeps
 * refreshOptions from binding before the sizing pass, and answerTime is mirrored into the topic
 * after every attempt.
 */
package com.syritra.pandora.ui.course.fragment.choice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.syritra.pandora.R;
import com.syritra.pandora.ToastUtils;
import com.syritra.pandora.base.BaseBindingFragment;
import com.syritra.pandora.base.extension.ViewsKt;
import com.syritra.pandora.bean.track.TrackLearnBean;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.network.bean.CourseDetailBean;
import com.syritra.pandora.ChoiceFragmentBinding;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.utils.AudioPlayer;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.DensityUtils;
import com.syritra.pandora.utils.PressClickHelper;

import java.util.Collections;

public class ImageChoiceFragment extends BaseBindingFragment<ChoiceFragmentBinding> implements ChoiceView {
    /**
     * Set from the topic's once-limit flag on each onVisible; cleared after the first wrong answer
     * so that a second wrong answer commits.
     */
    private boolean canRetry;
    /**
     * The number of the current attempt, passed to onScoreResult before it is incremented; written
     * back to the topic after each answer.
     */
    private int answerTime;
    private boolean voiceBusy;
    private CourseDetailActivity activity;
    private ChoicePresenter optionAdapter;
    /**
     * Becomes true only inside the post in onViewCreated, after the image views have their size;
     * refreshOptions binds nothing until then.
     */
    private boolean loaded = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate and registered with addPresenter, so it exists before initView and
        // before any refreshOptions call.
        optionAdapter = new ChoicePresenter();
        addPresenter(optionAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_fragment_picture_choice;
    }

    @Override
    public void onDestroyView() {
        // Clears the voice animation, the option states and the analysis before the superclass
        // tears the view down.
        stopVoiceAnim();
        resetOptions();
        hideAnalysis();
        super.onDestroyView();
    }

    @Override
    public void initView() {
        activity = (CourseDetailActivity) getActivity();
        if (visibleToUser) {
            binding.G.setText(getString(R.string.check));
        }
        // Pressing G restarts the timer and hands control to the activity's done handling.
        PressClickHelper.bindPressAnimation(binding.G, () -> {
            startTimer();
            activity.onDoneClick();
        });
        binding.J.setOnClickListener(view -> playVoice());
        binding.H.setText(getTopic().getContent());
        if ("textImageSelect".equals(getTypeCode())) {
            if ("word".equals(getTopic().getTextType())) {
                binding.I.setText(getTopic().getText());
                ViewsKt.setVisibleOrGone(binding.I, true);
            } else {
                binding.F.setText(getTopic().getText());
                ViewsKt.setVisibleOrGone(binding.F, true);
            }
        } else if ("voiceImageSelect".equals(getTypeCode())) {
            ViewsKt.setVisibleOrGone(binding.J, true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted so the sizing and the on-screen position are read after the first layout; the
        // activity may be gone by the time this runs.
        binding.ivAnswer1.post(() -> {
            if (getActivity() == null || !CommonUtils.isActivityAlive(getActivity())) {
                return;
            }
            // Two columns share the screen width minus 37dp, at an aspect ratio of 1.68; e.g. a
            // 1080px screen with 37dp = 111px gives (1080 - 111) / 2 = 484 and 484 / 1.68 → 288px
            // high.
            final int imageWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(37)) / 2;
            final int imageHeight = (int) (imageWidth / 1.68f);
            CommonUtils.setSize(binding.ivAnswer1, imageWidth, imageHeight);
            CommonUtils.setSize(binding.ivAnswer2, imageWidth, imageHeight);
            CommonUtils.setSize(binding.ivAnswer3, imageWidth, imageHeight);
            CommonUtils.setSize(binding.ivAnswer4, imageWidth, imageHeight);
            // Move the options down into the free space at the bottom of the screen
            if (CommonUtils.isNotEmpty(getTopic().getImageOptions())) {
                // Height of the option block: one row plus a 13dp gap, doubled for three or four
                // options; with the numbers above and 13dp = 39px, that is 327, then 654.
                int height = imageHeight + DensityUtils.dpToPx(13);
                if (getTopic().getImageOptions().size() > 2) {
                    height *= 2;
                }
                int[] location = new int[2];
                binding.ivAnswer1.getLocationOnScreen(location);
                if (getActivity() == null || !CommonUtils.isActivityAlive(getActivity())) {
                    return;
                }
                // Usable height excludes the navigation bar, so the options end above it.
                int screenHeight = ScreenUtils.getScreenHeight() - ImmersionBar.getNavigationBarHeight(activity);
                // Free space under the option block; e.g. 2000 - 1100 - 654 = 246px is added to
                // D's top margin. A negative value caps F at four lines and measures again after F
                // relayouts, adding a margin only if space then appears.
                int deltaY = screenHeight - location[1] - height;
                if (deltaY > 0) {
                    addTopMargin(deltaY);
                } else if (deltaY < 0) {
                    binding.F.setMaxLines(4);
                    final int bottomHeight = height;
                    binding.F.post(() -> {
                        int[] location2 = new int[2];
                        binding.ivAnswer1.getLocationOnScreen(location2);
                        int deltaY2 = screenHeight - location2[1] - bottomHeight;
                        if (deltaY2 > 0) {
                            addTopMargin(deltaY2);
                        }
                    });
                }
            }
            // Set even when there are no image options, so the first refreshOptions after layout
            // still binds and animates.
            loaded = true;
            refreshOptions();
        });
    }

    private void addTopMargin(int deltaY) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.D.getLayoutParams();
        // Adds to the existing margin rather than replacing it, so each call moves D further down.
        params.topMargin += deltaY;
        binding.D.setLayoutParams(params);
    }

    private void hideAnalysis() {
        binding.x.hide();
    }

    private boolean isVoicePlaying() {
        return binding.x.isPlaying();
    }

    private void resetAudio() {
        // Called at the start of every answer: it allows skipping, silences the question clip and
        // restarts the timer.
        getTopic().setIsSkipEnable(true);
        stopVoiceAnim();
        AudioPlayer.stop();
        startTimer();
    }

    void setVoiceAnimating(boolean started) {
        binding.x.setAnimPlay(started);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        canRetry = !getTopic().isIsOnceLimit();
        // Keeps a stored count of 2 or more (e.g. 3 stays 3); anything lower, including 0, starts
        // at 1.
        answerTime = getTopic().getAnswerTime() >= 2 ? getTopic().getAnswerTime() : 1;
        refreshOptions();
        AudioPlayer.stop();
        // Plays the question clip only for voiceImageSelect; other types return inside playVoice.
        playVoice();
        StudyTracker.trackState("STUDY_RECORD", getTypeCode() + "_Enter", new TrackLearnBean(activity));
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        stopVoiceAnim();
        AudioPlayer.stop();
        resetOptions();
        ViewsKt.enable(binding.E);
    }

    private void playVoice() {
        startTimer();
        // Stops the analysis voice first, so the two clips never overlap.
        if (isVoicePlaying()) {
            setVoiceAnimating(false);
            AudioPlayer.stop();
        }
        // If the player is still playing, this tap acts as a stop toggle and does not restart the
        // clip.
        if (AudioPlayer.getPlayer().isPlaying()) {
            AudioPlayer.stop();
            stopVoiceAnim();
            return;
        }
        final String voiceUrl = getTopic().getVoiceUrl();
        // Non-voice types leave before the URL check, so they never show the warning toast.
        if (!"voiceImageSelect".equals(getTypeCode())) {
            return;
        }
        if (TextUtils.isEmpty(voiceUrl)) {
            ToastUtils.showWarning("播放失败");
            return;
        }
        startVoiceAnim();
        // The animation starts at once and again when the clip is prepared; completion or an error
        // turns it off.
        AudioPlayer.playUrl(voiceUrl, new AudioPlayer.PlayerListener() {
            @Override
            public void onPrepared2() {
                AudioPlayer.play();
                startVoiceAnim();
            }

            @Override
            public void onComplete() {
                stopVoiceAnim();
                voiceBusy = false;
            }

            @Override
            public void onError2(int error) {
                stopVoiceAnim();
                voiceBusy = false;
            }
        });
    }

    private void refreshOptions() {
        // Resets the views on every call, but binds only after loaded is set, because onVisible
        // can arrive before the layout post has run.
        resetOptions();
        if (loaded) {
            setOptionsEnabled(true);
            if (getTopic().isIsShuffle()) {
                // Shuffles the topic's own list in place, so the new order stays on the topic, and
                // every retry reshuffles it.
                Collections.shuffle(getTopic().getImageOptions());
            }
            optionAdapter.bindOptions(getTopic().getImageOptions(), binding);
            animateOptions();
        }
    }

    private void setOptionsEnabled(boolean enabled) {
        binding.ivAnswer1.setEnabled(enabled);
        binding.ivAnswer2.setEnabled(enabled);
        binding.ivAnswer3.setEnabled(enabled);
        binding.ivAnswer4.setEnabled(enabled);
    }

    private void resetOptions() {
        binding.ivAnswer1.reset();
        binding.ivAnswer2.reset();
        binding.ivAnswer3.reset();
        binding.ivAnswer4.reset();
        hideAnalysis();
        // Hiding G here means it appears only after a commit, through showAnalysisContent.
        binding.G.setVisibility(View.GONE);
    }

    private void bindAnalysis() {
        binding.x.setData(getTopic().getAnalysis());
        // The analysis voice first pauses the question clip through resumeCourseTimer, then plays
        // with a callback that clears the animation on completion or error.
        binding.x.setVoiceOnClickListener(view -> {
            resumeCourseTimer();
            setVoiceAnimating(true);
            AudioPlayer.playUrl(getTopic().getAnalysis().getAnalysisVoiceUrl(), new ImageChoiceVoiceCallback(this));
        });
    }

    private void animateIn(View view, int delay) {
        // Each option starts 18dp lower and fully transparent, then rises and fades in over 300ms.
        view.setTranslationY(DensityUtils.dpToPx(18));
        view.setAlpha(0);
        view.animate()
                .alpha(1f)
                .translationY(0)
                .setDuration(300)
                .setStartDelay(delay)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    private void animateOptions() {
        // The delays are staggered, at 0, 30, 90 and 120ms, so the options appear one after
        // another.
        animateIn(binding.ivAnswer1, 0);
        animateIn(binding.ivAnswer2, 30);
        animateIn(binding.ivAnswer3, 90);
        animateIn(binding.ivAnswer4, 120);
    }

    @Override
    public void onCorrectAnswer(ChoiceImageView view, CourseDetailBean.TopicsBean.ImageOptionBean bean) {
        resetAudio();
        sendEventTypeTen();
        view.showRight();
        // Scores with the attempt number before the increment: 1 on a first try, 2 after one
        // retry.
        activity.onScoreResult(answerTime, getTopic().getDifficulty(), getTopicIndex());
        // The same as a plain increment; the new count is then stored on the topic.
        answerTime = ++answerTime;
        getTopic().setAnswerTime(answerTime);
        onAnswerCommitted(bean);
    }

    @Override
    public void onWrongAnswer(ChoiceImageView view, CourseDetailBean.TopicsBean.ImageOptionBean bean) {
        resetAudio();
        answerTime = ++answerTime;
        getTopic().setAnswerTime(answerTime);
        view.showWrong();
        sendEventTypeThree();
        // The first wrong answer on a retryable topic locks the options, then 800ms later rebinds
        // them, reshuffled if enabled, and replays the clip. The next wrong answer falls through
        // to commit.
        if (canRetry) {
            canRetry = false;
            setOptionsEnabled(false);
            view.postDelayed(() -> {
                if (!CommonUtils.isActivityAlive(activity) || view == null) {
                    return;
                }
                refreshOptions();
                playVoice();
            }, 800);
        } else {
            onAnswerCommitted(bean);
        }
    }

    private void showAnalysisContent() {
        binding.G.setVisibility(View.VISIBLE);
    }

    private void onAnswerCommitted(CourseDetailBean.TopicsBean.ImageOptionBean bean) {
        StudyTracker.trackState("STUDY_RECORD", getTypeCode() + "_Commit", new TrackLearnBean(activity));
        // Only the first commit stores the chosen image, so a later pass over the same topic keeps
        // the original answer.
        if (!getTopic().isHasDone()) {
            getTopic().setHasDone(true);
            getTopic().setAnswer(bean.getImage());
        }
        setOptionsEnabled(false);
        resumeCourseTimer();
        bindAnalysis();
        showAnalysisContent();
        // Highlights the correct option even after a wrong commit, if the presenter can supply it.
        if (optionAdapter.getCorrectImageView() != null) {
            optionAdapter.getCorrectImageView().showRight();
        }
        final NestedScrollView svPanel = binding.E;
        // After 800ms the scroll panel E is disabled; 400ms after that, if the page is still
        // visible, the activity's end tip is shown anchored on G.
        svPanel.postDelayed(() -> {
            if (!CommonUtils.isActivityAlive(activity) || svPanel == null) {
                return;
            }
            ViewsKt.disable(svPanel);
            if (visibleToUser && activity != null) {
                svPanel.postDelayed(() -> activity.showFirstEndTip(true, binding.G, 1), 400);
            }
        }, 800);
    }

    private void startVoiceAnim() {
        binding.J.start();
    }

    private void stopVoiceAnim() {
        binding.J.stop();
    }

    @Override
    protected void pauseCourseTimer() {
        // While the voice button J is visible, this override resumes the question clip and its
        // animation instead of touching the timer; resumeCourseTimer below does the reverse.
        if (ViewsKt.isVisible(binding.J)) {
            AudioPlayer.play();
            startVoiceAnim();
        }
    }

    @Override
    protected void resumeCourseTimer() {
        if (ViewsKt.isVisible(binding.J)) {
            AudioPlayer.pause();
            stopVoiceAnim();
        }
    }

    @Override
    protected void onPlayStateChanged(boolean isPlaying) {
        super.onPlayStateChanged(isPlaying);
        // When playback stops while the analysis voice is still animating, the animation and the
        // audio are stopped and timerPaused is cleared.
        if (!isPlaying && isVoicePlaying()) {
            setVoiceAnimating(false);
            AudioPlayer.stop();
            timerPaused = false;
        }
    }
}
