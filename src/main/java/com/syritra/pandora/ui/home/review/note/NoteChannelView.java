/*
 * Callbacks for note channels: deliver the whole non-null channel list, deliver one channel, or
 * report an error as a string.
 */
package com.syritra.pandora.ui.home.review.note;

import android.support.annotation.NonNull;

import com.syritra.pandora.bean.response.NoteChannelsResponse;

import java.util.List;

public interface NoteChannelView {
    void showChannels(@NonNull List<NoteChannelsResponse.DataBean.ListBean> channels);

    void showChannel(NoteChannelsResponse.DataBean.ListBean channel);

    void showError(String error);
}
