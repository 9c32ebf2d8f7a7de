/*
 * Callbacks for course-collection channels: deliver the full non-null channel list, deliver one
 * chosen channel, or report an error as a string.
 */
package com.syritra.pandora.ui.home.review.collection;

import android.support.annotation.NonNull;

import com.syritra.pandora.bean.response.CourseCollectionListResponse;

import java.util.List;

public interface CollectionChannelView {
    void showChannels(@NonNull List<CourseCollectionListResponse.ChannelsBean> channels);

    void showChannel(CourseCollectionListResponse.ChannelsBean channel);

    void showError(String error);
}
