/*
 * Paints the text with a left-to-right linear gradient shader that is rebuilt at every layout.
 */
package com.syritra.pandora.utils.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 渐变色文字：文字从左到右由起始色过渡到结束色（排行榜里的数量）。
 */
public class GradientTextView extends AppCompatTextView {

    private static final int START_COLOR = Color.parseColor("#FFD66B");
    private static final int END_COLOR = Color.parseColor("#FF8A3D");

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 渐变跨过文字本身的宽度，而不是整个控件的宽度。
        float textWidth = getPaint().measureText(getText().toString());
        // The gradient starts where the text starts, after the left padding: with padding 10 and
        // text 80 wide it runs from x 10 to x 90.
        float start = getPaddingLeft();
        // At least 1 pixel long, so empty text still gets a gradient whose ends differ; CLAMP
        // paints anything past either end in that end's colour.
        getPaint().setShader(new LinearGradient(start, 0, start + Math.max(textWidth, 1f), 0,
                START_COLOR, END_COLOR, Shader.TileMode.CLAMP));
    }
}
