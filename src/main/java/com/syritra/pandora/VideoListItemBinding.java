/*
 * Binds a video list item: a LinearLayout root holding a JZVideoPlayerStandard, an avatar, a
 * follow area, a label RecyclerView, three text views and a BottomBar, with no variables.
 * mapBindings fills a nine-slot array using the ids below. The constructor casts each slot to the
 * type the superclass expects and passes them in that constructor's order, not in slot order.
 * Afterwards the root's tag is replaced by this binding and a rebind is requested, though
 * executeBindings only clears mDirtyFlags.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.syritra.pandora.utils.widget.BottomBar;

public class VideoListItemBinding extends VideoListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These slot numbers are the indexes the constructor reads; for example, tv_bar_score is
        // slot 8 and is cast to BottomBar and passed first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.jz_video, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.rl_follow, 3);
        sViewsWithIds.put(R.id.tv_bar1, 4);
        sViewsWithIds.put(R.id.rv_bar_label, 5);
        sViewsWithIds.put(R.id.tv_bar2, 6);
        sViewsWithIds.put(R.id.tv_bar3, 7);
        sViewsWithIds.put(R.id.tv_bar_score, 8);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public VideoListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }


    private VideoListItemBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // A view whose class does not match its cast, such as a plain view under jz_video, makes
        // this line throw ClassCastException.
        super(bindingComponent, root, 0
                , (BottomBar) os[8], (ImageView) os[2], (RelativeLayout) os[3], (RecyclerView) os[5]
                , (TextView) os[7], (TextView) os[4], (TextView) os[6]
                , (JZVideoPlayerStandard) os[1]);
        this.rootLayout = (LinearLayout) os[0];
        // Clears the tag that mapBindings used, so that setRootTag can claim the root for this
        // binding.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
