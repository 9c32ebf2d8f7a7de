/*
 * Replaces MagicIndicator's CommonNavigator
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator), written from its callers: a
 * horizontally scrolling row of title views with an indicator layer, both made by the app's
 * NavigatorAdapter. Page events select and deselect the titles, tell the entering and leaving
 * titles how far the pager has turned, and reach the indicator, which also receives the titles'
 * positions after each layout.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.syritra.pandora.IndicatorPageListener;
import com.syritra.pandora.MagicIndicatorListener;
import com.syritra.pandora.NavigatorAdapter;
import com.syritra.pandora.OnSelectionChangeListener;
import com.syritra.pandora.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the adapter's title listeners in titles, in the same order as their Views in
 * titleContainer, and rebuilds both in init, which runs on attach and again whenever setAdapter is
 * called after that. currentIndex survives a rebuild, clamped into the new count (0 when there are
 * no titles). lastPositionSum keeps the previous scroll position so onPageScrolled can tell a
 * forward turn from a backward one. Unlike the library's navigator, there is no adjust mode and no
 * data-set observer, so a change in the titles takes effect only through another setAdapter call.
 */
public class CommonNavigator extends FrameLayout implements MagicIndicatorListener {

    private final List<OnSelectionChangeListener> titles = new ArrayList<>();
    private NavigatorAdapter adapter;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IndicatorPageListener indicator;
    private int currentIndex;
    private float lastPositionSum;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(NavigatorAdapter adapter) {
        this.adapter = adapter;
        if (titleContainer != null) {
            init();
        }
    }

    private void init() {
        removeAllViews();
        titles.clear();
        titleContainer = null;
        indicator = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        content.addView(titleContainer, new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        scrollView.addView(content, new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            OnSelectionChangeListener title = adapter.getTitleView(context, i);
            titles.add(title);
            if (title instanceof View) {
                titleContainer.addView((View) title, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        currentIndex = Math.max(0, Math.min(currentIndex, count - 1));
        lastPositionSum = currentIndex;
        for (int i = 0; i < count; i++) {
            if (i == currentIndex) {
                titles.get(i).onSelected(i, count);
            } else {
                titles.get(i).onDeselected(i, count);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator == null || titleContainer == null) {
            return;
        }
        List<PositionData> positions = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = title.getLeft();
            data.mTop = title.getTop();
            data.mRight = title.getRight();
            data.mBottom = title.getBottom();
            positions.add(data);
        }
        indicator.onPositionDataProvide(positions);
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void onPageSelected(int position) {
        int count = titles.size();
        if (position >= 0 && position < count) {
            int previous = currentIndex;
            currentIndex = position;
            if (previous != position && previous < count) {
                titles.get(previous).onDeselected(previous, count);
            }
            titles.get(position).onSelected(position, count);
            View title = titleContainer.getChildAt(position);
            if (title != null) {
                scrollView.smoothScrollTo(title.getLeft() - (scrollView.getWidth() - title.getWidth()) / 2, 0);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titles.size();
        if (positionOffset > 0 && position >= 0 && position + 1 < count) {
            float sum = position + positionOffset;
            if (sum >= lastPositionSum) {
                titles.get(position).onLeave(position, count, positionOffset, true);
                titles.get(position + 1).onEnter(position + 1, count, positionOffset, true);
            } else {
                titles.get(position + 1).onLeave(position + 1, count, 1 - positionOffset, false);
                titles.get(position).onEnter(position, count, 1 - positionOffset, false);
            }
            lastPositionSum = sum;
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
