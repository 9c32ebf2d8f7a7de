/*
 * Concrete binding for the share poster sheet that declares its eleven view fields itself. The
 * constructor takes the array mapBindings fills from the id map, stores the views, ties the
 * binding to the root and calls invalidateAll. No view is bound from data: a dirty flag set by
 * invalidateAll and cleared by executeBindings is its only state. Callers drive the views through
 * the fields.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

/**
 * Binding for layout/share_poster: the share poster sheet: the poster with its loading state, and the share panel with its placeholder and buttons.
 */
public class SharePosterBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 11 follow the ids in this order, and the constructor reads each field from
        // the slot given here.
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.loading_layout, 3);
        sViewsWithIds.put(R.id.loading_icon, 4);
        sViewsWithIds.put(R.id.poster_image, 5);
        sViewsWithIds.put(R.id.share_panel, 6);
        sViewsWithIds.put(R.id.share_panel_placeholder, 7);
        sViewsWithIds.put(R.id.save_button, 8);
        sViewsWithIds.put(R.id.share_moments_button, 9);
        sViewsWithIds.put(R.id.share_friend_button, 10);
        sViewsWithIds.put(R.id.cancel_button, 11);
    }

    /**
     * Set from slot 0, the slot every binding here treats as its root.
     */
    @NonNull
    public final View rootLayout;
    @NonNull
    public final View contentLayout;
    @NonNull
    public final View loadingLayout;
    /**
     * loadingIcon and posterImage are the only fields typed ImageView; the others are plain Views,
     * so callers must cast them for anything beyond View methods.
     */
    @NonNull
    public final ImageView loadingIcon;
    @NonNull
    public final ImageView posterImage;
    @NonNull
    public final View sharePanel;
    @NonNull
    public final View sharePanelPlaceholder;
    @NonNull
    public final View saveButton;
    @NonNull
    public final View shareMomentsButton;
    @NonNull
    public final View shareFriendButton;
    @NonNull
    public final View cancelButton;
    private long mDirtyFlags = -1L;

    public SharePosterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root in slot 0 and the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SharePosterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, as the binding observes nothing.
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.contentLayout = (View) bindings[2];
        this.loadingLayout = (View) bindings[3];
        this.loadingIcon = (ImageView) bindings[4];
        this.posterImage = (ImageView) bindings[5];
        this.sharePanel = (View) bindings[6];
        this.sharePanelPlaceholder = (View) bindings[7];
        this.saveButton = (View) bindings[8];
        this.shareMomentsButton = (View) bindings[9];
        this.shareFriendButton = (View) bindings[10];
        this.cancelButton = (View) bindings[11];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero flag counts as pending; requestRebind schedules executeBindings, which
            // clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag completes the rebind, as no view takes a value from data.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
