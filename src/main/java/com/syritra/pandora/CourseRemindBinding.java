/*
 * Keeps final references to the views of a course-reminder layout, including an avatar, a loading
 * view, four MyCourseRemindSwitchView instances and a nested IconLabelBinding2. The constructor
 * hands the binding component, root view and local field count to ViewDataBinding, then stores the
 * views it keeps. It also registers the nested binding with this one.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.MyCourseRemindSwitchView;
import com.syritra.pandora.utils.widget.drawable.RoundedImageView;
import com.syritra.pandora.utils.widget.loading.LoadingView;

public abstract class CourseRemindBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final MyCourseRemindSwitchView remindSwitch;
    @NonNull
    public final IconLabelBinding2 presenter;
    @NonNull
    public final RoundedImageView avatarImage;
    /**
     * Holds the divider2 constructor argument, not the parameter named divider.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final MyCourseRemindSwitchView switchFirst;
    @NonNull
    public final MyCourseRemindSwitchView switchSecond;
    @NonNull
    public final MyCourseRemindSwitchView switchThird;
    /**
     * Several parameters share a type, such as TextView, View and the switch view, so only their
     * position decides which field each one fills. Swapping two of them still compiles.
     */
    protected CourseRemindBinding(Object bindingComponent, View root, int localFieldCount,
        View divider, TextView date, View space, TextView titleText, MyCourseRemindSwitchView remindSwitch,
        IconLabelBinding2 presenter, TextView addIcon, RoundedImageView avatarImage, View divider2,
        TextView subtitleText, LoadingView loadingView, MyCourseRemindSwitchView switchFirst,
        MyCourseRemindSwitchView switchSecond, MyCourseRemindSwitchView switchThird) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.remindSwitch = remindSwitch;
        this.presenter = presenter;
        // Registers the nested presenter binding as contained in this one. It has to come after
        // the field is assigned, because it is passed this.presenter.
        setContainedBinding(this.presenter);
        this.avatarImage = avatarImage;
        this.divider = divider2;
        this.subtitleText = subtitleText;
        this.loadingView = loadingView;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.switchThird = switchThird;
    }
}
