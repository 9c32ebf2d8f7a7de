/*
 * Runs a word look-up screen. Text typed into the field is limited to English letters, and each
 * change starts a fuzzy search that fills the suggestion list. Pressing search on the keyboard, or
 * tapping a suggestion, runs a full look-up. A successful look-up stores the translation and note,
 * renders the first symbol's phonetic, audio and meanings, and sets the collect icon, which then
 * adds or deletes the word note depending on isCollected. One panel shows the loading, error,
 * empty, suggestion or result state by toggling the same views, and pronunciation uses one lazily
 * created player that is stopped on exit and on destroy.
 */
package com.syritra.pandora.ui.course;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.EditRecyclerBinding;
import com.syritra.pandora.R;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.SearchWordItemBinding;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.base.BaseCourseActivity;
import com.syritra.pandora.base.extension.ViewsKt;
import com.syritra.pandora.bean.track.TrackSearchWordsBean;
import com.syritra.pandora.bean.track.TrackWordsNotesBean;
import com.syritra.pandora.network.bean.CommonBean;
import com.syritra.pandora.network.bean.CourseWordsAddBean;
import com.syritra.pandora.network.bean.CourseWordsLookUpBean;
import com.syritra.pandora.network.bean.CourseWordsLookUpFuzzyBean;
import com.syritra.pandora.network.bean.RequestWordsNotesAddBean;
import com.syritra.pandora.utils.StringUtils;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.timer.TimerManager;
import com.syritra.pandora.utils.widget.AudioPlayer;
import com.syritra.pandora.utils.widget.onerecycler.OneItemType;
import com.syritra.pandora.utils.widget.onerecycler.OneViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CourseWordsSearchActivity extends BaseCourseActivity<EditRecyclerBinding>
    implements View.OnClickListener {

    /**
     * Current trimmed query. It is written by the text watcher, the keyboard search action and
     * suggestion taps, and read by searchWord and fuzzySearch.
     */
    private String keyword = "";
    /**
     * Server id of the word note, passed to deleteWord; it is cleared when a look-up returns no
     * note.
     */
    private String wordId = "";
    private String channelName;
    /**
     * Keyword of the last successful look-up. saveWord sends this rather than keyword, so typing
     * after a look-up does not change which word gets collected.
     */
    private String lastQuery = "";

    /**
     * Chooses between deleteWord and saveWord when the collect icon is tapped.
     */
    private boolean isCollected;
    /**
     * True while the meanings text shows all lines; reset to false each time a word is rendered.
     */
    private boolean expanded = false;

    /**
     * Kept so onShowAllClick can set the same text again after switching line mode.
     */
    private String explanationText;
    private String audioUrl;
    /**
     * Read later by the phonetic layout listener, not when it is assigned.
     */
    private String phonetic;

    private List<CourseWordsLookUpBean.TranslationBean.SymbolsBean> symbols;
    /**
     * Three-frame looping animation built in showLoadingAnimation and shown on the play icon
     * during playback.
     */
    private AnimationDrawable pronounceAnimation;
    private TranslateAnimation slideOutAnimation;
    private CourseWordsLookUpBean.TranslationBean translation;
    private CourseWordsLookUpBean.WordsNoteBean wordsNote;
    private TrackSearchWordsBean searchWordsTrack;
    private TrackWordsNotesBean wordsNotesTrack;
    private AudioPlayer audioHelper;
    /**
     * Both listeners are kept so the previous one can be removed before a new one is added;
     * without this, every look-up would stack another listener on the view tree.
     */
    private ViewTreeObserver.OnGlobalLayoutListener explanationLayoutListener;
    private ViewTreeObserver.OnGlobalLayoutListener phoneticLayoutListener;


    @Override
    protected int getLayoutId() {
        return R.layout.course_look_up_activity;
    }

    @Override
    protected void initBase() {
        immersionBar = ImmersionBar.with(this)
            .statusBarColor(R.color.status_bar_bg)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true);
        immersionBar.init();

        // Builds the pronunciation and slide animations and slides layoutSecond in. This must run
        // before setupListeners, because the play click uses pronounceAnimation.
        showLoadingAnimation();
        if (getIntent() != null) {
            channelName = getIntent().getStringExtra("channelName");
        }

        // Both stay hidden until one of the state methods picks a state.
        binding.layoutFirst.setVisibility(View.GONE);
        binding.rootLayout.setVisibility(View.GONE);

        // Every row is a SearchWordViewHolder; matches returns false for every position.
        binding.listView.init(new OneItemType() {
            @Override
            public OneViewHolder createHolder(ViewGroup parent) {
                return new SearchWordViewHolder(parent);
            }

            @Override
            public boolean matches(int position, Object o) {
                return false;
            }
        });
        ViewsKt.showKeyboardDelayed(binding.editText);
        setupListeners();
    }

    /**
     * 添加单词到生词本
     */
    public void saveWord() {
        // The request body is built from lastQuery, the word of the last successful look-up.
        JSONObject jsonBody = (JSONObject) JSON.toJSON(new RequestWordsNotesAddBean(lastQuery));
        ApiRequests.addWordNote(jsonBody, bindUntilDestroy(),
            new ResultCallback<CourseWordsAddBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The collected icon is shown as soon as the request subscribes;
                    // showCollectFailed puts the plain icon back on a non-zero code or an error.
                    binding.iconSecond
                        .setImageDrawable(getResources().getDrawable(R.drawable.icon_collected));
                }

                @Override
                public void onSuccess(@NonNull CourseWordsAddBean response) {
                    dismissLoading2();
                    try {
                        if (response.getErrCode() == 0) {
                            if (response.getWordsNote() != null) {
                                // This id is what a later tap on the collect icon passes to
                                // deleteWord.
                                wordId = response.getWordsNote().get_id();
                                ToastUtils.showWarning(getString(R.string.course_word_collected));
                                isCollected = true;
                                searchWordsTrack = new TrackSearchWordsBean(channelName, keyword);
                                StudyTracker.trackState("STUDY_RECORD", "addNewWord",
                                    searchWordsTrack);
                            }
                        } else {
                            showCollectFailed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(@NonNull Throwable e, @NonNull String message) {
                    super.onError(e, message);
                    dismissLoading2();
                    showCollectFailed();
                }
            });
    }

    /**
     * 随意查 搜索单词
     */
    public void searchWord() {
        // An empty keyword sends no request and shows the empty state.
        if (!TextUtils.isEmpty(keyword)) {
            binding.listView.setVisibility(View.GONE);
            // Setting the text fires the text watcher, which calls fuzzySearch and shows the list
            // again; showSearchLoading hides it once the look-up subscribes.
            binding.editText.setText(keyword);
            KeyboardUtils.hideSoftInput(this);
            // Captured so lastQuery records the word this request was for, even if keyword changes
            // before the reply.
            final String query = keyword;
            ApiRequests.lookUpWord(keyword.toLowerCase(), null,
                new ResultCallback<CourseWordsLookUpBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showSearchLoading();
                    }

                    @Override
                    public void onSuccess(@NonNull CourseWordsLookUpBean response) {
                        try {
                            if (response.getErrCode() == 0) {
                                translation = response.getTranslation();
                                wordsNote = response.getWordsNote();
                                lastQuery = query;
                                // A missing translation or missing symbols list shows the empty
                                // state instead of the result view.
                                if (translation == null || translation.getSymbols() == null) {
                                    showEmptyState();
                                } else {
                                    symbols = translation.getSymbols();
                                    if (symbols.size() > 0 && symbols.get(0) != null) {
                                        showWordDetail();
                                    }
                                    showResultView();
                                }
                                // Runs for every reply with error code 0, including empty ones, so
                                // the collect icon always reflects the returned note.
                                updateCollectIcon();
                                // Puts the cursor at the end of the field.
                                binding.editText.setSelection(
                                    binding.editText.getText().toString().length());
                            }
                        } catch (Exception e) {
                            // An exception while rendering falls back to the error state, whose
                            // text offers a retry.
                            showSearchError();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e, @NonNull String message) {
                        super.onError(e, message);
                        showSearchError();
                    }
                }
            );
            // Tracking happens when the request is sent, whatever its outcome.
            searchWordsTrack = new TrackSearchWordsBean(channelName, keyword);
            StudyTracker.trackState("STUDY_RECORD", "searchWord", searchWordsTrack);
        } else {
            showEmptyState();
        }
    }

    /**
     * 显示搜索错误界面
     */
    public void showSearchError() {
        // Error state: layoutFirst is shown and textThird is the only visible state view.
        binding.layoutFirst.setVisibility(View.VISIBLE);
        binding.layoutFourth.setVisibility(View.GONE);
        binding.textThird.setVisibility(View.VISIBLE);
        binding.textFourth.setVisibility(View.GONE);
        binding.rootLayout.setVisibility(View.GONE);
        // Tapping the error text reruns searchWord with the current keyword.
        binding.textThird.setOnClickListener(v -> searchWord());
    }

    /**
     * 显示空状态界面
     */
    public void showEmptyState() {
        // Empty state: only textFourth is visible inside layoutFirst.
        binding.layoutFirst.setVisibility(View.VISIBLE);
        binding.layoutFourth.setVisibility(View.GONE);
        binding.textThird.setVisibility(View.GONE);
        binding.textFourth.setVisibility(View.VISIBLE);
        binding.rootLayout.setVisibility(View.GONE);
    }

    /**
     * 显示模糊搜索匹配单词
     */
    public void showFuzzySuggestions() {
        // This is the only state method that makes listView visible.
        binding.layoutFirst.setVisibility(View.VISIBLE);
        binding.layoutFourth.setVisibility(View.GONE);
        binding.textThird.setVisibility(View.GONE);
        binding.textFourth.setVisibility(View.GONE);
        binding.listView.setVisibility(View.VISIBLE);
        binding.rootLayout.setVisibility(View.GONE);
        binding.rootLayout.setVisibility(View.GONE);
    }

    /**
     * 搜索加载界面
     */
    public void showSearchLoading() {
        // Loading state: the list is hidden and layoutFourth is shown.
        binding.listView.setVisibility(View.GONE);
        binding.layoutFirst.setVisibility(View.VISIBLE);
        binding.layoutFourth.setVisibility(View.VISIBLE);
        binding.textThird.setVisibility(View.GONE);
        binding.textFourth.setVisibility(View.GONE);
        binding.rootLayout.setVisibility(View.GONE);
    }

    /**
     * 搜索结果界面
     */
    public void showResultView() {
        // Result state: rootLayout holds the rendered word.
        binding.layoutFirst.setVisibility(View.VISIBLE);
        binding.layoutFourth.setVisibility(View.GONE);
        binding.textThird.setVisibility(View.GONE);
        binding.textFourth.setVisibility(View.GONE);
        binding.rootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 按下返回键时播放关闭动画 退出搜索界面
     */
    @Override
    public void onBackPressed() {
        closeWithAnimation();
    }

    @Override
    public void onClick(View v) {
        // Every click first pauses the shared TimerManager, as start and fuzzySearch also do.
        TimerManager.getInstance().pauseDelayed();
        switch (v.getId()) {
            case R.id.iconSecond:
                // Toggles the collect icon between removing and adding the word.
                if (isCollected) {
                    deleteWord(wordId);
                } else {
                    saveWord();
                }
                break;
            case R.id.iconFirst:
                // Clearing the text fires the watcher: keyword becomes empty, the clear icon
                // hides, and fuzzySearch does nothing.
                binding.editText.setText("");
                break;
            case R.id.textFirst:
                exitSearch();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped after super.onDestroy; getAudioHelper creates one if none existed.
        getAudioHelper().stop();
    }

    /**
     * 点击^展开label内容
     */
    public void onShowAllClick(View view) {
        // Switches between showing up to 100 lines and one ellipsized line, then sets the stored
        // text again.
        expanded = !expanded;
        if (expanded) {
            binding.textSecond.setSingleLine(false);
            binding.textSecond.setMaxLines(100);
        } else {
            setSingleLineEllipsis(binding.textSecond);
        }
        binding.textSecond.setText(explanationText);
    }

    private void setupListeners() {
        // Used to send a delete key to the field. For example, with "ab" typed, entering "1" makes
        // s "ab1", which fails the letters-only check; a toast shows, DEL removes the character
        // before the cursor, and keyword stays "ab".
        BaseInputConnection textFieldInputConnection = new BaseInputConnection(binding.editText,
            true);
        binding.editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // onTextChanged has already updated keyword for this edit, so afterTextChanged
                // reads the new value.
                if (!TextUtils.isEmpty(keyword)) {
                    binding.iconFirst.setVisibility(View.VISIBLE);
                } else {
                    binding.iconFirst.setVisibility(View.GONE);
                }
                fuzzySearch(keyword);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                int count) {
                if (!TextUtils.isEmpty(s.toString()) && !s.toString()
                    .matches("[a-zA-Z]+")) {
                    ToastUtils.showError("只能输入英文字母哦~");
                    textFieldInputConnection.sendKeyEvent(
                        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    keyword = s.toString().trim();
                }
            }
        });
        binding.editText.setOnEditorActionListener((v, actionId, event) -> {
            // The search action reads the field again, runs the full look-up and returns true to
            // consume the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = binding.editText.getText().toString().trim();
                searchWord();
                return true;
            }
            return false;
        });
        binding.iconFourth.setOnClickListener(this);
        ViewsKt.fastClick(binding.iconFourth, () -> {
            // With no audio URL, nothing plays and the animation does not start.
            if (TextUtils.isEmpty(audioUrl)) {
                return;
            }
            // The animation replaces the static icon before playback; the player callbacks stop it
            // and restore the icon on error or completion.
            binding.iconFourth.setImageDrawable(pronounceAnimation);
            pronounceAnimation.start();
            playPronunciation(audioUrl);
        });
        binding.iconSecond.setOnClickListener(this);
        binding.iconFirst.setOnClickListener(this);
        binding.textFirst.setOnClickListener(this);
    }

    private void playPronunciation(String audioUrl) {
        getAudioHelper().startPlayback(audioUrl, new AudioPlayer.PlayerCallback() {

            @Override
            public void onPrepared() {
                // Playback resumes only once the player reports it is prepared.
                getAudioHelper().resume();
            }

            @Override
            public void onError(int i) {
                pronounceAnimation.stop();
                binding.iconFourth
                    .setImageDrawable(getResources().getDrawable(R.drawable.icon_pronounce));
            }

            @Override
            public void onComplete() {
                pronounceAnimation.stop();
                binding.iconFourth
                    .setImageDrawable(getResources().getDrawable(R.drawable.icon_pronounce));
            }
        });
    }

    /**
     * Creates one player on first use and reuses it afterwards.
     */
    private AudioPlayer getAudioHelper() {
        if (audioHelper == null) {
            audioHelper = AudioPlayer.newInstance();
        }
        return audioHelper;
    }

    private void exitSearch() {
        getAudioHelper().stop();
        KeyboardUtils.hideSoftInput(this);
        Intent intent = new Intent();
        // The result is always RESULT_CANCELED with an empty source extra, whichever way the
        // screen is left.
        intent.putExtra("source", "");
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    private void showWordDetail() {
        // Only the first symbol entry is rendered.
        CourseWordsLookUpBean.TranslationBean.SymbolsBean symbolsBean = symbols.get(0);
        binding.iconFourth.setVisibility(View.VISIBLE);
        binding.layoutThird.setVisibility(View.VISIBLE);
        binding.textFifth.setText(translation.getWord_name());
        // Sources are tried in order: American audio, British audio, then TTS audio (which hides
        // the play icon). If none has audio, the phonetic row is hidden.
        if (!TextUtils.isEmpty(symbolsBean.getPh_am_mp3())) {
            phonetic = symbolsBean.getPh_am();
            audioUrl = symbolsBean.getPh_am_mp3();
        } else if (!TextUtils.isEmpty(symbolsBean.getPh_en_mp3())) {
            phonetic = symbolsBean.getPh_en();
            audioUrl = symbolsBean.getPh_en_mp3();
        } else if (!TextUtils.isEmpty(symbolsBean.getPh_tts_mp3())) {
            phonetic = symbolsBean.getPh_other();
            audioUrl = symbolsBean.getPh_tts_mp3();
            binding.iconFourth.setVisibility(View.GONE);
        } else {
            binding.layoutThird.setVisibility(View.GONE);
        }
        // Removes the previous phonetic listener so repeated look-ups keep a single one.
        binding.textFifth.getViewTreeObserver().removeOnGlobalLayoutListener(phoneticLayoutListener);
        phoneticLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The phonetic width is the row width minus the play icon width; for example,
                    // a 600 px row with a 48 px icon gives 552 px. The text is wrapped as
                    // /phonetic/, or left empty.
                    binding.textSixth.setMaxWidth(
                        binding.layoutThird.getWidth() - binding.iconFourth.getWidth());
                    binding.textSixth
                        .setText(!TextUtils.isEmpty(phonetic) ? String.format("/%s/", phonetic)
                            : "");
                }
            };
        binding.textFifth.getViewTreeObserver().addOnGlobalLayoutListener(phoneticLayoutListener);
        List<CourseWordsLookUpBean.TranslationBean.SymbolsBean.PartsBean> partsList = symbolsBean
            .getParts();
        // Each part is written as "(part)" followed by its meanings, and parts are separated by a
        // blank line. For example, n. with [a, b] and v. with [c] gives "(n.)a；b；\n\n(v.)c".
        if (StringUtils.isNotEmpty(partsList)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < partsList.size(); i++) {
                CourseWordsLookUpBean.TranslationBean.SymbolsBean.PartsBean parts = partsList.get(i);
                stringBuilder.append("(" + parts.getPart() + ")");
                if (StringUtils.isNotEmpty(parts.getMeans())) {
                    for (int j = 0; j < parts.getMeans().size(); j++) {
                        // Only a part with a single meaning omits the separator; parts with
                        // several meanings end with one.
                        if (parts.getMeans().size() <= 1 && j == parts.getMeans().size() - 1) {
                            stringBuilder.append(parts.getMeans().get(j));
                        } else {
                            stringBuilder.append(parts.getMeans().get(j) + "；");
                        }
                    }
                }
                // No blank line is added after the last part.
                if (partsList.size() > 1 && i != partsList.size() - 1) {
                    stringBuilder.append("\n\n");
                }
            }
            explanationText = stringBuilder.toString();
            // Each new word starts collapsed to one ellipsized line.
            expanded = false;
            setSingleLineEllipsis(binding.textSecond);
            binding.textSecond.setText(explanationText);
            if (explanationLayoutListener != null) {
                binding.textSecond.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(explanationLayoutListener);
            }
            explanationLayoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (binding.textSecond.getLayout().getEllipsisCount(0) <= 0 && !expanded) {
                            binding.iconThird.setVisibility(View.GONE);
                        } else {
                            binding.iconThird.setY(binding.textSecond.getY() +
                                binding.textSecond.getHeight() - binding.iconThird.getHeight());
                            binding.iconThird.setVisibility(View.VISIBLE);
                            binding.iconThird.setRotation(expanded ? 180 : 0);
                        }
                    }
                };
            binding.textSecond.getViewTreeObserver()
                .addOnGlobalLayoutListener(explanationLayoutListener);
        } else {
            // A word with no parts gets empty, collapsed meaning text.
            explanationText = "";
            expanded = false;
            setSingleLineEllipsis(binding.textSecond);
            binding.textSecond.setText(explanationText);
        }
    }

    private void showLoadingAnimation() {
        // Three 150 ms frames that loop, giving a 450 ms cycle.
        pronounceAnimation = new AnimationDrawable();
        pronounceAnimation
            .addFrame(getResources().getDrawable(R.drawable.icon_pronounce_animation_frame1), 150);
        pronounceAnimation
            .addFrame(getResources().getDrawable(R.drawable.icon_pronounce_animation_frame2), 150);
        pronounceAnimation
            .addFrame(getResources().getDrawable(R.drawable.icon_pronounce_animation_frame3), 150);
        pronounceAnimation.setOneShot(false);
        // Slides in from one own height above its position to its place over 250 ms;
        // slideOutAnimation moves the other way.
        TranslateAnimation slideInAnimation = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, -1,
            TranslateAnimation.RELATIVE_TO_SELF, 0);
        slideInAnimation.setDuration(250);
        slideOutAnimation = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, -1);
        slideOutAnimation.setDuration(250);
        binding.layoutSecond.startAnimation(slideInAnimation);
        binding.layoutSecond.setVisibility(View.VISIBLE);
    }

    private void updateCollectIcon() {
        // A note with an id marks the word collected and takes its id. A note without an id marks
        // it not collected and leaves wordId unchanged. No note clears wordId.
        if (wordsNote != null) {
            if (wordsNote.get_id() != null) {
                isCollected = true;
                wordId = wordsNote.get_id();
                binding.iconSecond
                    .setImageDrawable(getResources().getDrawable(R.drawable.icon_collected));
            } else {
                isCollected = false;
                binding.iconSecond
                    .setImageDrawable(getResources().getDrawable(R.drawable.icon_collect));
            }
        } else {
            wordId = "";
            isCollected = false;
            binding.iconSecond
                .setImageDrawable(getResources().getDrawable(R.drawable.icon_collect));
        }
    }

    private void closeWithAnimation() {
        // The slide-out is attached before the view is hidden, and exitSearch then finishes the
        // activity.
        binding.layoutSecond.setAnimation(slideOutAnimation);
        binding.layoutSecond.setVisibility(View.GONE);
        exitSearch();
    }

    private class SearchWordViewHolder extends
        OneViewHolder<CourseWordsLookUpFuzzyBean.EnglishWordsBean, SearchWordItemBinding> {

        public SearchWordViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_course_search_fruzzy);
        }

        @Override
        public void bind(int index, CourseWordsLookUpFuzzyBean.EnglishWordsBean englishWordsBean) {
            // Rows with an empty word keep whatever text the bound view already had.
            if (!TextUtils.isEmpty(englishWordsBean.getWord())) {
                binding.wordText.setText(englishWordsBean.getWord());
            }
            itemView.setOnClickListener(v -> {
                // Tapping a suggestion sets keyword and wordId, then runs the full look-up;
                // updateCollectIcon may replace wordId from the reply.
                keyword = englishWordsBean.getWord();
                wordId = englishWordsBean.get_id();
                searchWord();
            });
        }
    }

    /**
     * 模糊查找单词
     */
    public void fuzzySearch(String word) {
        // Empty input sends nothing. Otherwise the suggestion state is shown at once, and the list
        // keeps its old rows until setData runs.
        if (!TextUtils.isEmpty(word)) {
            TimerManager.getInstance().pauseDelayed();
            showFuzzySuggestions();
            ApiRequests.lookUpWordFuzzy(word, bindUntilDestroy(),
                new ResultCallback<CourseWordsLookUpFuzzyBean>() {
                    @Override
                    public void onSuccess(@NonNull CourseWordsLookUpFuzzyBean response) {
                        // A reply with a non-zero code leaves the list unchanged.
                        if (response.getErrCode() == 0) {
                            List<CourseWordsLookUpFuzzyBean.EnglishWordsBean> englishWordsBeanList = response
                                .getEnglishWords();
                            binding.listView.setData(englishWordsBeanList);
                        }
                    }
                }
            );
        }
    }

    /**
     * 从生词本中删除单词
     */
    public void deleteWord(String wordId) {
        // The request is keyed by the note id passed in, which is wordId from the last add or
        // look-up.
        ApiRequests.requestCommon(wordId, bindUntilDestroy(), new ResultCallback<CommonBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                // The plain icon is shown as soon as the request subscribes; showCancelFailed
                // restores the collected icon on failure.
                binding.iconSecond
                    .setImageDrawable(getResources().getDrawable(R.drawable.icon_collect));
            }

            @Override
            public void onSuccess(@NonNull CommonBean response) {
                try {
                    dismissLoading2();
                    if (response.getErrCode() == 0) {
                        // Only isCollected is reset here; wordId keeps the deleted note's id.
                        isCollected = false;
                        wordsNotesTrack = new TrackWordsNotesBean(keyword);
                        StudyTracker.trackState("STUDY_RECORD", "deleteWord",
                            wordsNotesTrack);
                    } else {
                        showCancelFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showCancelFailed();
                }
            }

            @Override
            public void onError(@NonNull Throwable e, @NonNull String message) {
                super.onError(e, message);
                dismissLoading2();
                showCancelFailed();
            }
        });
    }

    private void showCancelFailed() {
        ToastUtils.showError("取消失败");
        // Puts back the collected icon that was changed when the delete request subscribed.
        binding.iconSecond
            .setImageDrawable(getResources().getDrawable(R.drawable.icon_collected));
    }

    private void showCollectFailed() {
        ToastUtils.showError("收藏失败");
        // Puts back the plain icon that was changed when the add request subscribed.
        binding.iconSecond
            .setImageDrawable(getResources().getDrawable(R.drawable.icon_collect));
    }

    public static void start(Activity activity, String channelName) {
        TimerManager.getInstance().pauseDelayed();
        Intent intent = new Intent(activity, CourseWordsSearchActivity.class);
        intent.putExtra("channelName", channelName);
        // Opens the screen for a result with request code 9001; initBase reads the channelName
        // extra.
        activity.startActivityForResult(intent, 9001);
    }

    /**
     * 设置label文本为单一显示一行样式
     */
    private void setSingleLineEllipsis(TextView textView) {
        // Used both for each new word and when collapsing in onShowAllClick.
        textView.setMaxLines(1);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }
}
