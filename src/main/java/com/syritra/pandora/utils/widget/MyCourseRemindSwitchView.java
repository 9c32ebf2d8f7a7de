/*
 * Inflates a remind row into itself and forwards only changes the user makes to its switch, using
 * a flag raised around programmatic updates.
 */
package com.syritra.pandora.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.syritra.pandora.R;

/**
 * 课程提醒里的一行开关（my_course_remind_switch）：标题、说明和一个开关。
 * 只有用户拨动开关时才回调监听；setChecked 不回调。
 */
public class MyCourseRemindSwitchView extends FrameLayout {

    private final CompoundButton switchButton;
    private OnCheckedListener onCheckedListener;
    private boolean settingChecked;

    public MyCourseRemindSwitchView(Context context) {
        this(context, null);
    }

    public MyCourseRemindSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the layout's views children of this frame, so findViewById can
        // reach the switch.
        LayoutInflater.from(context).inflate(R.layout.my_course_remind_switch, this, true);
        switchButton = findViewById(R.id.course_remind_switch_btn);
        switchButton.setOnCheckedChangeListener((button, checked) -> {
            // CompoundButton calls this synchronously inside setChecked while settingChecked is
            // still true, so programmatic changes are dropped here.
            if (!settingChecked && onCheckedListener != null) {
                onCheckedListener.onChecked(this, checked);
            }
        });
    }

    public void setChecked(boolean checked) {
        // The flag is raised before the call and lowered after it; setting the value the switch
        // already has fires no change at all.
        settingChecked = true;
        switchButton.setChecked(checked);
        settingChecked = false;
    }

    public boolean isChecked() {
        return switchButton.isChecked();
    }

    /**
     * @param listener null 时不再回调
     */
    public void setOnCheckedListener(OnCheckedListener listener) {
        onCheckedListener = listener;
    }

    public interface OnCheckedListener {
        void onChecked(MyCourseRemindSwitchView view, boolean checked);
    }
}
