package com.syritra.pandora.ui.course.fragment.spelling;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.syritra.pandora.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The spelling view's rules: letters fill the blanks in order past the fixed letters, delete gives
 * back the last letter with the option it came from, and the word is checked once it is full.
 */
@RunWith(RobolectricTestRunner.class)
public class WordInputGroupLayoutTest {

    @Test
    public void fillsBlanksPastFixedLetters_deleteGivesBackTheOption_aFullWordIsChecked() {
        WordInputGroupLayout word = new WordInputGroupLayout(RuntimeEnvironment.getApplication());
        List<Boolean> checked = new ArrayList<>();
        List<LetterItem> deleted = new ArrayList<>();
        word.setCompleteCallback(checked::add);
        word.setDeleteCallback(deleted::add);
        // "b{{}}{{}}k{{}}" as SpellingFragment hands it over: b, blank, blank, k, blank.
        word.init("b @@@ @@@ k @@@", Arrays.asList("o", "o", "s"));

        word.insert(2, "o");
        word.insert(0, "a");
        word.deleteView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, deleted.size());
        assertEquals("a", deleted.get(0).inputLetter());
        assertEquals(0, deleted.get(0).getOptionIndex());

        word.insert(1, "o");
        assertEquals(0, checked.size());
        // The cursor skipped the fixed k: the last blank takes the next letter and ends the word.
        word.insert(3, "x");
        assertEquals(Arrays.asList(false), checked);
        assertEquals(Arrays.asList("o", "o", "x"), word.getAnswers());
        word.showFirstAnswerState();
        TextView last = word.inputLayout.getChildAt(4).findViewById(R.id.tv_letter);
        assertEquals("s", last.getText().toString());
        assertEquals(View.VISIBLE, last.getVisibility());
        // A full word takes no more letters until the next round.
        word.insert(4, "e");
        assertEquals(1, checked.size());
    }

    @Test
    public void aSecondWrongAnswerShowsTheWholeWordInTheRightAnswerRow() {
        WordInputGroupLayout word = new WordInputGroupLayout(RuntimeEnvironment.getApplication());
        word.init("b @@@ @@@ k @@@", Arrays.asList("o", "o", "s"));
        for (int round = 0; round < 2; round++) {
            word.insert(0, "a");
            word.insert(1, "a");
            word.insert(2, "a");
            if (round == 0) {
                word.showFirstAnswerState();
                word.resetState();
            }
        }
        word.showSecondAnswerState(false);

        assertEquals(View.VISIBLE, word.rightLayout.getVisibility());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < word.rightLayout.getChildCount(); i++) {
            shown.append(((TextView) word.rightLayout.getChildAt(i).findViewById(R.id.tv_letter)).getText());
        }
        assertEquals("books", shown.toString());
    }
}
