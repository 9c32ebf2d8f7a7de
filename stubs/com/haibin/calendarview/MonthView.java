/*
 * Lays out only the shown month's days, leaving the cells before the first day and after the last
 * day blank. The grid is therefore four to six rows tall, as rows() gives, where the library's
 * default mode also draws the neighbouring months' days and keeps six rows.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Replaces MonthView of CalendarView (com.haibin:calendarview, not served): the grid of one month,
 * seven columns from Sunday, that its CalendarView shows. A subclass draws each day through the
 * hooks below; a tap on a day goes back to the CalendarView.
 */
public abstract class MonthView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected Paint mCurMonthTextPaint;
    protected Paint mSchemeTextPaint;
    protected Paint mSchemePaint;

    CalendarView mParent;

    public MonthView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
        mCurMonthTextPaint = textPaint(0xFF333333, textSize);
        mSchemeTextPaint = textPaint(0xFFFFFFFF, textSize);
        mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSchemePaint.setColor(0xFFFF6F6F);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                getResources().getDisplayMetrics());
        Paint.FontMetrics m = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - m.descent + (m.bottom - m.top) / 2;
    }

    private static Paint textPaint(int color, float size) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setFakeBoldText(true);
        return paint;
    }

    /**
     * Called before each month is drawn, once the cell size is known.
     */
    protected void onPreviewHook() {
    }

    /**
     * Draws the selection mark; returning true lets a selected day's scheme be drawn too.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    private int rows() {
        return mParent == null ? 6 : (mParent.mFirstColumn + mParent.mDays.size() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? mItemHeight * 7 : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, mItemHeight * rows());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mParent == null) {
            return;
        }
        mItemWidth = getWidth() / 7;
        onPreviewHook();
        List<Calendar> days = mParent.mDays;
        for (int i = 0; i < days.size(); i++) {
            int cell = mParent.mFirstColumn + i;
            int x = cell % 7 * mItemWidth;
            int y = cell / 7 * mItemHeight;
            Calendar day = days.get(i);
            boolean selected = mParent.isSelected(day);
            boolean hasScheme = day.hasScheme();
            if (hasScheme) {
                if (!selected || onDrawSelected(canvas, day, x, y, true)) {
                    onDrawScheme(canvas, day, x, y);
                }
            } else if (selected) {
                onDrawSelected(canvas, day, x, y, false);
            }
            onDrawText(canvas, day, x, y, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mParent == null || mItemWidth == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int col = Math.min(6, (int) (event.getX() / mItemWidth));
            int index = (int) (event.getY() / mItemHeight) * 7 + col - mParent.mFirstColumn;
            if (index >= 0 && index < mParent.mDays.size()) {
                performClick();
                mParent.onDayClicked(mParent.mDays.get(index));
            }
        }
        return true;
    }
}
