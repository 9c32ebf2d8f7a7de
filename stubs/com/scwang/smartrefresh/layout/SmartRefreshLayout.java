/*
 * Replaces SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), written from
 * its callers. A layout around one content view that really refreshes: pulling the content down
 * past the header (or autoRefresh) starts a refresh and calls the refresh listeners; pulling it up
 * at its end, or scrolling it to its end with auto load more, starts a load and calls the
 * load-more listeners; finishRefresh / finishLoadMore end them. The listener and header types are
 * the app's renamed SmartRefresh interfaces in com.syritra.pandora.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.syritra.pandora.RefreshHeader;
import com.syritra.pandora.RefreshLayout;
import com.syritra.pandora.RefreshMultiListener;
import com.syritra.pandora.ResultListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int REBOUND_DURATION = 250;

    private final int touchSlop;
    private final ProgressBar footer;
    private final int footerHeight;
    private View content;
    private RefreshHeader header;
    private int headerHeight;

    /**
     * Current offset of the content in pixels: positive while the header shows, negative while the
     * footer shows.
     */
    private int spinner;
    private RefreshState state = RefreshState.None;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean enableAutoLoadMore = true;
    private ResultListener refreshListener;
    private ResultListener loadMoreListener;
    private RefreshMultiListener multiListener;
    private ValueAnimator animator;

    private float downY;
    private float lastY;
    /**
     * 1 while the content is pulled down, -1 while it is pulled up, 0 otherwise.
     */
    private int dragDirection;

    private final ViewTreeObserver.OnScrollChangedListener autoLoadMore = this::checkAutoLoadMore;
    private final RecyclerView.OnScrollListener listAutoLoadMore = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            checkAutoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footerHeight = dp(60);
        // The load footer is a bare ProgressBar, and no footer can be set. The library lets the
        // app choose its footer view.
        footer = new ProgressBar(context);
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
    }

    public void setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        View view = newHeader.getView();
        LayoutParams lp = view.getLayoutParams();
        headerHeight = lp != null && lp.height > 0 ? lp.height : Math.max(view.getMinimumHeight(), dp(60));
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
    }

    public void setOnRefreshListener(ResultListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(ResultListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
    }

    public void setOnMultiPurposeListener(RefreshMultiListener listener) {
        multiListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
    }

    public void setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
    }

    /**
     * When on, scrolling the content to its end starts a load without a pull.
     */
    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    public RefreshState getState() {
        return state;
    }

    /**
     * Opens the header and starts a refresh as if the user had pulled. Returns false while a
     * refresh, load or pull is already going on.
     */
    public boolean autoRefresh() {
        if (state != RefreshState.None || !isEnabled()) {
            return false;
        }
        startRefresh();
        return true;
    }

    /**
     * Ends a running refresh and closes the header; does nothing when no refresh runs.
     */
    public void finishRefresh() {
        if (state != RefreshState.Refreshing) {
            return;
        }
        int delay = 0;
        if (header != null) {
            delay = header.onFinish(this, true);
            if (multiListener != null) {
                multiListener.onHeaderFinish(header, true);
            }
        }
        setState(RefreshState.None);
        animateSpinner(0, delay);
    }

    /**
     * Ends a running load and hides the footer; does nothing when no load runs.
     */
    public void finishLoadMore() {
        if (state != RefreshState.Loading) {
            return;
        }
        setState(RefreshState.None);
        animateSpinner(0, 0);
    }

    /**
     * With auto load more on, a content that was scrolled to its end starts a load.
     */
    private void checkAutoLoadMore() {
        View c = content;
        if (enableLoadMore && enableAutoLoadMore && state == RefreshState.None && c != null
                && c.canScrollVertically(-1) && !c.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    private void startRefresh() {
        ensureHeader();
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight, 0);
        int maxDrag = maxDrag();
        header.onStartAnimator(this, headerHeight, maxDrag);
        if (multiListener != null) {
            multiListener.onHeaderReleased(header, headerHeight, maxDrag);
            multiListener.onHeaderStartAnimator(header, headerHeight, maxDrag);
        }
        if (refreshListener != null) {
            refreshListener.onResult(this);
        }
        if (multiListener != null) {
            multiListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateSpinner(-footerHeight, 0);
        if (loadMoreListener != null) {
            loadMoreListener.onResult(this);
        }
        if (multiListener != null) {
            multiListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState newState) {
        if (state == newState) {
            return;
        }
        RefreshState oldState = state;
        state = newState;
        if (multiListener != null) {
            multiListener.onStateChanged(this, oldState, newState);
        }
    }

    private void ensureHeader() {
        if (header == null) {
            setRefreshHeader(new MaterialHeader(getContext()));
        }
    }

    private int maxDrag() {
        return Math.max(headerHeight, footerHeight) * 5 / 2;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The content is the one child that is neither the header nor the footer.
     */
    private View content() {
        // Any child other than the set header and the footer is taken as the content. The library
        // also recognises header and footer views declared as XML children, which this stub would
        // treat as content.
        if (content == null || content.getParent() != this) {
            content = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != footer && (header == null || child != header.getView())) {
                    content = child;
                    break;
                }
            }
        }
        return content;
    }

    /**
     * Moves the content, header and footer by value pixels and tells the header and listener.
     */
    private void moveSpinner(int value, boolean isDragging) {
        spinner = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
        footer.setVisibility(value < 0 ? VISIBLE : GONE);
        if (header != null && value >= 0 && headerHeight > 0) {
            float percent = 1f * value / headerHeight;
            int maxDrag = maxDrag();
            header.onMoving(isDragging, percent, value, headerHeight, maxDrag);
            if (multiListener != null) {
                multiListener.onHeaderMoving(header, isDragging, percent, value, headerHeight, maxDrag);
            }
        }
    }

    private void animateSpinner(int to, int delay) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(spinner, to);
        animator.setDuration(REBOUND_DURATION);
        animator.setStartDelay(delay);
        animator.addUpdateListener(a -> moveSpinner((int) a.getAnimatedValue(), false));
        animator.start();
    }

    /**
     * Follows a gesture; returns true once it has become a pull of the content: down while the
     * content is at its top, or up (with load more on) while it is at its end.
     */
    private boolean trackDrag(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        } else if (action == MotionEvent.ACTION_MOVE && dragDirection == 0
                && state == RefreshState.None && content() != null) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !content.canScrollVertically(-1)) {
                dragDirection = 1;
            } else if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
                dragDirection = -1;
            }
            if (dragDirection != 0) {
                lastY = ev.getY();
                ensureHeader();
                if (animator != null) {
                    animator.cancel();
                }
            }
        }
        return dragDirection != 0;
    }

    /**
     * Pulls are found only by intercepting touches here. The library also takes pulls from
     * nested-scrolling children, which this layout does not support.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isEnabled() && trackDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        if (dragDirection == 0) {
            // Keeps the gesture so that it can still turn into a pull.
            trackDrag(ev);
            return true;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            int value = spinner + (int) ((ev.getY() - lastY) * DRAG_RATE);
            lastY = ev.getY();
            int max = maxDrag();
            if (dragDirection > 0) {
                value = Math.max(0, Math.min(max, value));
                moveSpinner(value, true);
                setState(value >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else {
                value = Math.min(0, Math.max(-max, value));
                moveSpinner(value, true);
                setState(-value >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragDirection = 0;
            if (state == RefreshState.ReleaseToRefresh) {
                startRefresh();
            } else if (state == RefreshState.ReleaseToLoad) {
                startLoadMore();
            } else {
                setState(RefreshState.None);
                animateSpinner(0, 0);
            }
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeader();
        getViewTreeObserver().addOnScrollChangedListener(autoLoadMore);
        if (content() instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(listAutoLoadMore);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(autoLoadMore);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).removeOnScrollListener(listAutoLoadMore);
        }
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View c = content();
        if (c == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        } else {
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(
                    resolveSize(c.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                    resolveSize(c.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        }
        int width = MeasureSpec.makeMeasureSpec(
                Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        footer.measure(width, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        if (header != null) {
            header.getView().measure(width, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getMeasuredWidth() - getPaddingRight();
        int bottom = top;
        View c = content();
        if (c != null) {
            c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
            bottom = top + c.getMeasuredHeight();
        }
        if (header != null) {
            header.getView().layout(left, top - headerHeight, right, top);
        }
        footer.layout(left, bottom, right, bottom + footerHeight);
    }
}
