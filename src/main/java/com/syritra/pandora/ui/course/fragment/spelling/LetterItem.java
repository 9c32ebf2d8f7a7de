package com.syritra.pandora.ui.course.fragment.spelling;

/**
 * One slot of the spelling view: a fixed letter of the word, or a blank with its answer, the
 * letter put into it and the index of the option it came from (-1 while empty).
 */
public class LetterItem {

    private String letter;
    private String answer;
    private boolean fixed;
    private int position = -1;

    public LetterItem(String answer) {
        this(null, answer, false);
    }

    public LetterItem(String letter, String answer, Boolean fixed) {
        this.letter = letter;
        this.answer = answer;
        this.fixed = fixed != null && fixed;
    }

    public LetterItem(LetterItem copy) {
        this(copy.letter, copy.answer, copy.fixed);
        this.position = copy.position;
    }

    public boolean isFixed() {
        return fixed;
    }

    public String getLetter() {
        return letter;
    }

    /**
     * A fixed slot keeps its letter.
     */
    public void setInputLetter(String inputLetter) {
        if (!fixed) {
            letter = inputLetter;
        }
    }

    public String inputLetter() {
        return letter;
    }

    public String answer() {
        return answer;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getOptionIndex() {
        return position;
    }
}
