/*
 * Concrete binding with no variables. mapBindings fills an 18-slot array where slot 0 is the root
 * and slots 1 to 17 hold the views named in the static id map. The private constructor hands those
 * slots, in order, to CourseCalendarBinding. The only state is a dirty flag: invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.haibin.calendarview.CalendarView;

/**
 * Binding for layout/course_calendar_activity, as CourseCalendarBinding: the punch calendar page: the month calendar with its paging, the learn and punch counts, the user, the renew, buy-card and invitation entries.
 */
public class CalendarPageBinding extends CourseCalendarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // content_layout in slot 1 becomes bindings[1], which is cast to LinearLayout as the first
        // view argument.
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.tv_learn_days, 2);
        sViewsWithIds.put(R.id.tv_punch_days, 3);
        sViewsWithIds.put(R.id.iv_pre_month, 4);
        sViewsWithIds.put(R.id.iv_next_month, 5);
        sViewsWithIds.put(R.id.tv_year_month, 6);
        sViewsWithIds.put(R.id.calendarView, 7);
        sViewsWithIds.put(R.id.iv_avatar, 8);
        sViewsWithIds.put(R.id.tv_nick_name, 9);
        sViewsWithIds.put(R.id.tv_renew, 10);
        sViewsWithIds.put(R.id.tv_expire_time, 11);
        sViewsWithIds.put(R.id.tv_repair_info, 12);
        sViewsWithIds.put(R.id.buy_card_layout, 13);
        sViewsWithIds.put(R.id.invitation_layout, 14);
        sViewsWithIds.put(R.id.invitation_container, 15);
        sViewsWithIds.put(R.id.iv_invitation, 16);
        // Slot 17 is the highest, which is why the array is sized 18.
        sViewsWithIds.put(R.id.guide_anchor, 17);
    }

    /**
     * Starting at -1 marks every bit dirty, and the constructor's invalidateAll then replaces it
     * with 1.
     */
    private long mDirtyFlags = -1L;

    public CalendarPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root plus 17 mapped views. Adding a view at slot 18 needs this size raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private CalendarPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass parameter order. Slots 13, 14, 15 and 17 go in as
        // plain View, so any view class there is accepted.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[6]
                , (CalendarView) bindings[7]
                , (ImageView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (View) bindings[13]
                , (View) bindings[14]
                , (View) bindings[15]
                , (ImageView) bindings[16]
                , (View) bindings[17]);
        ((View) bindings[0]).setTag(null);
        // This tags the root with this binding, so DataBindingUtil can find it from the view.
        setRootTag(root);
        // This queues the first bind, which only clears the flag.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false means no variable id is accepted by this layout.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // No binding expressions exist, so resetting the flag is all a bind does.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }
}
