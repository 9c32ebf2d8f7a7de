/*
 * Joins BaseView, LoadingView2 and LifecycleProvider into the view type NotePicPresenter drives.
 */
package com.syritra.pandora.ui.note;

import com.syritra.pandora.base.ui.BaseView;
import com.syritra.pandora.base.ui.LifecycleProvider;
import com.syritra.pandora.base.ui.LoadingView2;

public interface NoteEditView extends BaseView, LoadingView2, LifecycleProvider {
}
