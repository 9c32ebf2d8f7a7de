/*
 * View contract for the collection review screen. It combines the base, refresh, lifecycle and
 * loading contracts with callbacks for the channel list, one channel's non-null practices, the
 * position and practice id of a deleted practice, and plain text messages.
 */
package com.syritra.pandora.ui.home.review.collection;

import android.support.annotation.NonNull;

import com.syritra.pandora.base.ui.BaseView;
import com.syritra.pandora.base.ui.LifecycleProvider;
import com.syritra.pandora.base.ui.LoadingView2;
import com.syritra.pandora.base.ui.RefreshView;
import com.syritra.pandora.bean.response.CourseCollectionListResponse;

import java.util.List;

public interface CollectionView extends BaseView, RefreshView, LifecycleProvider, LoadingView2 {

    void showChannels(@NonNull List<CourseCollectionListResponse.ChannelsBean> channels);

    void showPractices(CourseCollectionListResponse.ChannelsBean itemChannel,
                       @NonNull List<CourseCollectionListResponse.ItemBean.PracticesBean> practices);
    void showDeleteResult(int position, String practiceId);

    void showMessage(String message);
}
