/*
 * Holds one option chip's text and whether it currently fills a blank; the fragment sets the flag
 * on insert and clears it on delete or retry.
 */
package com.syritra.pandora.ui.course.fragment.spelling;

public class SpellingOption {

    private String text;
    private boolean filled;

    public SpellingOption() {
    }

    public String getText() {
        return text;
    }

    public boolean isFilled() {
        return filled;
    }

    public SpellingOption(String text) {

        this.text = text;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }
}
