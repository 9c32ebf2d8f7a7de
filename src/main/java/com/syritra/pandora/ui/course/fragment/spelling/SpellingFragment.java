/*
 * Runs one fill-in-the-blank question. On becoming visible, it builds the title, the sentence and
 * the option chips from the current topic, wires the listeners and plays the question voice.
 * Tapping a chip fills a blank in the spelling view, and the spelling view's completion callback
 * passes the result to onAnswered. onAnswered either allows one delayed retry or finishes the
 * question, which records the answers, shows the analysis and the next button, and scrolls down.
 * The question and analysis voices share the static AudioPlayer, and onInvisible and onDestroyView
 * cancel pending retries and stop audio.
 */
package com.syritra.pandora.ui.course.fragment.spelling;

import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gyf.barlibrary.ImmersionBar;
import com.syritra.pandora.SpellingFragmentBinding;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.base.BaseBindingFragment;
import com.syritra.pandora.base.extension.ViewsKt;
import com.syritra.pandora.bean.track.TrackLearnBean;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.utils.AudioPlayer;
import com.syritra.pandora.utils.DensityUtils;
import com.syritra.pandora.utils.PressClickHelper;
import com.syritra.pandora.utils.StringUtils;
import com.syritra.pandora.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.alnerix.imaging.R;

public class SpellingFragment extends BaseBindingFragment<SpellingFragmentBinding> {
    /**
     * Set by the voice button to whether it just started the question voice; it only chooses
     * between the pause and play icons.
     */
    private boolean voicePlaying = false;
    private CourseDetailActivity activity;
    private TrackLearnBean trackBean;
    private OptionAdapter optionAdapter;

    /**
     * False when the topic allows a single attempt; cleared after the first wrong answer, so at
     * most one retry is given.
     */
    private boolean canRetry;
    /**
     * Gates chip taps: false from any answer until the retry reset, and for good once the question
     * finishes.
     */
    private boolean inputEnabled;
    /**
     * Attempt number reported to onScoreResult; it starts from the topic's stored answer time (at
     * least 1) and grows after every answer.
     */
    private int attemptCount;
    /**
     * Holds the delayed retry reset so that it can be cancelled when the page is hidden or
     * destroyed.
     */
    private final Handler retryHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return 2131492950;
    }

    @Override
    public void initView() {
        // The cast requires CourseDetailActivity as host; that activity receives scores, next
        // clicks and the end tip later.
        activity = (CourseDetailActivity) getActivity();
        // visibleToUser changes the next button's text before the first visit.
        if (visibleToUser) {
            binding.nextButton.setText(getString(2131755222));
        }
        loadPicture();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Stops audio left over from another page before this question's voice starts.
        AudioPlayer.stop();
        // Any setup exception is only printed, so a malformed topic leaves the page partly set up
        // instead of crashing.
        try {
            setupQuestion();
            bindListeners();
            playQuestionVoice();
            trackBean = new TrackLearnBean(activity);
            // Type code "tingtian" selects the listen-and-fill event names; every other type code
            // is logged as fill-in-the-blank.
            StudyTracker.trackState("STUDY_RECORD",
                    getTypeCode().equals("tingtian")
                            ? "ListenAndFill_Enter"
                            : "FillInTheBlank_Enter", trackBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Drops a pending retry reset so that it cannot touch the views after the page is hidden.
        retryHandler.removeCallbacksAndMessages(null);
        AudioPlayer.stop();
        ViewsKt.scrollToTop(binding.scrollView);
        // Options go back to invisible; only animateOptionsIn, run from the next onVisible, shows
        // them again.
        binding.optionList.setVisibility(View.INVISIBLE);
        hideHint();
        binding.nextButton.setVisibility(View.GONE);
        binding.spellingView.release();
        binding.questionView.reset();
    }

    @Override
    public void onDestroyView() {
        // Cancelled before super, so no retry callback runs against views that are being torn
        // down.
        retryHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        binding.questionView.release();
        binding.spellingView.release();
    }

    private void loadPicture() {
        // Sizing is applied even with no topic, so the question view keeps its layout without an
        // image.
        binding.questionView.fixSize();
        if (getTopic() == null) {
            return;
        }
        String pictureUrl = getTopic().getPictureUrl();
        binding.questionView.loadImage(pictureUrl);
    }

    private void setupQuestion() {
        canRetry = !getTopic().isIsOnceLimit();
        // Stored answer times of 0 and 1 both start at attempt 1; a stored 3 starts at 3.
        attemptCount = getTopic().getAnswerTime() < 2 ? 1 : getTopic().getAnswerTime();
        inputEnabled = true;

        RecyclerView options = binding.optionList;
        String content = getTopic().getContent();
        String title = "";
        // For multi-line content, non-empty lines are kept: the last becomes the sentence and the
        // rest, joined by newlines, become the title. Example: "Q1\n\nHello {{}}" keeps ["Q1",
        // "Hello {{}}"], giving title "Q1" and content "Hello {{}}". Content made only of blank
        // lines becomes empty.
        if (content.contains("\n")) {
            String[] contents = content.split("\n");
            List<String> suitContent = new ArrayList<>();
            for (String text : contents) {
                if (StringUtils.isNotEmptyString(text)) {
                    suitContent.add(text);
                }
            }
            if (suitContent.size() == 1) {
                content = suitContent.get(0);
            } else if (suitContent.size() > 1) {
                content = suitContent.get(suitContent.size() - 1);
                StringBuilder buf = new StringBuilder();
                for (int i = 0; i < suitContent.size(); i++) {
                    // A newline goes before each kept line except the first, and the last line is
                    // skipped, so the title has no trailing newline.
                    if (i != 0 && i != suitContent.size() - 1) {
                        buf.append("\n");
                    }
                    if (i != suitContent.size() - 1) {
                        buf.append(suitContent.get(i));
                    }
                }
                title = buf.toString();
            } else {
                content = "";
            }
        }
        binding.titleView.setText(title);
        // titleView is only ever made visible here, never hidden, so its state without a title
        // comes from the layout.
        if (StringUtils.isNotEmptyString(title)) {
            binding.titleView.setVisibility(View.VISIBLE);
        }

        // spaces are dropped and each {{}} blank becomes a placeholder for the spelling view
        if (StringUtils.isNotEmptyString(content)) {
            content = content
                    .replaceAll(" ", "")
                    .replaceAll("\\{\\{\\}\\}", " @@@ ");
        }

        binding.spellingView.init(content, getTopic().getCorrect());

        // A new layout manager and adapter are created on each onVisible, so chips from an earlier
        // visit are replaced rather than appended.
        options.setLayoutManager(new FlexboxLayoutManager(context));
        optionAdapter = new OptionAdapter();
        options.setAdapter(optionAdapter);

        List<SpellingOption> items = new ArrayList<>();
        for (String text : getTopic().getOptions()) {
            items.add(new SpellingOption(text));
        }
        // The shuffle happens before the adapter receives the items, so adapter positions match
        // the displayed order.
        if (getTopic().isIsShuffle()) {
            Collections.shuffle(items);
        }
        optionAdapter.addData(items);
    }

    void setAnalysisAnimating(boolean b) {
        binding.analysisView.setAnimPlay(b);
    }

    private void bindListeners() {
        // Deleting a filled blank frees the chip at the option index the blank holds, so that chip
        // can be tapped again.
        binding.spellingView.setDeleteCallback(viewHolder -> {
            startTimer();
            SpellingOption option = optionAdapter.getItem(viewHolder.getOptionIndex());
            if (option == null) {
                return;
            }
            option.setFilled(false);
            optionAdapter.notifyItemChanged(viewHolder.getOptionIndex());
        });
        binding.spellingView.setCompleteCallback(this::onAnswered);
        binding.questionView.setOnVoiceClickListener(v -> {
            startTimer();
            // A playing analysis voice is stopped, and its animation ended, before the question
            // voice is toggled.
            if (isAnalysisPlaying()) {
                setAnalysisAnimating(false);
                AudioPlayer.stop();
            }
            // A tap while audio plays stops it; otherwise the question voice restarts, and the
            // icon follows the new state.
            if (AudioPlayer.isPlaying()) {
                AudioPlayer.stop();
                voicePlaying = false;
            } else {
                playQuestionVoice();
                voicePlaying = true;
            }
            if (voicePlaying) {
                binding.questionView.showPause();
            } else {
                binding.questionView.showPlay();
            }
        });
        optionAdapter.setOnItemClickListener((adapter, view, position) -> {
            startTimer();
            if (!inputEnabled) {
                return;
            }
            SpellingOption option = optionAdapter.getItem(position);
            // An already-filled chip cannot be placed twice.
            if (option == null || option.isFilled()) {
                return;
            }
            sendEvent(2);
            View textView = view.findViewById(R.id.tv_content);
            // The chip slides up by its own height over 150 ms, and insert receives the chip's
            // adapter position along with its text.
            textView.animate()
                    .translationY(-textView.getHeight())
                    .setDuration(150)
                    .start();
            option.setFilled(true);
            binding.spellingView.insert(position, option.getText());
        });
        // Runs after every listener is set, so the options appear only once the page is wired.
        animateOptionsIn();
        PressClickHelper.bindPressAnimation(binding.nextButton, () -> {
            startTimer();
            activity.onDoneClick();
        });
    }

    private void animateOptionsIn() {
        // The nested posts wait until both views are laid out, so the measured location and height
        // are real.
        binding.questionView.post(() -> binding.optionList.post(() -> {
            // The callback may run after the activity or the views are gone, so it returns early
            // then.
            if (getActivity() == null || !StringUtils.isActivityAlive(getActivity())) {
                return;
            }
            if (binding == null || binding.questionView == null || binding.optionList == null) {
                return;
            }

            int value;

            // value is the space left below the options minus 25dp. Example: a 1920 px screen with
            // a 120 px navigation bar gives 1800; options at y 1000 with height 400 and 25dp as 75
            // px give 1800 - 1000 - 400 - 75 = 325, so the top margin grows by 325 px.
            int screenHeight = ScreenUtils.getScreenHeight() - ImmersionBar.getNavigationBarHeight(getActivity());
            int[] location = new int[2];
            ViewGroup options = binding.optionList;
            options.getLocationOnScreen(location);
            //根据当前选项展示位置 位移到精确的下滑距离
            value = screenHeight - location[1] - options.getHeight() - DensityUtils.dpToPx(25.0F);


            //add debug logs
            Logger2.debug("value -> " + value + ", screenHeight:" + screenHeight + ", location[1]:"
                    + location[1] + ", height:" + options.getHeight());
            // Only a positive value moves the list; options that already reach past that line keep
            // their margin.
            if (0 < value) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) options.getLayoutParams();
                layoutParams.topMargin += value;
                options.setLayoutParams(layoutParams);
            }


            // The options fade in from 60% opacity and slide down 10dp into place over 200 ms.
            options.setVisibility(View.VISIBLE);
            options.setAlpha(0.6f);
            options.setTranslationY(-DensityUtils.dpToPx(10.0F));
            options.animate()
                    .alpha(1)
                    .translationY(0)
                    .setDuration(200)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }));
    }

    /**
     * Receives the spelling view's completion result.
     */
    private void onAnswered(Boolean isCorrect) {
        resumeCourseTimer();

        // Any answer, right or wrong, enables skipping and locks chip input.
        getTopic().setIsSkipEnable(true);
        inputEnabled = false;

        if (isCorrect) {
            sendEventTypeTen();
            // The attempt number is read before the increment below, so a first-try correct answer
            // reports 1.
            activity.onScoreResult(attemptCount, getTopic().getDifficulty(),
                    getTopicIndex());
            binding.optionList.setVisibility(View.INVISIBLE);
            binding.spellingView.showSecondAnswerState(true);
            finishQuestion();
        } else {
            sendEventTypeThree();

            // On a first wrong answer with a retry left, the first-answer state shows. After 800
            // ms the voice replays, input reopens, every chip is freed and reshuffled if the topic
            // shuffles, and the spelling view is reset.
            if (canRetry) {

                canRetry = false;
                binding.spellingView.showFirstAnswerState();
                retryHandler.postDelayed(() -> {
                    playQuestionVoice();
                    inputEnabled = true;
                    for (SpellingOption item : optionAdapter.getData()) {
                        item.setFilled(false);
                    }
                    if (getTopic().isIsShuffle()) {
                        // The adapter's own list is shuffled in place, and notifyDataSetChanged
                        // then redraws it in the new order.
                        Collections.shuffle(optionAdapter.getData());
                    }
                    optionAdapter.notifyDataSetChanged();
                    binding.spellingView.resetState();
                }, 800);
            } else {
                // A wrong answer with no retry left ends the question in the incorrect state.
                binding.optionList.setVisibility(View.INVISIBLE);
                binding.spellingView.showSecondAnswerState(false);
                finishQuestion();
            }
        }
        // Runs after every answer, including the final one. Example: wrong first with a retry,
        // then right: the score uses 2 and the stored answer time becomes 3.
        attemptCount++;
        getTopic().setAnswerTime(attemptCount);
    }

    private void finishQuestion() {
        StudyTracker.trackState("STUDY_RECORD",
                getTypeCode().equals("tingtian")
                        ? "ListenAndFill_Commit"
                        : "FillInTheBlank_Commit", trackBean);
        // Answers are copied into the topic only the first time it is finished, so a revisit adds
        // no duplicates.
        if (!getTopic().isHasDone()) {
            getTopic().setHasDone(true);
            List<String> answers = binding.spellingView.getAnswers();
            getTopic().getAnswers().addAll(answers);
        }
        resumeCourseTimer();
        showAnalysis();
        showNextButton();
        //延时滑动，显示完整解析
        NestedScrollView scrollView = binding.scrollView;
        scrollView.postDelayed(() -> {
            // The delayed callback checks that the activity is still alive; the end tip on the
            // next button follows 400 ms later, only while the page is visible.
            if (!StringUtils.isActivityAlive(activity) || scrollView == null) {
                return;
            }
            ViewsKt.scrollToBottom(scrollView);
            if (visibleToUser && activity != null) {
                scrollView.postDelayed(() -> {
                    activity.showFirstEndTip(true, binding.nextButton, 1);
                }, 400);
            }
        }, 800);
    }

    private void showNextButton() {
        binding.nextButton.setVisibility(View.VISIBLE);
    }

    private boolean isAnalysisPlaying() {
        return binding.analysisView.isPlaying();
    }

    private void playQuestionVoice() {
        String url = getTopic().getVoiceUrl();
        // With no voice URL, the voice control is hidden and nothing plays.
        if (TextUtils.isEmpty(url)) {
            binding.questionView.hideVoice();
            return;
        }
        try {
            binding.questionView.setHasVoice(true);
            binding.questionView.showLoading();
            // The course timer pauses once the question voice is prepared; completion restores the
            // play icon, and an error shows the retry icon.
            AudioPlayer.playUrl(url, new AudioPlayer.PlayerListener() {
                @Override
                public void onPrepared2() {
                    pauseCourseTimer();
                }

                @Override
                public void onComplete() {
                    binding.questionView.showPlay();
                }

                @Override
                public void onError2(int extra) {
                    setAnalysisAnimating(false);
                    binding.questionView.showRetry();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overridden together with resumeCourseTimer so that the voice icon follows the timer: pausing
     * shows pause, resuming shows play.
     */
    @Override
    protected void pauseCourseTimer() {
        super.pauseCourseTimer();
        binding.questionView.showPause();
    }

    @Override
    protected void resumeCourseTimer() {
        super.resumeCourseTimer();
        binding.questionView.showPlay();
    }

    @Override
    protected void onPlayStateChanged(boolean isPlay) {
        super.onPlayStateChanged(isPlay);
        // When playback stops while the analysis voice plays, the analysis animation and audio are
        // stopped and timerPaused is cleared.
        if (!isPlay && isAnalysisPlaying()) {
            setAnalysisAnimating(false);
            AudioPlayer.stop();
            timerPaused = false;
        }
    }

    private void showAnalysis() {
        binding.analysisView.setData(getTopic().getAnalysis());
        // The analysis voice resumes the course timer instead of pausing it; AnalysisVoiceCallback
        // starts playback when prepared and ends the animation on completion or error.
        binding.analysisView.setVoiceOnClickListener(v -> {
            resumeCourseTimer();
            setAnalysisAnimating(true);
            AudioPlayer.playUrl(getTopic().getAnalysis().getAnalysisVoiceUrl(), new AnalysisVoiceCallback(this));
        });
    }

    private void hideHint() {
        binding.analysisView.hide();
    }
}
