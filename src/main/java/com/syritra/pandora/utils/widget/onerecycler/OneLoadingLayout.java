/*
 * A frame that inflates the load-more indicator and keeps a loading flag in step with its
 * visibility: visible while loading, gone otherwise, and gone at the start. OneRecyclerView places
 * it as the adapter footer and reads the flag so it does not start a second load.
 */
package com.syritra.pandora.utils.widget.onerecycler;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.syritra.pandora.R;

/**
 * 加载更多的样式
 */
public class OneLoadingLayout extends FrameLayout {

    /**
     * Callback that OneRecyclerView.onLoadMore runs after it shows the indicator.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    private boolean mLoading;

    public OneLoadingLayout(@NonNull Context context) {
        this(context, null);
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
        setVisibility(loading ? VISIBLE : GONE);
    }

    public OneLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OneLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.one_layout_loading, this);
        mLoading = false;
        setVisibility(GONE);
    }
}
