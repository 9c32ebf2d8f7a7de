/*
 * Draws a wheel picker's background: a full fill, a band with lines around the middle row,
 * gradients over the first and last rows, and borders at both side edges. Row geometry comes from
 * visibleCount and itemHeight, set once in the constructor, while width, height and style are
 * inherited.
 */
package com.syritra.pandora;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

import com.wx.wheelview.widget.WheelView;

public class WheelSelectionDrawable extends DefaultWheelDrawable {

    private static final int[] GRADIENT_COLORS = {0xFF111111, 0xAAAAAA, 0xAAAAAA};

    private Paint selectedPaint;
    private Paint dividerPaint;
    private Paint linePaint;
    private Paint borderPaint;

    private GradientDrawable topGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, GRADIENT_COLORS);
    private GradientDrawable bottomGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, GRADIENT_COLORS);

    private int visibleCount;
    private int itemHeight;

    public WheelSelectionDrawable(int width, int height, WheelView.j linkage, int visibleCount, int itemHeight) {
        super(width, height, linkage);
        this.visibleCount = visibleCount;
        this.itemHeight = itemHeight;
        initPaints();
    }

    private void initPaints() {

        selectedPaint = new Paint();
        int color = style.a;
        // A style color of -1 falls back to com.wx.wheelview.common.a.a.
        if(color==-1) color = com.wx.wheelview.common.a.a;
        selectedPaint.setColor(color);

        dividerPaint = new Paint();
        dividerPaint.setColor(com.wx.wheelview.common.a.c);

        linePaint = new Paint();
        linePaint.setColor(com.wx.wheelview.common.a.d);
        linePaint.setStrokeWidth(2);

        borderPaint = new Paint();
        borderPaint.setStrokeWidth(6);
        borderPaint.setColor(com.wx.wheelview.common.a.e);
    }

    @Override
    public void draw(Canvas canvas) {

        canvas.drawRect(0,0, width, height, selectedPaint);
        // With itemHeight 0, only the fill is drawn.
        if(itemHeight ==0){
            return;
        }
        // 中间选中项的背景及上下分隔线
        canvas.drawRect(0, visibleCount /2* itemHeight, width, (visibleCount /2+ 1)* itemHeight, dividerPaint);
        // visibleCount/2 uses integer division: with 5 rows of 40, the band spans y 80 to 120, and
        // the lines sit at 80 and 120.
        canvas.drawLine(0, visibleCount /2* itemHeight,width, visibleCount /2* itemHeight, linePaint);
        canvas.drawLine(0, (visibleCount /2+ 1)* itemHeight,width, (visibleCount /2+ 1)* itemHeight, linePaint);
        // 顶部和底部的渐变遮罩
        topGradient.setBounds(0, 0, width, itemHeight);
        topGradient.draw(canvas);
        // With height 200 and itemHeight 40, this covers y 160 to 200, mirroring the top gradient
        // over 0 to 40.
        bottomGradient.setBounds(0, height- itemHeight, width, height);
        bottomGradient.draw(canvas);

        // 左右边框
        canvas.drawLine(0,0, 0, height, borderPaint);
        // Like the left border, this 6-pixel stroke is centered on its edge, so half of it falls
        // outside the 0 to width span.
        canvas.drawLine(width, 0,width, height, borderPaint);
    }
}
