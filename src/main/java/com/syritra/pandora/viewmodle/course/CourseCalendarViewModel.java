/*
 * Subclass of BaseViewModel that only passes the Application to its parent and adds no state.
 */
package com.syritra.pandora.viewmodle.course;

import android.app.Application;
import android.support.annotation.NonNull;

import com.syritra.pandora.base.BaseViewModel;

public class CourseCalendarViewModel extends BaseViewModel {

    public CourseCalendarViewModel(@NonNull Application application) {
        super(application);
    }
}
