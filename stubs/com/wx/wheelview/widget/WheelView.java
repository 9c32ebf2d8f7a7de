package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Replaces WheelView (com.wx:wheelview, not served): a ListView three rows high whose middle row is
 * the selection. A fling or drag ends snapped to the nearest row; the selected row's text takes
 * the style's selected size. Rows come from a com.wx.wheelview.adapter.a.
 */
public class WheelView<T> extends ListView {

    /** The library's skins, as SkinDrawableFactory names them; this wheel draws one look. */
    public enum Skin {
        Common, Holo, None
    }

    /**
     * The library's style bean under its shrunk name: a background colour (-1: default), e text
     * size and f selected text size in sp (-1: leave the row's size).
     */
    public static class j {
        public int a = -1;
        public int e = -1;
        public int f = -1;
    }

    private static final int VISIBLE_ROWS = 3;

    private final Paint paint = new Paint();
    private final int itemHeight;
    private com.wx.wheelview.adapter.a<T> wheelAdapter;
    private j style = new j();
    private int currentPosition;
    private boolean stopping;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        addHeaderView(spacer(context), null, false);
        addFooterView(spacer(context), null, false);
        setDivider(null);
        setDividerHeight(0);
        setSelector(new ColorDrawable(0));
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && !stopping) {
                    snap();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                updateCurrent();
            }
        });
    }

    /**
     * Empty space above the first and below the last row, so that both can reach the middle.
     */
    private View spacer(Context context) {
        View view = new View(context);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bandTop()));
        return view;
    }

    private int bandTop() {
        return itemHeight * (VISIBLE_ROWS / 2);
    }

    public void setWheelAdapter(com.wx.wheelview.adapter.a<T> adapter) {
        wheelAdapter = adapter;
        setAdapter(adapter);
    }

    /**
     * Needs setWheelAdapter first.
     */
    public void setWheelData(List<T> data) {
        if (wheelAdapter == null) {
            throw new IllegalStateException("setWheelAdapter must come before setWheelData");
        }
        wheelAdapter.setData(data);
        setSelection(0);
    }

    public void setStyle(j style) {
        this.style = style != null ? style : new j();
        invalidateViews();
    }

    /**
     * Puts the row in the middle and selects it.
     */
    @Override
    public void setSelection(int position) {
        currentPosition = Math.max(0, Math.min(position, rowCount() - 1));
        stopping = true;
        smoothScrollBy(0, 0);
        stopping = false;
        setSelectionFromTop(currentPosition + getHeaderViewsCount(), bandTop());
    }

    private int rowCount() {
        return wheelAdapter == null ? 0 : wheelAdapter.getCount();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * The selected row's item, or null when there are no rows.
     */
    public T getSelectionItem() {
        if (currentPosition >= rowCount()) {
            return null;
        }
        return wheelAdapter.getItem(currentPosition);
    }

    /**
     * Called by the adapter for each row it makes: fixes the row height and styles its text.
     */
    public void styleRow(View row, int position) {
        ViewGroup.LayoutParams params = row.getLayoutParams();
        if (params == null || params.height != itemHeight) {
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        TextView text = findText(row);
        if (text == null) {
            return;
        }
        boolean selected = position == currentPosition;
        int size = selected ? style.f : style.e;
        if (size > 0 && text.getTextSize() != spToPx(size)) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        text.setTextColor(selected ? 0xFF333333 : 0xFF999999);
    }

    private float spToPx(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = findText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * Index among the children of the one nearest the middle band, or -1 when there are none.
     */
    private int nearestChild() {
        int best = -1;
        for (int i = 0; i < getChildCount(); i++) {
            if (best < 0 || Math.abs(getChildAt(i).getTop() - bandTop()) < Math.abs(getChildAt(best).getTop() - bandTop())) {
                best = i;
            }
        }
        return best;
    }

    private void updateCurrent() {
        int child = nearestChild();
        if (child < 0 || rowCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        currentPosition = Math.max(0, Math.min(first + child, rowCount() - 1));
        for (int i = 0; i < getChildCount(); i++) {
            if (first + i >= 0 && first + i < rowCount()) {
                styleRow(getChildAt(i), first + i);
            }
        }
    }

    private void snap() {
        int child = nearestChild();
        if (child >= 0 && getChildAt(child).getTop() != bandTop()) {
            smoothScrollBy(getChildAt(child).getTop() - bandTop(), 150);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * VISIBLE_ROWS, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawColor(style.a != -1 ? style.a : com.wx.wheelview.common.a.a);
        int top = bandTop();
        paint.setColor(com.wx.wheelview.common.a.c);
        canvas.drawRect(0, top, getWidth(), top + itemHeight, paint);
        super.dispatchDraw(canvas);
        paint.setColor(com.wx.wheelview.common.a.d);
        canvas.drawLine(0, top, getWidth(), top, paint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, paint);
    }
}
