/*
 * Binds the course home content layout. mapBindings collects the 35 id-mapped views under the
 * LinearLayout root into a 36-slot array. The private constructor casts each slot to the type
 * CourseHomeBinding expects and passes them in slot order. The class then keeps one dirty bit,
 * which construction and invalidateAll set and executeBindings clears. No variables or observed
 * fields exist, so a rebind never touches the views.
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
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

/**
 * Binding for layout/course_home_fragment_content: the 35 views of CourseHomeBinding, and no variables.
 */
public class CourseHomeFragmentContentBinding extends CourseHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each value is a slot in the array mapBindings fills. Slot 0 is the root and these values
        // run from 1 to 35 with no gaps, which is why 36 is passed as the size. Adding a view
        // means a new id here, a larger size and a new cast at the matching position in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_layout, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.course_layout, 3);
        sViewsWithIds.put(R.id.tv_course_count, 4);
        sViewsWithIds.put(R.id.tv_all_mine_course, 5);
        sViewsWithIds.put(R.id.rv_mine_course, 6);
        sViewsWithIds.put(R.id.no_course_layout, 7);
        sViewsWithIds.put(R.id.tv_go_recommend, 8);
        sViewsWithIds.put(R.id.experience_detail_layout, 9);
        sViewsWithIds.put(R.id.iv_experience_poster, 10);
        sViewsWithIds.put(R.id.tv_experience_name, 11);
        sViewsWithIds.put(R.id.tv_experience_feature, 12);
        sViewsWithIds.put(R.id.tv_experience_advertorial, 13);
        sViewsWithIds.put(R.id.tv_learn_quantity, 14);
        sViewsWithIds.put(R.id.tv_experience_try, 15);
        sViewsWithIds.put(R.id.tv_experience_buy, 16);
        sViewsWithIds.put(R.id.experience_big_layout, 17);
        sViewsWithIds.put(R.id.iv_experience_big, 18);
        sViewsWithIds.put(R.id.tv_experience_big_try, 19);
        sViewsWithIds.put(R.id.tv_experience_big_buy, 20);
        sViewsWithIds.put(R.id.hot_vip_layout, 21);
        sViewsWithIds.put(R.id.iv_hot_vip, 22);
        sViewsWithIds.put(R.id.tv_hot_vip_state, 23);
        sViewsWithIds.put(R.id.tv_course_list, 24);
        sViewsWithIds.put(R.id.period_layout, 25);
        sViewsWithIds.put(R.id.help_entry_view, 26);
        sViewsWithIds.put(R.id.tv_help_service_on, 27);
        sViewsWithIds.put(R.id.tv_help_service_off, 28);
        sViewsWithIds.put(R.id.coupon_layout, 29);
        sViewsWithIds.put(R.id.tv_coupon_money, 30);
        sViewsWithIds.put(R.id.tv_coupon_desc, 31);
        sViewsWithIds.put(R.id.tv_coupon_date, 32);
        sViewsWithIds.put(R.id.recommend_layout, 33);
        sViewsWithIds.put(R.id.recommend_title, 34);
        sViewsWithIds.put(R.id.rv_recommend, 35);
    }

    /**
     * -1 sets every bit, so the binding reports pending bindings from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public CourseHomeFragmentContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 for the root and slots 1 to 35 for the views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private CourseHomeFragmentContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the order of CourseHomeBinding's constructor, not the names. Many
        // neighbours share a type (TextView, View), so a swap still compiles and hands a view to
        // the wrong field. A cast that does not match the element in the layout throws
        // ClassCastException here. Slots cast to plain View, such as 1, 3 and 7, accept any view
        // class.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (BGABanner) bindings[2]
                , (View) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (RecyclerView) bindings[6]
                , (View) bindings[7]
                , (TextView) bindings[8]
                , (View) bindings[9]
                , (ImageView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (View) bindings[17]
                , (ImageView) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (View) bindings[21]
                , (RoundedImageView) bindings[22]
                , (TextView) bindings[23]
                , (TextView) bindings[24]
                , (View) bindings[25]
                , (View) bindings[26]
                , (TextView) bindings[27]
                , (TextView) bindings[28]
                , (View) bindings[29]
                , (TextView) bindings[30]
                , (TextView) bindings[31]
                , (TextView) bindings[32]
                , (View) bindings[33]
                , (TextView) bindings[34]
                , (RecyclerView) bindings[35]);
        // The root sits in slot 0 as a LinearLayout. Its layout tag is cleared, and setRootTag
        // then stores this binding on the root view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 marks the whole binding dirty. requestRebind then defers executeBindings to a
            // later pass instead of running it here.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is all a rebind does, since no expression in this layout is
            // bound.
            mDirtyFlags = 0;
        }
    }

    /**
     * No observables are registered, so a field change never marks anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
