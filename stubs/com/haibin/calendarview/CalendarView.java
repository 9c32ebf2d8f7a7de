/*
 * Keeps only the shown month's days in mDays, rebuilt on every change, and redraws one MonthView
 * in place; the library's CalendarView instead pages months in a ViewPager, so a month change here
 * never slides a page.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replaces CalendarView (com.haibin:calendarview, not served): a week bar over one month drawn by
 * the MonthView subclass given to setMonthView. It pages month by month within the range, marks
 * the days of the scheme map, selects a day on tap and reports taps, out-of-range taps and month
 * changes to its listeners.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String WEEK_DAYS = "日一二三四五六";

    final List<Calendar> mDays = new ArrayList<>();
    int mFirstColumn;
    private int mShowYear;
    private int mShowMonth;
    private int mMinKey = 19710101;
    private int mMaxKey = 20551231;
    private Calendar mSelected;
    private final Map<String, Calendar> mSchemes = new HashMap<>();
    private MonthView mMonthView;
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView text = new TextView(context);
            text.setText(String.valueOf(WEEK_DAYS.charAt(i)));
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, 8, 0, 8);
            weekBar.addView(text, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Calendar today = Calendar.today();
        mShowYear = today.getYear();
        mShowMonth = today.getMonth();
        buildDays();
    }

    /**
     * Draws the month with a new instance of the given MonthView subclass, which needs a
     * (Context) constructor.
     */
    public void setMonthView(Class<?> cls) {
        MonthView view;
        try {
            view = (MonthView) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("not a MonthView: " + cls, e);
        }
        if (mMonthView != null) {
            removeView(mMonthView);
        }
        view.mParent = this;
        mMonthView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /**
     * Limits paging and selection to these days (months 1-12); the shown month moves inside.
     */
    public void setRange(int minYear, int minYearMonth, int minYearDay,
                         int maxYear, int maxYearMonth, int maxYearDay) {
        int firstMonth = mMinKey / 100;
        mMinKey = minYear * 10000 + minYearMonth * 100 + minYearDay;
        mMaxKey = maxYear * 10000 + maxYearMonth * 100 + maxYearDay;
        if (mSelected != null && !inRange(mSelected)) {
            mSelected = null;
        }
        int shown = mShowYear * 100 + mShowMonth;
        if (shown < mMinKey / 100) {
            showMonth(minYear, minYearMonth);
        } else if (shown > mMaxKey / 100) {
            showMonth(maxYear, maxYearMonth);
        } else {
            refresh();
            // Month pages count from the range's first month: a new first month re-pages the
            // shown month, which is reported as a month change, as the library's pager does.
            if (firstMonth != mMinKey / 100 && mMonthChangeListener != null) {
                mMonthChangeListener.onMonthChange(mShowYear, mShowMonth);
            }
        }
    }

    /**
     * Marks the days of the map, keyed by Calendar.toString(), with their scheme and scheme type.
     */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes.clear();
        if (schemes != null) {
            mSchemes.putAll(schemes);
        }
        refresh();
    }

    public void clearSchemeDate() {
        mSchemes.clear();
        refresh();
    }

    /**
     * Shows and selects today, when today is within the range.
     */
    public void scrollToCurrent() {
        Calendar today = Calendar.today();
        if (!inRange(today)) {
            return;
        }
        showMonth(today.getYear(), today.getMonth());
        Calendar day = mDays.get(today.getDay() - 1);
        mSelected = day;
        refresh();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(day, false);
        }
    }

    /**
     * smoothScroll is ignored and the month changes at once; the library's scrollToPre animates
     * its month pager when smoothScroll is true.
     */
    public void scrollToPre(boolean smoothScroll) {
        int year = mShowMonth == 1 ? mShowYear - 1 : mShowYear;
        int month = mShowMonth == 1 ? 12 : mShowMonth - 1;
        if (year * 100 + month >= mMinKey / 100) {
            showMonth(year, month);
        }
    }

    public void scrollToNext(boolean smoothScroll) {
        int year = mShowMonth == 12 ? mShowYear + 1 : mShowYear;
        int month = mShowMonth == 12 ? 1 : mShowMonth + 1;
        if (year * 100 + month <= mMaxKey / 100) {
            showMonth(year, month);
        }
    }

    /**
     * Today's year.
     */
    public int getCurYear() {
        return Calendar.today().getYear();
    }

    /**
     * Today's month, 1-12.
     */
    public int getCurMonth() {
        return Calendar.today().getMonth();
    }

    boolean isSelected(Calendar day) {
        return mSelected != null && mSelected.key() == day.key();
    }

    void onDayClicked(Calendar day) {
        if (!inRange(day)) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        mSelected = day;
        refresh();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(day, true);
        }
    }

    private boolean inRange(Calendar day) {
        return day.key() >= mMinKey && day.key() <= mMaxKey;
    }

    private void showMonth(int year, int month) {
        boolean changed = year != mShowYear || month != mShowMonth;
        mShowYear = year;
        mShowMonth = month;
        refresh();
        if (changed && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
    }

    private void refresh() {
        buildDays();
        if (mMonthView != null) {
            mMonthView.requestLayout();
            mMonthView.invalidate();
        }
    }

    private void buildDays() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mShowYear, mShowMonth - 1, 1);
        mFirstColumn = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int count = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        mDays.clear();
        for (int d = 1; d <= count; d++) {
            Calendar day = new Calendar();
            day.setYear(mShowYear);
            day.setMonth(mShowMonth);
            day.setDay(d);
            Calendar marked = mSchemes.get(day.toString());
            if (marked != null) {
                day.setScheme(marked.getScheme());
                day.setSchemeType(marked.getSchemeType());
            }
            mDays.add(day);
        }
    }
}
