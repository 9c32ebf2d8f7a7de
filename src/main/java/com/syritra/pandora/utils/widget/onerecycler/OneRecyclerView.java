/*
 * Wraps a RecyclerView in a pull-to-refresh layout with an empty view and a load-more footer. init
 * builds the OneAdapter and starts a refresh at once; setData then stops the spinner and shows or
 * hides the empty view. When the scroll listener sees the list come to rest on its last row,
 * onLoadMore shows the loading footer, disables pull-to-refresh and calls the load-more listener.
 * addData and stopRefresh hide the footer again and re-enable refresh. The loading flag and the
 * refreshing state keep the two kinds of load from overlapping.
 */
package com.syritra.pandora.utils.widget.onerecycler;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritra.pandora.R;
import com.syritra.pandora.utils.DensityUtils;
import com.syritra.pandora.utils.widget.flowlayout.FlowLayoutItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 带下拉刷新、上拉加载更多和空视图的列表控件，
 * 通过OneItemType支持多种Item布局
 */
public class OneRecyclerView<S extends OneViewHolder<T, ?>, T> extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The scroll listener checks this before starting a load; init and setLoadMoreEnabled set it.
     */
    private boolean enableLoadMore;

    /**
     * True only when init got a refresh listener; it decides whether pull-to-refresh is re-enabled
     * after a load more.
     */
    private boolean enableSwipeRefresh;

    private LinearLayoutManager layoutManager;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in the constructor, but it only appears in the list once init gives it to the
     * adapter as the footer.
     */
    private OneLoadingLayout oneLoadingLayout;

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;

    private OneLoadingLayout.LoadMoreListener onLoadMoreListener;

    private OneAdapter<S, T> adapter;

    private RecyclerView.OnScrollListener onScrollListener;

    private RecyclerView recyclerView;

    private View emptyView;

    /**
     * Optional receiver of the scroll events that onScrollListener forwards.
     */
    private ScrollListener orvScolledListener;

    public interface ScrollListener {
        void onScrolled2(int dx, int dy);

        void onScrollStateChanged2(int newState);
    }

    public OneRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public void addAttachChangeListener(RecyclerView.OnChildAttachStateChangeListener listener) {
        this.recyclerView.addOnChildAttachStateChangeListener(listener);
    }

    public void addData(List<Object> data) {
        // Null or empty data leaves the list unchanged but still ends the load: the footer hides
        // and refresh is re-enabled.
        if (data != null && !data.isEmpty()) {
            adapter.addData(data);
        }
        oneLoadingLayout.setLoading(false);
        if (enableSwipeRefresh) {
            swipeRefreshLayout.setEnabled(true);
        }
    }

    /**
     * The adapter holds only one footer, so this replaces any existing footer, including the
     * loading layout.
     */
    public void addFooter(View footer, int width, int height) {
        footer.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        adapter.addFooter(footer);
    }

    public void addHeader(View header) {
        header.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter.addHeader(header);
    }

    public void addHeaderWithParam(View header, int width, int height) {
        header.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        adapter.addHeader(header);
    }

    public void addItemDivider(DividerItemDecoration divider) {
        recyclerView.addItemDecoration(divider);
    }

    public List<Object> getData() {
        return adapter.getData();
    }

    public View getEmptyView() {
        return emptyView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void init(OneItemType<S>... itemTypes) {
        this.init(null, null, itemTypes);
    }

    public void init(SwipeRefreshLayout.OnRefreshListener onRefreshListener, OneItemType<S>... itemTypes) {
        this.init(onRefreshListener, null, itemTypes);
    }

    public void init(OneLoadingLayout.LoadMoreListener loadMoreListener, OneItemType<S>... itemTypes) {
        this.init(null, loadMoreListener, itemTypes);
    }

    /**
     * Must run before any method that uses the adapter, because the adapter field is null until
     * then; each call replaces the adapter and drops its data.
     */
    public void init(SwipeRefreshLayout.OnRefreshListener onRefreshListener, OneLoadingLayout.LoadMoreListener loadMoreListener, OneItemType<S>... itemTypes) {
        if (onRefreshListener != null) {
            this.enableSwipeRefresh = true;
            this.onRefreshListener = onRefreshListener;
        } else {
            this.enableSwipeRefresh = false;
            // Without a refresh listener the swipe gesture is turned off, and later loads leave it
            // off.
            this.swipeRefreshLayout.setEnabled(false);
        }
        List<OneItemType<S>> apdaterList = new ArrayList<>();
        apdaterList.addAll(Arrays.asList(itemTypes));
        if (loadMoreListener != null) {
            this.enableLoadMore = true;
            this.onLoadMoreListener = loadMoreListener;
            // The loading layout becomes the footer row, so the last adapter position holds the
            // indicator.
            this.adapter = new OneAdapter<>(apdaterList, oneLoadingLayout);
        } else {
            this.enableLoadMore = false;
            this.adapter = new OneAdapter<>(apdaterList);
        }
        recyclerView.setAdapter(this.adapter);
        // Starts the first load right away; it does nothing when there is no refresh listener.
        onRefresh();
    }


    public void notifyChange() {
        adapter.notifyDataSetChanged();
    }

    public void notifyItemAdd(int index, Object item) {
        // Puts the item at the start of the data list and reports the insert just after the
        // headers; the range change rebinds the later rows so their data positions stay current.
        this.adapter.getData().add(0, item);
        int headerCount = firstNormalPosition();
        this.adapter.notifyItemInserted(headerCount);
        this.adapter.notifyItemRangeChanged(headerCount, this.adapter.getData().size());
    }

    /**
     * Scans past the headers to the first data row, returning 2 when there are 2 headers. With
     * headers but no data it returns the item count, and with no data list it returns 0.
     */
    private int firstNormalPosition() {
        int position = 0;
        int count = adapter.getItemCount();
        while (position < count && !adapter.isNormalItem(position)) {
            position++;
        }
        return position;
    }

    /**
     * Here index is an adapter position, with headers included.
     */
    public void notifyItemChanged(int index) {
        adapter.notifyItemChanged(index);
    }

    public void notifyItemRemoved(int index) {
        // Computed before the removal, because removing the last data item would stop the scan
        // from landing on a data row; with 1 header, data index 2 is adapter position 3.
        int position = firstNormalPosition() + index;
        this.adapter.removeItem(index);
        this.adapter.notifyItemRemoved(position);
        // Rebinds the rows from the removed spot onward so their bound data indexes move down by
        // one.
        this.adapter.notifyItemRangeChanged(position, this.adapter.getData().size());
    }

    /**
     * Disables pull-to-refresh while the load runs and sets the loading flag, which stops the
     * scroll listener from starting another load more.
     */
    public void onLoadMore() {
        if (onLoadMoreListener != null) {
            if (enableSwipeRefresh) {
                swipeRefreshLayout.setEnabled(false);
            }
            oneLoadingLayout.setLoading(true);
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onRefresh() {
        if (onRefreshListener != null) {
            swipeRefreshLayout.setRefreshing(true);
            onRefreshListener.onRefresh();
        }
    }

    public void removeFooter() {
        adapter.removeFooter();
    }

    /**
     * Replaces the data and ends a pull refresh; it leaves the loading footer as it is.
     */
    public void setData(List<Object> data) {
        adapter.setData(data);
        //无数据时显示空视图
        if (data == null || data.isEmpty()) {
            this.emptyView.setVisibility(VISIBLE);
        } else {
            this.emptyView.setVisibility(GONE);
        }

        swipeRefreshLayout.setRefreshing(false);
    }

    public void setEmptyImage(int emptyImageId) {
        ImageView iv = emptyView.findViewById(R.id.empty_view_image);
        if (iv != null) {
            iv.setImageResource(emptyImageId);
        }
    }

    /**
     * roate is a top margin in dp for the empty image; the cast needs the image's parent to be a
     * LinearLayout.
     */
    public void setEmptyImageMagin(int roate) {
        ImageView iv = emptyView.findViewById(R.id.empty_view_image);
        if (iv != null) {
            ((LinearLayout.LayoutParams) iv.getLayoutParams()).setMargins(0, DensityUtils.dpToPx(roate), 0, 0);
        }
    }

    public void setEmptyText(int emptyTextId) {
        TextView tv = emptyView.findViewById(R.id.empty_view_text);
        if (tv != null) {
            tv.setText(emptyTextId);
        }
    }

    public void setEmptyText(String emptyText) {
        TextView tv = emptyView.findViewById(R.id.empty_view_text);
        if (tv != null) {
            tv.setText(emptyText);
        }
    }

    /**
     * Turns off tap-to-retry on the empty view.
     */
    public void setEmptyViewClickListenerNone() {
        if (emptyView != null) {
            emptyView.setOnClickListener(null);
        }
    }

    /**
     * Data rows take one column while headers and the footer span the full width; with 3 columns,
     * a header gets span 3.
     */
    public void setGridLayoutSpan(int column) {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), column);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                return adapter.isNormalItem(position) ? 1 : gridLayoutManager.getSpanCount();
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * Swaps in a horizontal linear manager; load more still fires on the last row.
     */
    public void setHorizontal() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    public void setItemDecoration(int margin) {
        recyclerView.addItemDecoration(new FlowLayoutItemDecoration(margin, 0));
    }

    /**
     * Only changes the flag the scroll listener reads; the footer row stays as init set it.
     */
    public void setLoadMoreEnabled(boolean enable) {
        this.enableLoadMore = enable;
    }


    /**
     * The constructor already registered the listener, so removing it first keeps it registered
     * once and avoids forwarding events twice.
     */
    public void setOrvScolledListener(ScrollListener orvScolledListener) {
        this.orvScolledListener = orvScolledListener;
        recyclerView.removeOnScrollListener(onScrollListener);
        recyclerView.addOnScrollListener(onScrollListener);
    }

    public void setRefreshEnable(boolean enable) {
        this.swipeRefreshLayout.setEnabled(enable);
    }

    public void showScrollBar() {
    }

    /**
     * Ends either kind of load: hides the spinner and the footer, and re-enables pull-to-refresh
     * when a refresh listener was given.
     */
    public void stopRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        oneLoadingLayout.setLoading(false);
        if (enableSwipeRefresh) {
            swipeRefreshLayout.setEnabled(true);
        }
    }

    public OneRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OneRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view lookups below need the layout inflated into this frame first.
        inflate(context, R.layout.one_layout_recycler, this);

        swipeRefreshLayout = findViewById(R.id.orc_swipe_refresh);
        swipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.colorLoading),
                getResources().getColor(R.color.colorWithGray)
        );
        swipeRefreshLayout.setOnRefreshListener(this);

        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // It is not added to this frame; it only shows up as the adapter footer.
        oneLoadingLayout = new OneLoadingLayout(getContext());
        oneLoadingLayout.setLayoutParams(loadingParams);

        recyclerView = findViewById(R.id.orc_list);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        onScrollListener = new RecyclerView.OnScrollListener() {

            // Last visible adapter position from the most recent scroll, read when scrolling
            // stops.
            int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast also holds after setGridLayoutSpan, because GridLayoutManager extends
                // LinearLayoutManager.
                lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (orvScolledListener != null) {
                    orvScolledListener.onScrolled2(dx, dy);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                //上拉加载更多，无进行中的加载&&无进行中的刷新&&滑动停止&&滚动至最后一个item
                if (enableLoadMore && !oneLoadingLayout.isLoading() && !swipeRefreshLayout.isRefreshing()
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition == recyclerView.getAdapter().getItemCount() - 1) {
                    // With 10 data rows and the loading footer the count is 11, so the load starts
                    // only once position 10, the footer row, has been reached.
                    onLoadMore();
                }
                if (orvScolledListener != null) {
                    orvScolledListener.onScrollStateChanged2(newState);
                }
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);
        recyclerView.setFocusable(false);
        emptyView = findViewById(R.id.empty_view);
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a refresh runs, so a second request is not started.
                if (!swipeRefreshLayout.isRefreshing()) {
                    emptyView.setVisibility(GONE);
                    OneRecyclerView.this.onRefresh();
                }
            }
        });
        // With zero change duration and no change animations, the range-change calls in the notify
        // methods rebind rows without animating them.
        recyclerView.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

}
