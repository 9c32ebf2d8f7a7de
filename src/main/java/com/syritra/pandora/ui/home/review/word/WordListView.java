/*
 * View contract for the saved-word list. It adds base, refresh, loading and lifecycle behavior to
 * callbacks for a page of words and for a deleted word's position and id.
 */
package com.syritra.pandora.ui.home.review.word;

import com.syritra.pandora.base.ui.BaseView;
import com.syritra.pandora.base.ui.LifecycleProvider;
import com.syritra.pandora.base.ui.LoadingView2;
import com.syritra.pandora.base.ui.RefreshView;
import com.syritra.pandora.network.bean.CourseWordsListBean;

import java.util.List;

public interface WordListView extends BaseView, RefreshView, LoadingView2, LifecycleProvider {

    void showWords(boolean toClearFirstPage, List<CourseWordsListBean.WordsNotesBean> words);

    void showDeleteResult(int position, String wordId);
}
