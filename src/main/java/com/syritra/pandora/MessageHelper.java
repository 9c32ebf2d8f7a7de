package com.syritra.pandora;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.syritra.pandora.network.bean.AnnouncementResponse;
import com.syritra.pandora.ui.AnnouncementActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * Fetches the home's notice (the announcement file at the given URL) and, while the notice is open,
 * shows it on AnnouncementActivity, telling the caller first.
 */
public class MessageHelper {

    private final Activity activity;
    private final LifecycleTransformer lifecycle;
    private final Runnable onShow;

    public MessageHelper(Activity activity, LifecycleTransformer lifecycle, Runnable onShow) {
        this.activity = activity;
        this.lifecycle = lifecycle;
        this.onShow = onShow;
    }

    public void requestMessage(String url) {
        ApiRequests.getAnnouncement(url, lifecycle, new ResultCallback<AnnouncementResponse>() {
            @Override
            public void onSuccess(@NonNull AnnouncementResponse announcement) {
                if (announcement.isOpen() && activity != null && !activity.isFinishing()) {
                    onShow.run();
                    AnnouncementActivity.start(activity, announcement);
                }
            }
        });
    }
}
