/*
 * Holds a year and month pair that is set once in the constructor, with no setters.
 */
package com.syritra.pandora.ui.course.calendar.view;

public class YearMonth {
    private int year;
    private int month;

    public YearMonth(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
