/*
 * View contract for the review report screen, with base, lifecycle and refresh behavior. It
 * receives pay records already split into non-null unreported and reported lists.
 */
package com.syritra.pandora.ui.home.review.report;

import android.support.annotation.NonNull;

import com.syritra.pandora.base.ui.BaseView;
import com.syritra.pandora.base.ui.LifecycleProvider;
import com.syritra.pandora.base.ui.RefreshView;
import com.syritra.pandora.bean.response.ReviewReportListResponse;

import java.util.List;

public interface ReportView extends BaseView, LifecycleProvider, RefreshView {

    void showPayRecords(@NonNull List<ReviewReportListResponse.PayRecordsBean> unReportRecords,
                        @NonNull List<ReviewReportListResponse.PayRecordsBean> reportedRecords);
}
