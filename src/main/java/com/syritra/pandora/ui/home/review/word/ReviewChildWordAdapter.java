/*
 * Binds each saved word note into a swipeable list row showing the word, one phonetic with
 * playable audio, and a collapsible meanings text. The adapter hands every item to its WordHolder.
 * The holder's bind hides rows that lack translation data and otherwise calls bindTranslation,
 * which fills the views, sets the click handlers and rebuilds the meanings string. Per-row state
 * (the chosen audio URL, the meanings text, the expanded flag) lives on the holder and is
 * overwritten on each bind because holders are reused. A single layout listener per holder reads
 * that state to show, place and rotate the expand arrow after each layout pass.
 */
package com.syritra.pandora.ui.home.review.word;

import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syritra.pandora.R;
import com.syritra.pandora.base.ui.BaseQuickSwipeAdapter;
import com.syritra.pandora.network.bean.CourseWordsListBean;
import com.syritra.pandora.utils.StringUtils;
import com.syritra.pandora.utils.widget.AudioPlayer;

import java.util.List;

public class ReviewChildWordAdapter extends BaseQuickSwipeAdapter<CourseWordsListBean.WordsNotesBean, ReviewChildWordAdapter.WordHolder> {

    public ReviewChildWordAdapter() {
        // Each row inflates the item_review_words layout.
        super(R.layout.item_review_words);
    }

    @Override
    protected void convert(@NonNull WordHolder helper, CourseWordsListBean.WordsNotesBean item) {
        // All per-row work is delegated to the holder, so convert keeps no state of its own.
        helper.bind(item);
    }

    public class WordHolder extends BaseViewHolder {

        /**
         * Looping sound-wave animation of three frames at 150 ms each, shown on the play icon
         * while audio plays; this one instance is reused for every play from this holder.
         */
        AnimationDrawable frameAnimation = new AnimationDrawable();

        private String phonetic;
        private String audioUrl;
        private String meaningsText;
        /**
         * Whether the meanings text is currently expanded. It is reset to false on every bind,
         * flipped by toggleText, and read by the layout listener to choose the arrow's visibility
         * and rotation.
         */
        private boolean expanded;
        /**
         * Keeps the holder from adding a second global layout listener on rebind; without it, a
         * new listener would pile onto the same reused views with every bind.
         */
        private boolean layoutListenerAdded;

        public WordHolder(View view) {
            super(view);
            frameAnimation.addFrame(mContext.getResources().getDrawable(R.drawable.ic_sound_c1), 150);
            frameAnimation.addFrame(mContext.getResources().getDrawable(R.drawable.ic_sound_c2), 150);
            frameAnimation.addFrame(mContext.getResources().getDrawable(R.drawable.ic_sound_c3), 150);
            frameAnimation.setOneShot(false);
        }

        /**
         * Rows with no translation or no symbol list are hidden with GONE. Visible rows are filled
         * only when a non-null first symbol exists, because bindTranslation reads that symbol's
         * fields directly.
         */
        public void bind(CourseWordsListBean.WordsNotesBean item) {
            CourseWordsListBean.WordsNotesBean.WordBean.TranslationBean translation
                    = item.get_word().getTranslation();
            if (translation == null
                    || translation.getSymbols() == null) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
                List<CourseWordsListBean.WordsNotesBean.WordBean.TranslationBean.SymbolsBean> symbols = translation.getSymbols();
                if (symbols.size() > 0 && symbols.get(0) !=null) {
                    bindTranslation(item);
                }
            }
        }

        /**
         * Relies on bind having checked the translation and its first symbol. Only that first
         * symbol feeds the phonetic, the audio and the meanings.
         */
        private void bindTranslation(CourseWordsListBean.WordsNotesBean item) {
            CourseWordsListBean.WordsNotesBean.WordBean.TranslationBean translation
                    = item.get_word().getTranslation();
            CourseWordsListBean.WordsNotesBean.WordBean.TranslationBean.SymbolsBean symbol = null;
            if (translation != null && translation.getSymbols() != null) {
                List<CourseWordsListBean.WordsNotesBean.WordBean.TranslationBean.SymbolsBean> symbols = translation.getSymbols();
                if (symbols.size() > 0 && symbols.get(0) != null) {
                    symbol = symbols.get(0);
                }
            }
            ImageView playIcon = getView(R.id.iv_sound);
            ImageView expandIcon = getView(R.id.iv_expand);
            TextView txWord = getView(R.id.tx_word);
            TextView txPhonetic = getView(R.id.tx_phonetic);
            TextView txMeaning = getView(R.id.tx_meaning);
            playIcon.setVisibility(View.VISIBLE);
            txPhonetic.setVisibility(View.VISIBLE);
            txWord.setText(translation.getWord_name());
            // Cleared before choosing, so a phonetic from a previously bound word cannot remain on
            // this row.
            phonetic = null;
            // Audio is picked in priority order: American, then British, then TTS. For example,
            // with an empty ph_am_mp3 and a set ph_en_mp3, the British phonetic and URL are used.
            // The TTS case shows the ph_other phonetic but hides the play button; with no audio at
            // all, both icon and phonetic are hidden.
            if (!TextUtils.isEmpty(symbol.getPh_am_mp3())) {
                phonetic = symbol.getPh_am();
                audioUrl = symbol.getPh_am_mp3();
            } else if (!TextUtils.isEmpty(symbol.getPh_en_mp3())) {
                phonetic = symbol.getPh_en();
                audioUrl = symbol.getPh_en_mp3();
            } else if (!TextUtils.isEmpty(symbol.getPh_tts_mp3())) {
                phonetic = symbol.getPh_other();
                audioUrl = symbol.getPh_tts_mp3();
                playIcon.setVisibility(View.GONE);
            } else {
                playIcon.setVisibility(View.GONE);
                txPhonetic.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(phonetic)) {
                // Phonetics are wrapped in slashes, so "abc" shows as /abc/. An empty phonetic
                // clears the text so the old one does not stay.
                txPhonetic.setText("/" + phonetic + "/");
            } else {
                txPhonetic.setText("");
            }
            List<CourseWordsListBean.WordsNotesBean.WordBean.TranslationBean.SymbolsBean.PartsBean> parts = symbol.getParts();

            if (StringUtils.isNotEmpty(parts)) {
                StringBuilder builder = new StringBuilder();
                // Parts are separated by a blank line only when there is more than one part.
                boolean wrapEvery = parts.size() > 1;
                for (int i = 0; i < parts.size(); i++) {
                    CourseWordsListBean.WordsNotesBean.WordBean.TranslationBean.SymbolsBean.PartsBean part = parts.get(i);
                    builder.append("(" + part.getPart() + ")");
                    if (StringUtils.isNotEmpty(part.getMeans())) {
                        // A part with one meaning gets no trailing separator. With two or more,
                        // every meaning, the last included, ends in a full-width semicolon; for
                        // example, parts n:[a,b] and v:[c] build "(n)a；b；\n\n(v)c".
                        boolean shortMeans = part.getMeans().size() <= 1;
                        for (int j = 0; j < part.getMeans().size(); j++) {
                            if (shortMeans && j == part.getMeans().size() - 1) {
                                builder.append(part.getMeans().get(j));
                            } else {
                                builder.append(part.getMeans().get(j) + "；");
                            }
                        }
                    }
                    if (wrapEvery) {
                        if (i != parts.size() - 1) {
                            builder.append("\n\n");
                        }
                    }
                }
                meaningsText = builder.toString();

                // Collapsing before setting the text makes the next layout measure the collapsed
                // form, so the listener can detect the ellipsis.
                expanded = false;
                collapseText(txMeaning);
                txMeaning.setText(meaningsText);
                // Show the expand arrow only when the meaning is truncated or already expanded.
                if (!layoutListenerAdded) {
                    layoutListenerAdded = true;
                    txMeaning.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                        if ((txMeaning.getLayout() != null &&
                                txMeaning.getLayout().getEllipsisCount(0) > 0) || expanded) {
                            expandIcon.setY(txMeaning.getY() + txMeaning.getHeight() - expandIcon.getHeight());
                            expandIcon.setVisibility(View.VISIBLE);
                            expandIcon.setRotation(expanded ? 180 : 0);
                        } else if (!expanded) {
                            expandIcon.setVisibility(View.GONE);
                        }
                    });
                }
            } else {
                // With no parts, the meaning is emptied and collapsed and the arrow hidden, so
                // nothing from the previous word remains.
                meaningsText = "";
                expanded = false;
                collapseText(txMeaning);
                txMeaning.setText(meaningsText);
                expandIcon.setVisibility(View.GONE);
            }

            // The handler reads audioUrl at click time, so it plays whatever URL the latest bind
            // chose; an empty URL does nothing.
            playIcon.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(audioUrl)) {
                    playIcon.setImageDrawable(frameAnimation);
                    frameAnimation.start();
                    AudioPlayer.play(audioUrl, new AudioPlayer.PlayerCallback() {
                        @Override
                        public void onPrepared() {
                        }

                        // Error and completion both stop the animation and restore the static
                        // sound icon, so the icon does not keep animating after playback ends.
                        @Override
                        public void onError(int what) {
                            if (frameAnimation != null) {
                                frameAnimation.stop();
                                playIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_sound_two_normal));
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (frameAnimation != null) {
                                frameAnimation.stop();
                                playIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_sound_two_normal));
                            }
                        }
                    });
                }
            });
            // Toggling sets the stored meanings text again, which triggers a new layout so the
            // listener updates the arrow.
            expandIcon.setOnClickListener(v -> {
                toggleText(txMeaning, meaningsText);
            });
        }

        /**
         * Collapsed form: the meaning ends up on one line, ending in an ellipsis when cut off.
         */
        private void collapseText(TextView txMeaning) {
            txMeaning.setMaxLines(2);
            txMeaning.setSingleLine(true);
            txMeaning.setEllipsize(TextUtils.TruncateAt.END);
        }

        /**
         * Flips expanded and switches between multi-line text of up to 100 lines and the collapsed
         * form. It then sets the text again to force a fresh layout.
         */
        private void toggleText(TextView txMeaning, String text) {
            expanded = !expanded;
            if (expanded) {
                txMeaning.setSingleLine(false);
                txMeaning.setMaxLines(100);
            } else {
                collapseText(txMeaning);
            }
            txMeaning.setText(text);
        }
    }

}
