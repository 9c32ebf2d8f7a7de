/*
 * Keeps a row of title tabs in step with a ViewPager inside a horizontally scrolling strip.
 * setViewPager registers this view as a page listener and builds one TextView per adapter page;
 * tapping a tab sets the pager's page. As the pager scrolls, onPageScrolled stores the left page
 * and its offset, scrolls the strip to centre that tab and requests a redraw. onDraw then places
 * the dividers and an indicator between that tab and the next. notifyDataSetChanged and the tab
 * clicks need setViewPager to have run first.
 */
package com.syritra.pandora.utils.widget.customtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的横向标签栏：每页一个标签，标题取 getPageTitle；点标签翻页，指示条跟随翻页滑动。
 * 指示条可设颜色、位置（上/下）、宽高、外边距和圆角；标签可平分宽度，之间可画竖分隔线；
 * 选中标签可用不同的字号，并可加粗。尺寸参数都以 dp（字号以 sp）为单位。
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The only direct child of the scroll view. Its children are the tabs, each either a title
     * TextView or a view that wraps one as its first child.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    /**
     * Pixels per dp; every dp setter multiplies by it.
     */
    private final float density;
    private final int dividerPadding;
    private final int tabPadding;
    private ViewPager viewPager;
    /**
     * Index of the selected tab, or during a swipe the page on the left. It drives the title
     * styles and where the indicator starts.
     */
    private int currentTab;
    /**
     * Fraction from 0 to 1 of the way from currentTab to the next tab, as reported by the pager.
     */
    private float currentPositionOffset;
    private int indicatorColor = 0xFFFFFFFF;
    private int indicatorGravity = Gravity.BOTTOM;
    /**
     * Indicator sizes and margins are in pixels; the height defaults to 2 dp in the constructor.
     */
    private float indicatorHeight;
    private float indicatorWidth;
    private float indicatorCornerRadius;
    private float indicatorMarginLeft;
    private float indicatorMarginTop;
    private float indicatorMarginRight;
    private float indicatorMarginBottom;
    private int dividerColor = 0xFFFFFFFF;
    private float dividerWidth;
    private int textSelectColor = 0xFFFFFFFF;
    private int textUnselectColor = 0xAAFFFFFF;
    private float textSize = 14;
    private float textSelectedSize;
    private boolean differentWeight;
    private boolean tabSpaceEqual;
    private boolean itemClickable = true;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = 2 * density;
        dividerPadding = dp(12);
        tabPadding = dp(20);
        // Fill viewport stretches the container to the strip's width when its content is narrower,
        // which equal spacing needs in order to share that width.
        setFillViewport(true);
        // A ViewGroup skips its own onDraw by default; this turns it on so the dividers and
        // indicator get drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    /**
     * Gravity.BOTTOM puts the indicator under the titles, anything else above them.
     */
    public void setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        invalidate();
    }

    /**
     * 0 draws no indicator.
     */
    public void setIndicatorHeight(float heightDp) {
        indicatorHeight = heightDp * density;
        invalidate();
    }

    /**
     * A width above 0 centres an indicator of that width under its tab; otherwise it spans the tab.
     */
    public void setIndicatorWidth(float widthDp) {
        indicatorWidth = widthDp * density;
        invalidate();
    }

    public void setIndicatorMargin(float leftDp, float topDp, float rightDp, float bottomDp) {
        indicatorMarginLeft = leftDp * density;
        indicatorMarginTop = topDp * density;
        indicatorMarginRight = rightDp * density;
        indicatorMarginBottom = bottomDp * density;
        invalidate();
    }

    public void setIndicatorCornerRadius(float radiusDp) {
        indicatorCornerRadius = radiusDp * density;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    /**
     * Divider width in dp; 0 draws no dividers.
     */
    public void setDividerWidth(float widthDp) {
        dividerWidth = widthDp * density;
        invalidate();
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabStyles();
    }

    /**
     * Title size in sp of the tabs that are not selected (of all tabs while no selected size is set).
     */
    public void setTextSize(float sizeSp) {
        textSize = sizeSp;
        updateTabStyles();
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Title size in sp of the selected tab; 0 uses the plain size.
     */
    public void setTextSelectedSize(float sizeSp) {
        textSelectedSize = sizeSp;
        updateTabStyles();
    }

    /**
     * When on, the selected tab's title is bold.
     */
    public void setDifferentWeight(boolean differentWeight) {
        this.differentWeight = differentWeight;
        updateTabStyles();
    }

    /**
     * When on, the tabs share the strip's width equally.
     */
    public void setTabSpaceEqual(boolean equal) {
        tabSpaceEqual = equal;
        updateTabStyles();
    }

    /**
     * When off, taps on the tabs do not turn the pager.
     */
    public void setItemClickable(boolean clickable) {
        itemClickable = clickable;
    }

    /**
     * Makes one tab per page of the pager's adapter, titled by getPageTitle.
     */
    public void setViewPager(ViewPager pager) {
        if (pager == null || pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        viewPager = pager;
        // Removing first means that calling this twice with the same pager still leaves a single
        // listener.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter, as after its pages changed.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // Starts from the pager's current page with no swipe offset, so the indicator sits under
        // that page's tab.
        currentTab = viewPager.getCurrentItem();
        currentPositionOffset = 0;
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            final int position = i;
            tab.setOnClickListener(v -> {
                // Read at tap time, so toggling it later also affects tabs already built.
                if (itemClickable) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab);
        }
        updateTabStyles();
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTitleView(int position) {
        return titleAt(position);
    }

    /** The title of a tab: a badge bound to it (QBadgeView.bindTarget) wraps it in a frame. */
    private TextView titleAt(int position) {
        View tab = tabsContainer.getChildAt(position);
        // Follows first children down to the first view that is not a group, which must be the
        // title TextView.
        while (tab instanceof ViewGroup) {
            tab = ((ViewGroup) tab).getChildAt(0);
        }
        return (TextView) tab;
    }

    public void setCurrentTab(int position) {
        // Set before the pager moves, so updateTabStyles below styles the requested tab even when
        // no pager is attached.
        currentTab = position;
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = titleAt(i);
            // Layout params go on the container's direct child and padding goes on the title
            // inside it. With equal spacing each tab gets width 0 and weight 1, so three tabs in
            // 360 px get 120 px each. Otherwise each tab wraps its title plus 20 dp on each side.
            tabsContainer.getChildAt(i).setLayoutParams(tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            int padding = tabSpaceEqual ? 0 : tabPadding;
            tab.setPadding(padding, 0, padding, 0);
            styleTab(tab, i == currentTab);
        }
        invalidate();
    }

    private void styleTab(TextView tab, boolean selected) {
        tab.setTextColor(selected ? textSelectColor : textUnselectColor);
        // Size is in sp. A selected tab uses textSelectedSize when it is above 0, for example 16
        // against a plain 14; every other case uses textSize.
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected && textSelectedSize > 0 ? textSelectedSize : textSize);
        tab.setTypeface(Typeface.DEFAULT, differentWeight && selected ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentPositionOffset = positionOffset;
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the strip on the moving indicator: target x = tab left + offset - (strip
            // width - tab width) / 2. A tab at 300 px that is 100 px wide, in a 400 px strip at
            // offset 0.5, gives 300 + 50 - 150 = 200. HorizontalScrollView clamps the value to its
            // scroll range.
            int offset = (int) (positionOffset * tab.getWidth());
            scrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Only colour, size and weight change here; layout params stay as updateTabStyles set
            // them.
            styleTab(titleAt(i), i == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // Nothing is drawn when there are no tabs, or when currentTab does not name an existing
        // tab.
        if (count == 0 || currentTab >= count) {
            return;
        }
        int height = getHeight();
        if (dividerWidth > 0) {
            paint.setColor(dividerColor);
            paint.setStrokeWidth(dividerWidth);
            // Draws one line at the right edge of every tab except the last, inset by
            // dividerPadding at the top and bottom.
            for (int i = 0; i < count - 1; i++) {
                float x = tabsContainer.getChildAt(i).getRight();
                canvas.drawLine(x, dividerPadding, x, height - dividerPadding, paint);
            }
        }
        if (indicatorHeight <= 0) {
            return;
        }
        View current = tabsContainer.getChildAt(currentTab);
        float left = current.getLeft();
        float right = current.getRight();
        // Mid-swipe, both edges move linearly toward the next tab. With the current tab spanning 0
        // to 100, the next spanning 100 to 250 and offset 0.4, the indicator spans 40 to 160.
        if (currentPositionOffset > 0 && currentTab < count - 1) {
            View next = tabsContainer.getChildAt(currentTab + 1);
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        // A fixed width is centred on that span: centre 100 and width 40 give 80 to 120.
        if (indicatorWidth > 0) {
            float centre = (left + right) / 2;
            left = centre - indicatorWidth / 2;
            right = centre + indicatorWidth / 2;
        }
        // The left and right margins then narrow the span from each side. Of the top and bottom
        // margins, only the one on the chosen side is used.
        left += indicatorMarginLeft;
        right -= indicatorMarginRight;
        // Bottom example: a 48 px strip, a 6 px indicator and a 2 px bottom margin put the top at
        // 40.
        float top = indicatorGravity == Gravity.BOTTOM
                ? height - indicatorHeight - indicatorMarginBottom
                : indicatorMarginTop;
        indicatorRect.set(left, top, right, top + indicatorHeight);
        paint.setColor(indicatorColor);
        canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, paint);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 20 dp at density 2.625 is 52.5, which becomes 53 px.
        return Math.round(value * density);
    }
}
