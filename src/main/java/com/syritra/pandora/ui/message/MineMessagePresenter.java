/*
 * Turns the message screen's requests into server calls and reports results back through
 * MineMessageView: list pages, a single delete, and batch delete or mark-read by "ALL" or "BATCH".
 * Each request is bound to the view's lifecycle through bindUntilDestroy. Every method except
 * fetchMessages shows the loading indicator first, and both success and error paths hide it.
 * Paging state lives in the base presenter: a refresh resets it to 1, and each delivered page
 * advances it.
 */
package com.syritra.pandora.ui.message;

import android.support.annotation.NonNull;

import com.syritra.pandora.ApiClient;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.R;
import com.syritra.pandora.base.ui.BasePresenter;
import com.syritra.pandora.network.bean.BaseResponse;
import com.syritra.pandora.network.bean.MineMsgDeleteBean;
import com.syritra.pandora.network.bean.MineMsgListBean;
import com.syritra.pandora.network.bean.RequestMessageBatchOperation;
import com.syritra.pandora.utils.ToastUtils;

import java.util.List;

public class MineMessagePresenter extends BasePresenter<MineMessageView> {
    public void deleteMessages(String operationType, List<String> ids, String messageType) {
        view.showLoading();
        ApiRequests.subscribeWithLifecycle(ApiClient.getApiService().batchDelete(new RequestMessageBatchOperation(operationType, ids, messageType))
                , view.bindUntilDestroy(), new ResultCallback<BaseResponse>() {

                    @Override
                    public void onSuccess(@NonNull BaseResponse baseResponse) {
                        view.hideLoading();
                        // The view's exitEditMode reloads page 1, so the deleted messages
                        // disappear from the list on the next response.
                        view.exitEditMode();
                    }

                    @Override
                    public void onError(@NonNull Throwable e, @NonNull String code) {
                        super.onError(e, code);
                        view.hideLoading();
                    }
                });
    }

    public void markMessagesRead(final String operationType, List<String> ids, String messageType) {
        view.showLoading();
        ApiRequests.subscribeWithLifecycle(ApiClient.getApiService().batchMarkRead(new RequestMessageBatchOperation(operationType, ids, messageType))
                , view.bindUntilDestroy(), new ResultCallback<BaseResponse>() {

                    @Override
                    public void onSuccess(@NonNull BaseResponse baseResponse) {
                        view.hideLoading();
                        // The operation type is passed back so the view knows whether to mark
                        // every loaded message read or only the selected ones.
                        view.onMessagesMarkedRead(operationType);
                    }

                    @Override
                    public void onError(@NonNull Throwable e, @NonNull String code) {
                        super.onError(e, code);
                        view.hideLoading();
                    }
                });
    }

    public void fetchMessages(final boolean isRefresh, String messageType) {
        if (isRefresh) {
            // A refresh restarts at page 1; a load-more reuses the page left by the previous
            // successful load.
            setPage(1);
        }
        ApiRequests.subscribeWithLifecycle(ApiClient.getApiService().getMessages(getPage(), messageType)
                , view.bindUntilDestroy(), new ResultCallback<MineMsgListBean>() {

                    @Override
                    public void onSuccess(@NonNull MineMsgListBean mineMsgListBean) {
                        try {
                            view.hideLoading();
                            view.onRefreshed();
                            view.onMessagesLoaded(isRefresh, mineMsgListBean);
                            // The page advances after every successful response, including an
                            // empty page or one with a non-zero status. If a view callback throws,
                            // the exception is printed and this step is skipped, so the same page
                            // is requested again; errors do not advance the page either.
                            nextPage();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e, @NonNull String code) {
                        super.onError(e, code);
                        view.hideLoading();
                        view.onRefreshed();
                    }
                });
    }

    public void deleteMessage(String messageId, final int position) {
        view.showLoading();
        ApiRequests.deleteMessage(messageId, view.bindUntilDestroy(), new ResultCallback<MineMsgDeleteBean>() {
            @Override
            public void onSuccess(@NonNull MineMsgDeleteBean mineMsgDeleteBean) {
                try {
                    view.hideLoading();
                    // The position is the one captured when the delete dialog opened, and the view
                    // uses it to update the list.
                    view.onItemRemoved(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e, @NonNull String code) {
                super.onError(e, code);
                view.hideLoading();
                // A failed single delete also shows a warning toast; the list is left as it was.
                ToastUtils.showWarningRes(R.string.toast_question_solve_delete_fail);
            }
        });


    }
}
