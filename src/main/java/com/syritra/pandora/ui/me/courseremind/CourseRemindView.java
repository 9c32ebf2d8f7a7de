/*
 * Callbacks the reminder service uses to reach its screen: it asks for a loading view and a
 * lifecycle transformer to wrap its requests, then reports an empty result, a list of records, or
 * a message to toast.
 */
package com.syritra.pandora.ui.me.courseremind;

import com.syritra.pandora.network.bean.CourseRemindBean.PayRecordsBean;
import com.syritra.pandora.utils.widget.loading.LoadingView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public interface CourseRemindView {

    LoadingView getLoadingView();

    <T> LifecycleTransformer<T> bindToLifecycle();

    void showEmpty();

    void showToast(final String msg);

    void showRecords(List<PayRecordsBean> payRecords);

}
