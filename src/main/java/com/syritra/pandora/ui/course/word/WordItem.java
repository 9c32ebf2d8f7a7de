/*
 * Mutable data holder for one word entry. Its text fields and image URL are fixed at construction,
 * while a score, a count and several flags are updated by callers through setters. Title,
 * subtitle, image URL and description have no setters, so they stay null unless the five-argument
 * constructor is used.
 */
package com.syritra.pandora.ui.course.word;

public class WordItem {
    private String title;
    private String subtitle;
    private String imageUrl;
    private String description;
    private String meaning;
    /**
     * Boxed, so it is null until setScore is called, and unboxing it before then would throw.
     */
    private Double score;
    /**
     * All flags start false and the count starts at zero.
     */
    private boolean selected;
    private int count;
    private boolean checked;
    private boolean enabled;
    private boolean visible;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getMeaning() {
        return meaning;
    }

    public Double getScore() {
        return score;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public WordItem() {
    }

    /**
     * Leaves meaning, score, count and the flags at their defaults.
     */
    public WordItem(String status, String title, String subtitle, String imageUrl, String description) {
        super();
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.description = description;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
