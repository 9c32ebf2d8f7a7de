/*
 * Fetches note channels, pages of notes for the chosen channel, and note deletions, then reports
 * each result to the NoteView on the main thread. Each request is bound to the view's lifetime
 * through bindUntilDestroy. Besides the inherited page counters, channelId is the only state kept
 * here. loadChannels either reuses channelId or falls back to the first channel. selectChannel
 * stores the id, resets to page 1 and loads, and each successful page calls nextPage so the next
 * loadNotes call fetches the following page.
 */
package com.syritra.pandora.ui.home.review.note

import android.text.TextUtils
import com.syritra.pandora.ApiClient
import com.syritra.pandora.BaseObserver
import com.syritra.pandora.base.ui.BasePresenter
import com.syritra.pandora.bean.request.NoteDeleteRequest
import com.syritra.pandora.bean.response.NoteChannelsResponse
import com.syritra.pandora.bean.response.NoteDeleteResponse
import com.syritra.pandora.bean.response.NoteListResponse
import com.syritra.pandora.utils.RxUtils
import com.syritra.pandora.utils.ToastUtils

class ReviewNotePresenter : BasePresenter<NoteView>() {

    /**
     * An empty string means no channel has been chosen; the fragment sets it back to "" after a
     * note update event.
     */
    private var channelId: String = ""

    fun loadChannels() {
        ApiClient.getApiService().noteChannels()
            .compose(RxUtils.ioToMainTransformer())
            .compose(mView.bindUntilDestroy())
            .subscribe(object : BaseObserver<NoteChannelsResponse>() {
                override fun onSuccess(response: NoteChannelsResponse) {
                    if (response.code == 200) {
                        // A 200 with no data ends the refresh and shows the empty view, and the
                        // channel list is left as it was.
                        if (response.data == null) {
                            mView.onRefreshed()
                            mView.finishRefresh2()
                            return
                        }

                        // 设置事项列表
                        val channels = response.data.list ?: ArrayList()
                        // A null list is treated as an empty one.
                        mView.showChannels(channels)

                        // 未选择事项 默认展示事项列表第一个
                        if (channels.size > 0) {
                            // Example: with channels [A, B] and no stored id, A is shown and its
                            // notes load; with "B" stored, B's page 1 reloads without calling
                            // showChannel again.
                            if (TextUtils.isEmpty(channelId)) {
                                var first = channels[0]
                                mView.showChannel(first)
                                selectChannel(first._channel)
                            } else {
                                selectChannel(channelId)
                            }
                        } else {
                            // No channels at all means there is nothing to load, so the empty view
                            // is shown.
                            mView.finishRefresh2()
                            mView.onRefreshed()
                        }
                    } else if (response.code == 404) {
                        // A 404 is treated as having no channels: the selection and the channel
                        // list are cleared.
                        mView.showChannel(null)
                        mView.showChannels(ArrayList())
                        mView.onRefreshed()
                        mView.finishRefresh2()
                    } else {
                        // Any other code is routed to onFailure, which ends the refresh state.
                        onFailure(Throwable("fail"), "")
                    }
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    super.onFailure(e, errorMsg)

                    mView.onRefreshed()
                }
            })
    }

    fun loadNotes() {
        // Uses the inherited page and pageSize; the page advances only after a 200 response.
        ApiClient.getApiService().noteList(channelId, page, pageSize)
            .compose(RxUtils.ioToMainTransformer())
            .compose(mView.bindUntilDestroy())
            .subscribe(object : BaseObserver<NoteListResponse>() {
                override fun onSuccess(response: NoteListResponse) {
                    // The refresh and load-more states end before the response code is checked, so
                    // every outcome stops the spinner.
                    mView.onRefreshed()

                    when (response.code) {
                        200 -> {
                            // A null data or list is replaced with an empty list, so showNotePage
                            // and the size check below never see null.
                            if (response.data == null) {
                                response.data = NoteListResponse.DataBean().apply {
                                    list = ArrayList()
                                }
                            } else {
                                if (response.data.list == null) {
                                    response.data.list = ArrayList()
                                }
                            }
                            mView.showNotePage(isFirstPage(), response.data.list)
                            // 本页数量超过半页时允许加载更多
                            mView.setRefreshEnabled(response.data.list.size > pageSize / 2)
                            // Advanced after showNotePage, so isFirstPage above still describes
                            // the page that was just loaded.
                            nextPage()
                        }

                        404 -> {
                            // A 404 shows as an empty page, and the page number is not advanced.
                            mView.showNotePage(isFirstPage(), ArrayList())
                        }

                        else -> {
                            onFailure(Throwable("fail"), "")
                        }
                    }
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    super.onFailure(e, errorMsg)
                    // Also reached for non-200 codes through the explicit call, so a bad code gets
                    // the same toast as a network error.
                    mView.onRefreshed()
                    ToastUtils.showError("加载失败")
                }
            })
    }

    fun selectChannel(newChannelId: String) {
        channelId = newChannelId
        // Resetting to page 1 makes the next response count as a first page, so it replaces the
        // list instead of adding to it.
        page = 1
        loadNotes()
    }

    fun updateChannelId(newChannelId: String) {
        // Only stores the id; nothing is loaded until loadChannels or selectChannel runs.
        channelId = newChannelId
    }

    fun deleteNote(position: Int, noteId: String) {
        // position and noteId are carried through to showDeleteResult, so the view can check that
        // the row still holds this note.
        ApiClient.getApiService().deleteNote(NoteDeleteRequest(noteId))
            .compose(RxUtils.ioToMainTransformer())
            .compose(mView.bindUntilDestroy())
            .subscribe(object : BaseObserver<NoteDeleteResponse>(mView.asLoadingView()) {
                override fun onSuccess(response: NoteDeleteResponse) {
                    when (response.code) {
                        200 -> {
                            ToastUtils.showWarning("已删除笔记")
                            mView.showDeleteResult(position, noteId)
                        }

                        else -> {
                            // Any non-200 code shows the delete-failed toast and leaves the list
                            // unchanged.
                            onFailure(Throwable("fail"), "")
                        }
                    }
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    super.onFailure(e, errorMsg)
                    ToastUtils.showError("删除失败")
                }
            })

    }
}
