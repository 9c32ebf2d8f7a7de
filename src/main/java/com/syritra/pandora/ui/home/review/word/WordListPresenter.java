/*
 * Loads paged word notes into a WordListView and deletes single notes, using the page state and
 * view inherited from BasePresenter. refresh resets the page to 1 before loading. loadWords sends
 * the current page and size, passes the result to the view with the first-page flag, and then
 * advances the page. Both requests run through the IO-to-main transformer and are bound to the
 * view's destruction. A non-zero server error code is routed into the same failure handler that
 * network errors reach.
 */
package com.syritra.pandora.ui.home.review.word;

import android.support.annotation.NonNull;

import com.syritra.pandora.BaseObserver;
import com.syritra.pandora.ApiClient;
import com.syritra.pandora.base.ui.BasePresenter;
import com.syritra.pandora.network.bean.CommonBean;
import com.syritra.pandora.network.bean.CourseWordsListBean;
import com.syritra.pandora.utils.RxUtils;
import com.syritra.pandora.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WordListPresenter extends BasePresenter<WordListView> {

    public void refresh() {
        setPage(1);
        loadWords();
    }

    public void loadWords() {
        ApiClient.getApiService().getCourseWordsList(getPage(), getPageSize())
                .compose(view.bindUntilDestroy())
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new BaseObserver<CourseWordsListBean>() {
                    @Override
                    public void onSuccess(@NonNull CourseWordsListBean response) {
                        // The refresh indicator is ended before the error code is checked, so it
                        // also stops when the server returns an error code.
                        view.onRefreshed();
                        if (response.getErrCode() == 0) {
                            List<CourseWordsListBean.WordsNotesBean> words = response.getWordsNotes();
                            if (words == null) {
                                words = new ArrayList<>();
                            }
                            // isFirstPage is read before nextPage, so the flag describes the page
                            // just loaded.
                            view.showWords(isFirstPage(), words);
                            nextPage();
                            // True only when at least half a page arrived; with a page size of 20,
                            // integer division sets the threshold at 10 words.
                            view.setRefreshEnabled(words.size() >= getPageSize()/2);
                        } else {
                            onFailure(new Throwable("fail"), null);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable e, @NonNull String msg) {
                        super.onFailure(e, msg);
                        view.onRefreshed();
                    }
                });
    }

    public void deleteWord(int position, String id) {
        ApiClient.getApiService().deleteWordNote(id)
                .compose(RxUtils.ioToMainTransformer())
                .compose(view.bindUntilDestroy())
                .subscribe(new BaseObserver<CommonBean>(view.asLoadingView()) {
                    @Override
                    public void onSuccess(@NonNull CommonBean response) {
                        if (response.getErrCode() == 0) {
                            ToastUtils.showWarning("删除成功");
                            // Only a zero error code reaches the view, which receives the original
                            // position and id. Any other code falls into onFailure and shows the
                            // error toast.
                            view.showDeleteResult(position, id);
                        } else {
                            onFailure(new Throwable("fail"), null);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable e, @NonNull String msg) {
                        super.onFailure(e, msg);
                        ToastUtils.showError("删除失败");
                    }
                });
    }

}
