/*
 * Holds the lesson search screen's eight views as final public fields, assigned once in the
 * constructor and not touched again here. It adds no variables and no binding logic: a subclass
 * maps the views by id and passes them in, and code that holds the binding reads the fields.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Abstract binding for the lesson search screen (layout/course_look_up_course_activity): the search row with
 * its field, clear and cancel buttons, the result list, and the loading, empty and error views.
 */
public abstract class ActivityCourseSearchBinding extends ViewDataBinding {
    @NonNull
    public final View searchLayout;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final RecyclerView rvResult;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final TextView errorView;

    /**
     * Arguments are positional. tvCancel, emptyView and errorView are all TextViews, so swapping
     * two of them still compiles but binds the wrong view to a field.
     */
    protected ActivityCourseSearchBinding(Object bindingComponent, View root, int localFieldCount
            , View searchLayout
            , EditText etSearch
            , ImageView ivClear
            , TextView tvCancel
            , RecyclerView rvResult
            , ProgressBar loadingView
            , TextView emptyView
            , TextView errorView) {
        // localFieldCount sizes ViewDataBinding's table of observed fields; with zero, nothing is
        // observed.
        super(bindingComponent, root, localFieldCount);
        this.searchLayout = searchLayout;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.tvCancel = tvCancel;
        this.rvResult = rvResult;
        this.loadingView = loadingView;
        this.emptyView = emptyView;
        this.errorView = errorView;
    }
}
