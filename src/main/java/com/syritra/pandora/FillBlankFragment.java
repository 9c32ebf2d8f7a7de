/*
 * Runs one fill-in-the-blank question. The topic's text is split into word cells and blank cells,
 * and its options become tappable chips; tapping a chip fills the first empty blank. When the
 * number of filled blanks equals the number of correct answers, the blanks are checked, the result
 * is reported, and a delayed Handler message either resets the blanks for one more try or locks
 * the answer area and shows the next-step tip. onVisible rebuilds all of this from the topic each
 * time the page is shown, and onInvisible cancels pending messages and audio. answeredCount,
 * allAnswered, allCorrect, pendingAction and onceLimit are shared by both adapters and the
 * handler.
 */
package com.syritra.pandora;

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
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.gyf.barlibrary.ImmersionBar;
import com.syritra.pandora.base.BaseBindingFragment;
import com.syritra.pandora.base.extension.ViewsKt;
import com.syritra.pandora.bean.track.TrackLearnBean;
import com.syritra.pandora.network.bean.CourseDetailBean;
import com.syritra.pandora.network.bean.CourseTiankongBean;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.ui.course.adapter.FillBlankAdapter;
import com.syritra.pandora.utils.AudioPlayer;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.DensityUtils;
import com.syritra.pandora.utils.PressClickHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FillBlankFragment extends BaseBindingFragment<FillBlankFragmentBinding> {

    /**
     * Host activity, cast in initView; it is called for scoring, the done click and the end tip.
     */
    private CourseDetailActivity activity;
    private TrackLearnBean trackBean;
    /**
     * Attempt number, starting at 1; it is bumped on each retry and on completion and written back
     * to the topic.
     */
    private int answerTime = 1;
    private CourseDetailBean.TopicsBean.AnalysisBean analysis;
    private boolean voicePlaying = false;
    /**
     * Gates the result sound event so it is sent at most once per round; it is set true again by
     * initTopic, resetAnswers and GO_TO_NEXT_QUESTION.
     */
    private boolean needPlayVoice;

    private static final int GO_TO_NEXT_QUESTION = 1001, UPDATE_UI = 2001, ANIM_FILL = 3001;
    /**
     * One of the message codes above once every blank is filled, or -1 before that. While it
     * equals GO_TO_NEXT_QUESTION, a filled blank can no longer be tapped to clear it.
     */
    private int pendingAction;

    private CourseDetailBean.TopicsBean topic = new CourseDetailBean.TopicsBean();
    /**
     * onceLimit false allows one retry after a wrong answer; resetAnswers then forces it true, so
     * a second wrong answer ends the question.
     */
    private boolean shuffle, allCorrect, allAnswered, onceLimit;
    private String content, voiceUrl, typeCode;
    private List<String> options = new ArrayList<>();
    private List<String> correctAnswers = new ArrayList<>();
    private List<CourseTiankongBean> optionList = new ArrayList<>();
    /**
     * blankList holds the displayed word and blank cells; answerList holds the same cells with the
     * right answers already filled in, and it is shown when the answer is wrong.
     */
    private List<CourseTiankongBean> blankList = new ArrayList<>();
    private List<CourseTiankongBean> answerList = new ArrayList<>();

    private OptionAdapter optionAdapter;
    private BlankAdapter blankAdapter;
    private List<String> contentParts = new ArrayList<>();
    /**
     * Count of blanks currently filled; compared with correctAnswers.size() to decide allAnswered.
     */
    private int answeredCount;

    /**
     * Makes sure the commit tracking event fires once per round; each handled message clears it.
     */
    private boolean reported = false;
    /**
     * The bottom layout's top margin as inflated, captured once so repeated calls add the extra
     * space to the base instead of piling it up.
     */
    private Integer bottomBaseMargin;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GO_TO_NEXT_QUESTION:
                    // Completion path: marks the topic done with the final attempt count, disables
                    // input and, after 500 ms, shows the end tip if the page is still visible.
                    answerTime += 1;
                    topic.setAnswerTime(answerTime);
                    topic.setHasDone(true);
                    needPlayVoice = true;
                    ViewsKt.disable(binding.answerArea);
                    if (visibleToUser) {
                        mHandler.sendEmptyMessageDelayed(ANIM_FILL, 500);
                    }
                    reported = false;
                    break;
                case UPDATE_UI:
                    // Retry path: clears the blanks, replays the question audio and allows a new
                    // commit event.
                    resetAnswers();
                    playVoice();
                    reported = false;
                    break;
                case ANIM_FILL:
                    if (activity != null) {
                        activity.showFirstEndTip(true, binding.nextButton, 1);
                    }
                    break;
                default:
            }
        }
    };

    private void postLayoutAnimation() {
        // The nested posts wait until both recyclers have been laid out, so getLocationOnScreen
        // and getHeight return final values.
        binding.blankRecycler.post(() -> binding.optionRecycler.post(() -> {
            // The posted code may run after the fragment has left its activity, so it bails out if
            // the host or the views are gone.
            if (getActivity() == null || !CommonUtils.isActivityAlive(getActivity())
                    || binding == null || binding.mediaView == null || binding.optionRecycler == null) return;
            int value;
            // 屏幕底部有剩余空间时，加大 bottomLayout 的上边距
            int[] location = new int[2];
            int screenHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() - ImmersionBar.getNavigationBarHeight(getActivity());
            binding.optionRecycler.getLocationOnScreen(location);
            // Free space below the options minus a 25dp gap. For example, with a 1920 px usable
            // height, the options at y 1200, 400 px tall and 25dp = 75 px, value is 245. A
            // negative value is clamped to 0 below.
            value = screenHeight - location[1] - binding.optionRecycler.getHeight() - DensityUtils.dpToPx(25.0F);
            Logger2.d("value -> " + value + ", screenHeight:" + screenHeight + ", location[1]:" + location[1]
                    + ", height:" + binding.optionRecycler.getHeight());
            ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) binding.bottomLayout.getLayoutParams();
            if (bottomBaseMargin == null) {
                bottomBaseMargin = bottomParams.topMargin;
            }
            bottomParams.topMargin = bottomBaseMargin + Math.max(value, 0);
            binding.bottomLayout.setLayoutParams(bottomParams);
            binding.optionRecycler.setVisibility(View.VISIBLE);
            binding.optionRecycler.setAlpha(0.6f);
            // The options fade in from 0.6 alpha while sliding down from 10dp above their place.
            binding.optionRecycler.setTranslationY(-DensityUtils.dpToPx(10.0F));
            binding.optionRecycler.animate().alpha(1.0f).translationY(0).setDuration(200).setInterpolator(new DecelerateInterpolator()).start();
        }));
    }

    private void hideAudioPanel() {
        binding.analysisView.hide();
    }

    private void initTopic() {
        allAnswered = false;
        allCorrect = true;
        needPlayVoice = true;
        // Keeps the topic's saved attempt count if it is 2 or more; otherwise this starts at 1.
        answerTime = topic.getAnswerTime() < 2 ? 1 : topic.getAnswerTime();
        answeredCount = 0;
        pendingAction = -1;
        topic.setHasScore(true);
        correctAnswers = topic.getCorrect();
        shuffle = topic.isIsShuffle();
        content = topic.getContent();
        options = topic.getOptions();
        voiceUrl = topic.getVoiceUrl();
        onceLimit = topic.isIsOnceLimit();
        analysis = topic.getAnalysis();
        // A tap first stops the analysis audio if it is playing, then toggles the question audio
        // and updates the play or pause icon.
        binding.mediaView.setOnVoiceClickListener(v -> {
            if (isVoicePlaying()) {
                setAnimPlay(false);
                AudioPlayer.stop();
            }
            if (AudioPlayer.isPlaying()) {
                AudioPlayer.stop();
                voicePlaying = false;
            } else {
                playVoice();
                voicePlaying = true;
            }
            if (voicePlaying) {
                binding.mediaView.showPause();
            } else {
                binding.mediaView.showPlay();
            }
        });
        PressClickHelper.bindPressAnimation(binding.nextButton, () -> {
            startTimer();
            activity.onDoneClick();
        });
    }

    /**
     * Prepares a retry: empties every blank cell (word cells keep their text), frees every option
     * chip and re-enables input. Forcing onceLimit true makes the next wrong answer final.
     */
    private void resetAnswers() {
        allCorrect = false;
        allAnswered = false;
        answeredCount = 0;
        onceLimit = true;
        needPlayVoice = true;
        answerTime += 1;
        topic.setAnswerTime(answerTime);
        topic.getAnswers().clear();
        for (CourseTiankongBean blank : blankList) {
            if (blank.isBlank()) {
                blank.setIndexOption(0);
                blank.setDes("");
                blank.setDone(false);
            }
        }
        for (CourseTiankongBean option : optionList) {
            option.setSelect(false);
        }
        ViewsKt.enable(binding.answerArea);
        // With shuffle on, the chips appear in a new order on each retry.
        if (shuffle && optionList != null) {
            Collections.shuffle(optionList);
        }
        blankAdapter.notifyDataSetChanged();
        optionAdapter.notifyDataSetChanged();
    }

    private void loadPicture() {
        binding.mediaView.fixSize();
        // fixSize runs even when there is no topic; only the image load is skipped.
        if (getTopic() == null) return;
        String imgUrl = getTopic().getPictureUrl();
        binding.mediaView.loadImage(imgUrl);
    }

    private void playVoice() {
        // Audio is offered only for the "tingtian" type code with a non-empty URL; otherwise the
        // voice control is hidden.
        if (TextUtils.isEmpty(voiceUrl) || !topic.getTypeCode().equals("tingtian")) {
            binding.mediaView.hideVoice();
            return;
        }
        try {
            binding.mediaView.setHasVoice(true);
            binding.mediaView.showLoading();
            AudioPlayer.playUrl(voiceUrl, new AudioPlayer.PlayerListener() {

                @Override
                public void onPrepared2() {
                    // Pauses the course timer once the audio is ready; the override also switches
                    // the icon to pause.
                    pauseCourseTimer();
                }

                @Override
                public void onComplete() {
                    binding.mediaView.showPlay();
                }

                @Override
                public void onError2(int extra) {
                    setAnimPlay(false);
                    binding.mediaView.showRetry();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tokenizes the question. For example, "I {{}} a cat\nIt is {{}}" gives the lines "I  anoona
     * a cat\n" and "It is  anoona ". Lines holding the marker are split on spaces with empty
     * pieces dropped, so the parts become I, anoona, a, cat\n, It, is, anoona. Lines without a
     * marker stay whole. Each marker becomes a blank cell, and each other part becomes a word
     * cell.
     */
    private void buildBlanks() {
        optionList.clear();
        blankList.clear();
        if (options != null) {
            // Shuffling happens before the chips are numbered, so each chip's index is its
            // position in the shuffled order.
            if (shuffle) Collections.shuffle(options);
            for (int i = 0; i < options.size(); i++) {
                optionList.add(new CourseTiankongBean(options.get(i), i, false));
            }
        }
        contentParts.clear();
        if (!TextUtils.isEmpty(content)) {
            // 题干中的 {{}} 换成 anoona 作为填空位的标记
            String[] textLines = content.replaceAll("\\{\\{\\}\\}", " anoona ").split("\n");
            // Every line except the last keeps its trailing newline, which later makes that cell
            // end a visual row.
            for (int i = 0; i < textLines.length; i++) {
                if (i != textLines.length - 1) {
                    textLines[i] += "\n";
                }
            }
            for (String textLine : textLines) {
                if (textLine.contains("anoona")) {
                    String[] words = textLine.split(" ");
                    for (String word : words) {
                        if (!TextUtils.isEmpty(word)) {
                            contentParts.add(word);
                        }
                    }
                } else {
                    contentParts.add(textLine);
                }
            }
            Logger2.d("contentList: ", contentParts.toString());
            blankList.clear();
            answerList.clear();
            for (int i = 0; i < contentParts.size(); i++) {
                blankList.add(new CourseTiankongBean(contentParts.get(i).equals("anoona") ? "" : contentParts.get(i),
                        contentParts.get(i).equals("anoona"), ""));
                answerList.add(new CourseTiankongBean(contentParts.get(i).equals("anoona") ? "" : contentParts.get(i),
                        contentParts.get(i).equals("anoona"), ""));
            }
            // Correct answers are handed out in order: the k-th answer goes to the k-th blank that
            // has no right answer yet.
            for (String ans : correctAnswers) {
                for (CourseTiankongBean blank : blankList) {
                    if (blank.isBlank() && TextUtils.isEmpty(blank.getRightAnswer())) {
                        blank.setRightAnswer(ans);
                        break;
                    }
                }
                // answerList blanks also get the answer as their text and are marked done, so they
                // render as the solved sentence.
                for (CourseTiankongBean blank : answerList) {
                    if (blank.isBlank() && TextUtils.isEmpty(blank.getRightAnswer())) {
                        blank.setRightAnswer(ans);
                        blank.setDes(ans);
                        blank.setDone(true);
                        break;
                    }
                }
            }
        }
    }

    private void setupRecyclers() {
        // The content area stays at a fixed 190dp while answering; showAnswerLayout switches it to
        // wrap_content.
        binding.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtils.dpToPx(190.0F)));
        FlexboxLayoutManager guestLayoutManager = new FlexboxLayoutManager(getContext());
        binding.blankRecycler.setLayoutManager(guestLayoutManager);
        blankAdapter = new BlankAdapter();
        binding.blankRecycler.setAdapter(blankAdapter);
        // Without an item animator, notifyItemChanged rebinds a blank in place without a
        // crossfade.
        binding.blankRecycler.setItemAnimator(null);
        guestLayoutManager = new FlexboxLayoutManager(getContext());
        binding.optionRecycler.setLayoutManager(guestLayoutManager);
        optionAdapter = new OptionAdapter();
        binding.optionRecycler.setAdapter(optionAdapter);
    }

    private void setupAnswerList() {
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
        binding.answerRecycler.setLayoutManager(manager);
        FillBlankAdapter answerAdapter = new FillBlankAdapter(getContext(), answerList);
        binding.answerRecycler.setAdapter(answerAdapter);
    }

    private boolean isVoicePlaying() {
        return binding.analysisView.isPlaying();

    }

    private void onAllAnswered() {
        // allCorrect has been settled by onOptionClicked, which clears it for any blank that does
        // not match.
        if (allAnswered) {
            // Correct: score the question and offer the next step with the analysis. Wrong: retry
            // if onceLimit is off; otherwise show the next step and the analysis.
            if (allCorrect) {
                if (needPlayVoice) {
                    sendEventTypeTen();
                    needPlayVoice = false;
                }
                activity.onScoreResult(answerTime, getTopic().getDifficulty(), getTopicIndex());
                pendingAction = GO_TO_NEXT_QUESTION;
                binding.nextButton.setVisibility(View.VISIBLE);
                setupAnalysis();
            } else {
                if (needPlayVoice) {
                    sendEventTypeThree();
                    needPlayVoice = false;
                }
                if (!onceLimit) {
                    pendingAction = UPDATE_UI;
                } else {
                    pendingAction = GO_TO_NEXT_QUESTION;
                    binding.nextButton.setVisibility(View.VISIBLE);
                    setupAnalysis();
                }
            }
            // Runs for all three outcomes; it queues the message chosen in pendingAction.
            submitAnswers();
        }
    }

    private void animateIn() {
        binding.mediaView.setAlpha(0.2f);
        binding.mediaView.animate().alpha(1).setDuration(400).setInterpolator(new DecelerateInterpolator()).start();
        binding.contentLayout.setAlpha(0.2f);
        binding.contentLayout.animate().alpha(1).setDuration(400).setInterpolator(new DecelerateInterpolator()).start();
    }

    private void setupAnalysis() {
        binding.analysisView.setData(analysis);
        // Tapping the analysis voice resumes the course timer, starts the analysis animation and
        // plays the analysis audio.
        binding.analysisView.setVoiceOnClickListener(v -> {
            resumeCourseTimer();
            setAnimPlay(true);
            AudioPlayer.playUrl(analysis.getAnalysisVoiceUrl(), new LoadingStateListener(this));
        });
    }

    private void submitAnswers() {
        // UPDATE_UI (retry) fires after 1000 ms; GO_TO_NEXT_QUESTION after 500 ms, and it also
        // reveals the answer layout, allows skipping and stops any audio.
        int delayMillis = 1000;
        if (pendingAction == GO_TO_NEXT_QUESTION) {
            delayMillis = 500;
            getTopic().setIsSkipEnable(true);
            showAnswerLayout();
            AudioPlayer.stop();
        }
        mHandler.sendEmptyMessageDelayed(pendingAction, delayMillis);
        if (!reported) {
            // The "tingtian" type code selects the ListenAndFill event name; any other code
            // selects FillInTheBlank.
            StudyTracker.trackState("STUDY_RECORD", typeCode.equals("tingtian") ? "ListenAndFill_Commit" :
                    "FillInTheBlank_Commit", trackBean);
            reported = true;
        }
    }

    private void showAnswerLayout() {
        // Content wraps again so all lines show. The solved answer list appears only when some
        // blank was wrong, and the options are hidden but keep their space.
        binding.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        binding.blankRecycler.requestLayout();
        binding.contentLayout.requestLayout();
        binding.answerRecycler.setVisibility(allCorrect ? View.GONE : View.VISIBLE);
        binding.optionRecycler.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void pauseCourseTimer() {
        super.pauseCourseTimer();
        binding.mediaView.showPause();
    }

    @Override
    protected void resumeCourseTimer() {
        super.resumeCourseTimer();
        binding.mediaView.showPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.mediaView.release();
    }

    /**
     * Removes every queued handler message so no delayed retry or tip fires on a hidden page, and
     * restores onceLimit from the topic, undoing what resetAnswers forced.
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        mHandler.removeCallbacksAndMessages(null);
        onceLimit = topic.isIsOnceLimit();
        AudioPlayer.stop();
        ViewsKt.enable(binding.answerArea);
        binding.optionRecycler.setVisibility(View.INVISIBLE);
        binding.answerRecycler.setVisibility(View.GONE);
        hideAudioPanel();
        binding.nextButton.setVisibility(View.GONE);
        binding.mediaView.reset();
    }

    /**
     * The order matters: initTopic loads the fields that buildBlanks reads, and the recyclers must
     * exist before the layout animation and data binding. Any exception is printed and stops the
     * rest of the setup.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        AudioPlayer.stop();
        try {
            initTopic();
            buildBlanks();
            setupRecyclers();
            setupAnswerList();
            postLayoutAnimation();
            playVoice();
            // A fresh tracking bean for each visit is shared by the enter and commit events.
            trackBean = new TrackLearnBean(activity);
            StudyTracker.trackState("STUDY_RECORD", typeCode.equals("tingtian") ? "ListenAndFill_Enter" :
                    "FillInTheBlank_Enter", trackBean);
            animateIn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAnimPlay(boolean isPlay) {
        binding.analysisView.setAnimPlay(isPlay);
    }

    @Override
    protected void onPlayStateChanged(boolean playing) {
        super.onPlayStateChanged(playing);
        if (!playing && isVoicePlaying()) {
            setAnimPlay(false);
            AudioPlayer.stop();
            timerPaused = false;
        }
    }

    @Override
    public void initView() {
        // The topic is taken only when the index is within the activity's topic list and getTopic
        // returns one; otherwise the default empty topic stays.
        activity = (CourseDetailActivity) getActivity();
        if (activity != null && topicIndex < activity.getTopics().size() && getTopic() != null) {
            topic = getTopic();
            if (topic == null) {
                topic = activity.getTopics().get(topicIndex);
            }
            typeCode = getTypeCode();
            if (visibleToUser)
                binding.nextButton.setText(getString(R.string.press_button_next));
        }
        loadPicture();
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_fragment_tiankong;
    }

    /**
     * Both holders get their binding from DataBindingUtil on the inflated item view.
     */
    static class BlankViewHolder extends RecyclerView.ViewHolder {
        private final ViewTextPairBinding binding;

        BlankViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = (ViewTextPairBinding) DataBindingUtil.bind(itemView);
        }
    }

    static class OptionViewHolder extends RecyclerView.ViewHolder {
        private final OptionItemBinding binding;

        OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = (OptionItemBinding) DataBindingUtil.bind(itemView);
        }
    }

    class BlankAdapter extends RecyclerView.Adapter<BlankViewHolder> {

        @Override
        public int getItemCount() {
            return blankList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A cell whose text contains a newline ends a row and gets view type 1.
            return blankList.get(position).getDes().contains("\n") ? 1 : 0;
        }

        @Override
        @NonNull
        public BlankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.course_tiankong_que_item, parent, false);
            // Type 1 items get full width, so the flexbox puts nothing else on their row, which
            // renders the line break.
            if (viewType == 1) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp == null) {
                    lp = new FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    lp.width = FlexboxLayoutManager.LayoutParams.MATCH_PARENT;
                    lp.height = FlexboxLayoutManager.LayoutParams.WRAP_CONTENT;
                }
                view.setLayoutParams(lp);
            }
            return new BlankViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BlankViewHolder holder, int position) {
            final CourseTiankongBean blank = blankList.get(position);
            String des = blank.getDes();
            // The newline only steers layout, so it is removed before display.
            if (des.contains("\n")) {
                des = des.replaceAll("\n", "");
            }
            Logger2.d("tiankong", "QueAdapter:onBindViewHolder():: pos -> " + position + "  des -> " + des);
            holder.binding.titleText.setVisibility(View.VISIBLE);
            holder.binding.titleText.setText(des);
            // Background, padding and visibility are reset because holders are recycled between
            // word and blank cells.
            holder.binding.titleText.setBackgroundColor(0);
            holder.binding.titleText.setPadding(0, 0, 0, 0);
            holder.binding.container.setVisibility(View.GONE);
            if (blank.isBlank()) {
                holder.binding.titleText.setBackgroundResource(R.drawable.bg_fill_blank);
                holder.binding.titleText.setPadding(30, 0, 30, 0);
                // An unfilled blank shows the empty placeholder container instead of text.
                if (!blank.isDone()) {
                    holder.binding.titleText.setVisibility(View.GONE);
                    holder.binding.container.setVisibility(View.VISIBLE);
                }
                // Tapping a filled blank clears it: answeredCount drops, the option text is
                // removed from the topic's answers and the chip it came from reappears. This works
                // only before every blank is filled and before the next step is pending.
                holder.itemView.setOnClickListener(v -> {
                    if (!blank.isBlank()) {
                        return;
                    }
                    startTimer();
                    if (pendingAction != GO_TO_NEXT_QUESTION && !allAnswered && blank.isDone()) {
                        blank.setDone(false);
                        sendEvent(1);
                        answeredCount--;
                        if (!topic.isHasDone()) {
                            topic.getAnswers().remove(blank.getDes());
                        }
                        blank.setDes("anoona");
                        holder.binding.titleText.setVisibility(View.GONE);
                        holder.binding.container.setVisibility(View.VISIBLE);
                        // The index is the chip position saved by onOptionClicked; it is checked
                        // against the list size before use.
                        int index = blank.getIndexOption();
                        if (index < optionList.size()) {
                            optionList.get(index).setSelect(false);
                            optionAdapter.notifyItemChanged(index);
                        }
                    }
                });
                // Any wrong blank is marked, and clears allCorrect, during binding.
                if (allAnswered) {
                    if (blank.getDes().equals(blank.getRightAnswer())) {
                        holder.binding.titleText.setBackgroundResource(R.drawable.bg_right_blank);
                    } else {
                        allCorrect = false;
                        holder.binding.titleText.setBackgroundResource(R.drawable.bg_wrong_blank);
                    }
                }
            }
        }
    }

    class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {

        @Override
        public int getItemCount() {
            return optionList.size();
        }

        @Override
        @NonNull
        public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OptionViewHolder(LayoutInflater.from(getContext())
                    .inflate(R.layout.course_tiankong_tiem, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OptionViewHolder holder, final int position) {
            // A used chip is made INVISIBLE rather than GONE, so the remaining chips keep their
            // places.
            CourseTiankongBean option = optionList.get(position);
            holder.binding.optionText.setText(option.getDes());
            if (option.isSelect()) {
                holder.binding.optionText.setVisibility(View.INVISIBLE);
            } else {
                holder.binding.optionText.setVisibility(View.VISIBLE);
            }
            holder.binding.optionText.setTranslationY(0);
            // The listener captures this bind's position, which is stored in the blank as its
            // option index.
            holder.itemView.setOnClickListener(v -> onOptionClicked(holder, position, option));
        }

        /**
         * For example, with two correct answers, the first tap makes answeredCount 1 and fills the
         * first empty blank. The second tap makes it 2, sets allAnswered, checks every blank and
         * then schedules onAllAnswered. Tapping an already used chip, or tapping after all blanks
         * are filled, does nothing.
         */
        private void onOptionClicked(@NonNull OptionViewHolder holder, int position, CourseTiankongBean option) {
            startTimer();
            if (option.isSelect() || allAnswered) {
                return;
            }
            answeredCount++;
            allAnswered = answeredCount == correctAnswers.size();
            // Provisionally true; the check of the blanks below clears it for any wrong blank.
            allCorrect = allAnswered;
            if (allAnswered && AudioPlayer.isPlaying()) {
                AudioPlayer.stop();
                binding.mediaView.showPlay();
            }
            sendEvent(2);
            // The chip slides up by its own height as it moves into the blank.
            holder.binding.optionText.animate()
                    .translationY(-holder.binding.optionText.getHeight()).setDuration(150)
                    .start();
            option.setSelect(true);
            if (!topic.isHasDone()) {
                topic.getAnswers().add(option.getDes());
            }
            for (int i = 0; i < blankList.size(); i++) {
                // Word cells and filled blanks are skipped; the chip goes into the first empty
                // blank.
                if (!blankList.get(i).isBlank() || blankList.get(i).isDone()) continue;
                blankList.get(i).setDes(option.getDes());
                blankList.get(i).setIndexOption(position);
                blankList.get(i).setDone(true);
                Logger2.d("tiankong", "optionClick");
                if (allAnswered) {
                    Logger2.d("tiankong", "allDone");
                    for (i = 0; i < blankList.size(); i++) {
                        if (blankList.get(i).isBlank()) {
                            if (!blankList.get(i).getDes().equals(blankList.get(i).getRightAnswer())) {
                                allCorrect = false;
                            }
                            blankAdapter.notifyItemChanged(i);
                        }
                    }
                    // Posted rather than called directly, so the blank rebinds queued above can
                    // run first.
                    binding.blankRecycler.post(() -> onAllAnswered());
                } else {
                    blankAdapter.notifyItemChanged(i);
                }
                // One tap fills exactly one blank.
                break;
            }
        }

    }

}
