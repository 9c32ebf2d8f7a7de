/*
 * Draws one indicator cell as a pill-shaped bar, and the selection callbacks swap its colour.
 */
package com.syritra.pandora.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.syritra.pandora.OnSelectionChangeListener;

/**
 * 页码指示器里的一格：圆角短条，当前页用选中色，其余用普通色。
 */
public class IndicatorItemView extends View implements OnSelectionChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int normalColor;
    private int selectedColor;

    public IndicatorItemView(Context context) {
        super(context);
        // Sizes come from dp: at density 2 the minimum is 32 by 8 pixels.
        int width = (int) (16 * context.getResources().getDisplayMetrics().density);
        int height = (int) (4 * context.getResources().getDisplayMetrics().density);
        setMinimumWidth(width);
        setMinimumHeight(height);
        // Side padding equals the bar height, so at the 32-pixel minimum the drawn bar is 16
        // pixels wide with an 8-pixel gap on each side.
        int gap = height;
        setPadding(gap, 0, gap, 0);
    }

    /**
     * @param normalColor   未选中的颜色
     * @param selectedColor 选中的颜色
     */
    public IndicatorItemView setColor(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        // Shows the normal colour until onSelected is called, whatever the previous state was.
        paint.setColor(normalColor);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // Half the height turns each end into a full semicircle.
        float radius = rect.height() / 2;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void onSelected(int index, int count) {
        paint.setColor(selectedColor);
        invalidate();
    }

    @Override
    public void onDeselected(int index, int count) {
        paint.setColor(normalColor);
        invalidate();
    }

    /**
     * Left empty: the colour changes only on select or deselect, never part way through a swipe.
     */
    @Override
    public void onEnter(int index, int count, float position, boolean fromLeft) {
    }

    @Override
    public void onLeave(int index, int count, float position, boolean fromLeftOnRight) {
    }
}
