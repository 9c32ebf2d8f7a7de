/*
 * Presents a listen-and-choose or single-choice question: a picture and voice widget C, a sentence
 * B with blanks filled by a placeholder, and text options in RecyclerView y. Each onVisible
 * rebuilds state from the topic, binds the adapter, places the list and starts the question clip.
 * A tap on an option goes to OptionViewHolder.onOptionClicked, which either schedules a reshuffled
 * retry or commits. Delayed steps run through Handler messages 1001–1004, which are cancelled on
 * onInvisible. The flags answerable, onceLimited and correctRevealed are shared by the click
 * handler, the handler and the adapter.
 */
package com.syritra.pandora.ui.course.fragment.choice;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;

import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.syritra.pandora.R;
import com.syritra.pandora.base.BaseBindingFragment;
import com.syritra.pandora.base.extension.ViewsKt;
import com.syritra.pandora.bean.track.TrackLearnBean;
import com.syritra.pandora.ListenChoiceFragmentBinding;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.network.bean.CourseDetailBean;
import com.syritra.pandora.network.bean.CourseTingxuanOptionBean;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.utils.AudioPlayer;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.DensityUtils;
import com.syritra.pandora.utils.PressClickHelper;
import com.syritra.pandora.utils.AnimationUtils2;
import com.syritra.pandora.ui.widget.NoScrollLayoutManager;
import com.syritra.pandora.ViewDataBindingBase;
import com.syritra.pandora.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListenChoiceFragment extends BaseBindingFragment<ListenChoiceFragmentBinding> {
    /**
     * Starts as an empty bean, so the code that reads topic before initView has run still has an
     * object.
     */
    private CourseDetailBean.TopicsBean topic = new CourseDetailBean.TopicsBean();
    private List<CourseTingxuanOptionBean> options = new ArrayList<>();
    /**
     * Compared by string equality with each option; if the topic lists no correct answer, this
     * keeps its previous value, initially "-1".
     */
    private String correctOption = "-1";
    private OptionAdapter optionAdapter;
    private String typeCode = "";
    private CourseDetailBean.TopicsBean.AnalysisBean analysis;
    private int difficulty;
    private CourseDetailActivity activity;
    private boolean answerable;
    private boolean onceLimited;
    private boolean correctRevealed;
    private boolean shuffle;
    private String voiceUrl;
    /**
     * The number of the current attempt; scored before it is incremented, then incremented by
     * message 1001 or 1002.
     */
    private int answerTime = 1;
    private boolean voiceFailed;
    private String blankPlaceholder = "______";
    private TrackLearnBean trackBean;

    @Override
    public int getLayoutId() {
        return R.layout.course_fragment_tingxuan;
    }

    @Override
    public void initView() {
        activity = (CourseDetailActivity) getActivity();
        // Returns when there is no activity, the index is past the topic list, or there is no
        // topic; the fields then keep their defaults.
        if (activity == null || topicIndex >= activity.getTopics().size() || getTopic() == null) {
            return;
        }
        topic = getTopic();
        if (topic == null) {
            topic = activity.getTopics().get(topicIndex);
        }
        typeCode = getTypeCode();
        if (visibleToUser) {
            binding.A.setText(getString(R.string.check));
        }

        loadPicture();
    }

    private void loadPicture() {
        binding.C.fixSize();
        if (topic != null) {
            binding.C.loadImage(topic.getPictureUrl());
        }
    }

    @Override
    protected void pauseCourseTimer() {
        // Besides the base behaviour, switches C to its pause state; this runs when the question
        // clip is prepared.
        super.pauseCourseTimer();
        binding.C.showPause();
    }

    @Override
    protected void resumeCourseTimer() {
        super.resumeCourseTimer();
        binding.C.showPlay();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    // Counts the finished attempt, restores onceLimited from the topic, locks z,
                    // and after 500ms more shows the tip if the page is still visible.
                    answerTime = ++answerTime;
                    topic.setAnswerTime(answerTime);
                    onceLimited = topic.isIsOnceLimit();
                    ViewsKt.disable(binding.z);
                    if (visibleToUser) {
                        handler.sendEmptyMessageDelayed(1004, 500);
                    }
                    break;
                case 1002:
                    answerTime = ++answerTime;
                    topic.setAnswerTime(answerTime);
                    // The retry reshuffles, clears every wrong mark, hides A, animates the list
                    // again, re-enables taps and replays the clip.
                    if (shuffle) {
                        Collections.shuffle(options);
                    }
                    for (CourseTingxuanOptionBean bean : options) {
                        bean.setWrong(false);
                    }
                    correctRevealed = false;
                    binding.A.setVisibility(View.GONE);
                    if (binding.y.getAdapter() != null) {
                        binding.y.getAdapter().notifyDataSetChanged();
                    }
                    binding.y.scheduleLayoutAnimation();
                    answerable = true;
                    playVoice();
                    break;
                case 1003:
                    // The adapter rebinds, and every option that is right gets the right
                    // background.
                    correctRevealed = true;
                    if (optionAdapter != null) {
                        optionAdapter.notifyDataSetChanged();
                    }
                    break;
                case 1004:
                    if (activity != null) {
                        activity.showFirstEndTip(true, binding.A, 1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onVisible() {
        super.onVisible();
        // The order matters: bindTopic fills options before setupRecycler attaches the adapter.
        // Any exception is printed and skips the remaining steps.
        try {
            AudioPlayer.stop();
            bindTopic();
            setupRecycler();
            layoutPanel();
            setupListeners();
            playVoice();
            trackBean = new TrackLearnBean(activity);
            StudyTracker.trackState("STUDY_RECORD", "tingxuan".equals(typeCode) ? "ListenChoice_Enter" : "SingleChoice_Enter", trackBean);
            fadeInContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fadeInContent() {
        binding.B.setAlpha(0.2f);
        binding.B.animate()
                .alpha(1f)
                .setDuration(400)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Dropping pending messages stops a queued retry, commit or tip from firing after the page
        // is left. The list is hidden until layoutPanel places it again.
        handler.removeCallbacksAndMessages(null);
        AudioPlayer.stop();
        hideAnalysis();
        ViewsKt.enable(binding.z);
        binding.y.setVisibility(View.INVISIBLE);
        binding.C.reset();
    }

    private void hideAnalysis() {
        binding.x.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.C.release();
    }

    @Override
    protected void onPlayStateChanged(boolean isPlaying) {
        super.onPlayStateChanged(isPlaying);
        // Stops a lingering analysis voice and clears timerPaused when playback ends.
        if (!isPlaying && isVoicePlaying()) {
            setVoiceAnimating(false);
            AudioPlayer.stop();
            timerPaused = false;
        }
    }

    // Pushes the option list down into the free space above the bottom of the screen.
    private void layoutPanel() {
        // The nested posts wait for C and then y to be laid out before their position is measured.
        binding.C.post(() -> binding.y.post(() -> {
            if (getActivity() == null || !CommonUtils.isActivityAlive(getActivity())) {
                return;
            }
            if (binding == null || binding.C == null || binding.y == null) {
                return;
            }
            int[] location = new int[2];
            int screenHeight = ScreenUtils.getScreenHeight() - ImmersionBar.getNavigationBarHeight(getActivity());
            ViewGroup recycler = binding.y;
            recycler.getLocationOnScreen(location);
            // Space left under the list minus 10dp; e.g. 2000 - 1200 - 600 - 30 = 170px is added
            // to the top margin. It is measured from the current position, so a margin added on an
            // earlier visit already shrinks it.
            int value = screenHeight - location[1] - recycler.getHeight() - DensityUtils.dpToPx(10);
            Logger2.log("value -> " + value + ", screenHeight:" + screenHeight + ", location[1]:" + location[1] + ", height:" + recycler.getHeight());
            if (value > 0) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.y.getLayoutParams();
                params.topMargin += value;
                binding.y.setLayoutParams(params);
            }
            recycler.setVisibility(View.VISIBLE);
            startLayoutAnimation();
        }));
    }

    private boolean isVoicePlaying() {
        return binding.x.isPlaying();
    }

    private void startLayoutAnimation() {
        // Sets the item animation, rebinds the items and schedules it, so the options animate in
        // as the list appears.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.list_item_anim);
        binding.y.setLayoutAnimation(controller);
        if (binding.y.getAdapter() != null) {
            binding.y.getAdapter().notifyDataSetChanged();
        }
        binding.y.scheduleLayoutAnimation();
    }

    private void showAnalysis() {
        binding.x.setData(analysis);
        binding.x.setVoiceOnClickListener(view -> {
            // Pauses the question clip and shows C's play state before playing the analysis voice.
            resumeCourseTimer();
            setVoiceAnimating(true);
            AudioPlayer.playUrl(analysis.getAnalysisVoiceUrl(), new ListenChoiceVoiceCallback(this));
        });
    }

    private void playVoice() {
        // Only the analysis animation is cleared here; the playUrl call that follows takes over
        // the player.
        if (isVoicePlaying()) {
            setVoiceAnimating(false);
        }
        // The question clip exists only for the tingxuan type with a non-empty URL; otherwise C's
        // voice controls are hidden.
        if (!TextUtils.isEmpty(voiceUrl) && "tingxuan".equals(topic.getTypeCode())) {
            binding.C.setHasVoice(true);
            binding.C.showLoading();
            AudioPlayer.playUrl(voiceUrl, new AudioPlayer.PlayerListener() {
                @Override
                public void onPrepared2() {
                    pauseCourseTimer();
                }

                @Override
                public void onComplete() {
                    binding.C.showPlay();
                }

                @Override
                public void onError2(int error) {
                    // Marks the failure so that the next tap on C retries instead of toggling.
                    voiceFailed = true;
                    binding.C.showRetry();
                }
            });
        } else {
            binding.C.hideVoice();
        }
    }

    void setVoiceAnimating(boolean started) {
        binding.x.setAnimPlay(started);
    }

    private void setupListeners() {
        binding.C.setOnVoiceClickListener(v -> {
            // After a failure the tap reloads the clip; otherwise it stops any analysis voice,
            // flips C's icon, and then either stops the playing clip or starts it again.
            if (voiceFailed) {
                playVoice();
                return;
            }
            if (isVoicePlaying()) {
                setVoiceAnimating(false);
                AudioPlayer.stop();
            }
            if (AudioPlayer.isPlaying()) {
                binding.C.showPlay();
            } else {
                binding.C.showPause();
            }
            if (AudioPlayer.isPlaying()) {
                AudioPlayer.stop();
            } else {
                playVoice();
            }
        });
        PressClickHelper.bindPressAnimation(binding.A, () -> {
            startTimer();
            activity.onDoneClick();
        });
    }

    private void setupRecycler() {
        NoScrollLayoutManager layoutManager = new NoScrollLayoutManager(getContext());
        // Scrolling is turned off, so every option must fit on screen; layoutPanel only ever moves
        // the list down.
        layoutManager.setScrollEnabled(false);
        layoutManager.setOrientation(NoScrollLayoutManager.VERTICAL);
        binding.y.setLayoutManager(layoutManager);
        optionAdapter = new OptionAdapter();
        binding.y.setAdapter(optionAdapter);
    }

    private void bindTopic() {
        correctRevealed = false;
        // Every visit starts answerable, so A is hidden by the last line of this method.
        answerable = true;
        topic.setHasScore(true);
        // Keeps a stored count of 2 or more and starts anything lower at 1.
        answerTime = topic.getAnswerTime() >= 2 ? topic.getAnswerTime() : 1;
        List<String> correct = topic.getCorrect();
        if (correct != null && correct.size() > 0) {
            correctOption = correct.get(0);
        }
        difficulty = topic.getDifficulty();
        shuffle = topic.isIsShuffle();
        String content = topic.getContent();
        List<String> optionStr = topic.getOptions();
        options.clear();
        if (optionStr != null) {
            for (String option : optionStr) {
                // Each option is right when it equals correctOption, so duplicate texts are both
                // right; the wrong and reveal flags start false.
                options.add(new CourseTingxuanOptionBean(option, correctOption.equals(option), false, false));
            }
        }
        if (shuffle) {
            Collections.shuffle(options);
        }
        if (!TextUtils.isEmpty(content)) {
            // Replaces every literal "{{}}" with the placeholder; e.g. "I {{}} tea" becomes "I
            // ______ tea".
            content = content.replaceAll("\\{\\{\\}\\}", blankPlaceholder);
            binding.B.setText(content);
        }
        voiceUrl = topic.getVoiceUrl();
        onceLimited = topic.isIsOnceLimit();
        analysis = topic.getAnalysis();
        binding.x.hide();
        binding.A.setVisibility(answerable ? View.GONE : View.VISIBLE);
    }

    private class OptionViewHolder extends RecyclerView.ViewHolder {
        /**
         * This field hides the fragment's binding inside the holder, which is why the commit code
         * writes ListenChoiceFragment.this.binding.
         */
        private ViewDataBindingBase binding;

        private OptionViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // Touches are ignored while answerable is false. A press scales the item down and then
            // runs the pending click, and the click scales it back up before handling the answer.
            final PressClickHelper pressHelper = new PressClickHelper() {
                @Override
                public boolean isTouchEnabled() {
                    return answerable;
                }
            };
            pressHelper.setTouchDownCallback(arg -> {
                AnimationUtils2.animateScaleDownThen(arg.first, () -> arg.second.performPendingClick());
            });
            pressHelper.setCancelListener(v -> {
                AnimationUtils2.animateScaleUpThen(v, null);
            });
            pressHelper.setClickListener(v -> {
                AnimationUtils2.animateScaleUpThen(v, v1 -> onOptionClicked());
            });
            pressHelper.attachTo(this.binding.x);
        }

        private void onOptionClicked() {
            // answerable is cleared at once, so extra taps during the animations or delays do
            // nothing until a retry or the next visit.
            if (!answerable) {
                return;
            }
            startTimer();
            answerable = false;
            int pos = getLayoutPosition();
            // Guards against a holder that is no longer in the adapter or a list that has changed
            // since the tap.
            if (0 <= pos && pos < options.size()) {
                CourseTingxuanOptionBean optionBean = options.get(pos);
                boolean correct = optionBean.isRight();
                // Colours only the tapped item; later rebinds take the colour from the bean's
                // wrong and reveal flags.
                binding.x.setBackgroundResource(correct ? R.drawable.option_right_bg : R.drawable.option_wrong_bg);
                optionBean.setWrong(!correct);
                getTopic().setIsSkipEnable(true);
                AudioPlayer.pause();
                // With isOnceLimit false, the first wrong answer schedules message 1002 for one
                // second later and sets onceLimited, so the next wrong answer commits. With
                // isOnceLimit true, the first wrong answer commits.
                if (!onceLimited && !correct) {
                    sendEventTypeThree();
                    onceLimited = true;
                    handler.sendEmptyMessageDelayed(1002, 1000);
                } else {
                    if (correct) {
                        sendEventTypeTen();
                        // Records this attempt's number (1 on a first try), read before 1001
                        // increments it.
                        activity.onScoreResult(answerTime, difficulty, topicIndex);
                    } else {
                        sendEventTypeThree();
                        // A wrong commit reveals the correct option 500ms later.
                        handler.sendEmptyMessageDelayed(1003, 500);
                    }
                    ListenChoiceFragment.this.binding.A.setVisibility(View.VISIBLE);
                    ListenChoiceFragment.this.binding.A.setFocusable(true);
                    ListenChoiceFragment.this.binding.C.showPlay();
                    showAnalysis();
                    // Only the first commit stores the chosen text.
                    if (!topic.isHasDone()) {
                        topic.setHasDone(true);
                        topic.setAnswer(optionBean.getDes());
                    }
                    // Every commit path finishes with message 1001 500ms later, which counts the
                    // attempt and then shows the tip.
                    handler.sendEmptyMessageDelayed(1001, 500);
                }
                StudyTracker.trackState("STUDY_RECORD", "tingxuan".equals(typeCode) ? "ListenChoice_Commit" : "SingleChoice_Commit", trackBean);
            }
        }
    }

    class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {
        @NonNull
        @Override
        public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OptionViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.course_item_question, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
            // Starts from wrong or plain; when correctRevealed is set, a right option overrides
            // either.
            CourseTingxuanOptionBean bean = options.get(position);
            holder.binding.x.setText(bean.getDes());
            holder.binding.x.setBackgroundResource(bean.isWrong() ? R.drawable.option_wrong_bg : R.drawable.white_rect_btn);
            if (correctRevealed && bean.isRight()) {
                holder.binding.x.setBackgroundResource(R.drawable.option_right_bg);
            }
        }

        @Override
        public int getItemCount() {
            return options.size();
        }
    }
}
