/*
 * View contract for the note review screen. It mixes the loading, base, lifecycle and refresh
 * contracts with callbacks for the channel list, a selected channel that may be null, pages of
 * notes, deletion results and a second refresh-finish hook.
 */
package com.syritra.pandora.ui.home.review.note;

import com.syritra.pandora.base.ui.BaseView;
import com.syritra.pandora.base.ui.LifecycleProvider;
import com.syritra.pandora.base.ui.LoadingView2;
import com.syritra.pandora.base.ui.RefreshView;
import com.syritra.pandora.bean.response.NoteChannelsResponse;
import com.syritra.pandora.bean.response.NoteListResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NoteView extends LoadingView2, BaseView, LifecycleProvider, RefreshView {

    void showChannels(@NotNull List<? extends NoteChannelsResponse.DataBean.ListBean> channels);

    void showChannel(@Nullable NoteChannelsResponse.DataBean.ListBean channel);

    /**
     * The boolean tells the view whether these notes belong to the first page.
     */
    void showNotePage(boolean isFirstPage, @NotNull List<NoteListResponse.DataBean.ListBean> notes);

    void showDeleteResult(int position, String message);

    void finishRefresh2();


}
