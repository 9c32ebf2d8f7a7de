/*
 * Concrete binding for the course-detail screen. The static block numbers eighteen view ids by
 * their order in the ids array, so the first id gets slot 1 and the last gets slot 18. mapBindings
 * fills a nineteen-slot array with the root in slot 0, and the private constructor passes all
 * nineteen slots, cast in order, to CourseItemViewHolder. No variables are declared, so the dirty
 * flag only records a requested rebind.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Binding for layout/course_detail_activity: the root (contentLayout) and twenty id-mapped views in
 * slots 1 to 20. It declares no variables.
 */
public class CourseDetailActivityBinding extends CourseItemViewHolder {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Order matters here. Each id's slot is its array index plus one, so inserting an id in
        // the middle shifts every later slot, and the casts in the constructor must shift with it.
        // For example, tvBuy at index 17 lands in slot 18, which the constructor casts to
        // TextView.
        int[] ids = {R.id.progressBar, R.id.ivMore, R.id.ivSearch, R.id.ivNote, R.id.tvTimer, R.id.titleLayout,
                R.id.titleBackground, R.id.titleText, R.id.viewPager, R.id.layoutTip, R.id.divider, R.id.bottomBar,
                R.id.ivPrevious, R.id.todayText, R.id.pageText, R.id.ivPause, R.id.nextButton, R.id.tvBuy};
        for (int i = 0; i < ids.length; i++) {
            sViewsWithIds.put(ids[i], i + 1);
        }
    }

    private long mDirtyFlags = -1;

    public CourseDetailActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root plus the eighteen mapped ids; it must grow with the ids array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private CourseDetailActivityBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0, (View) b[0], (ProgressBar) b[1], (ImageView) b[2], (ImageView) b[3],
                (ImageView) b[4], (TextView) b[5], (View) b[6], (View) b[7], (TextView) b[8], (ViewPager) b[9],
                (View) b[10], (View) b[11], (View) b[12], (ImageView) b[13], (TextView) b[14], (TextView) b[15],
                (ImageView) b[16], (ImageView) b[17], (TextView) b[18]);
        ((View) b[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * With nothing to bind, the pass only clears the flag, after which hasPendingBindings reports
     * false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
