/*
 * Receives the ad poster image and shows the poster dialog with it. If the load fails or is
 * cleared first, it runs the owner's onComplete so the caller's chain continues. The finished flag
 * makes that callback fire at most once from here, and never after the image has arrived, since
 * the dialog is then handed onComplete instead.
 */
package com.syritra.pandora;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.syritra.pandora.network.bean.HomePopNoticeBean;
import com.syritra.pandora.utils.widget.dialog.DialogFactory;

class PosterTarget extends SimpleTarget<Drawable> {
    final AdPopupCallback owner;
    final HomePopNoticeBean.AppBaseInfoBean appBaseInfo;
    /**
     * Set by the first terminal event: a ready resource, a failure or a clear.
     */
    private boolean finished;

    PosterTarget(AdPopupCallback owner, HomePopNoticeBean.AppBaseInfoBean appBaseInfo) {
        this.owner = owner;
        this.appBaseInfo = appBaseInfo;
    }

    @Override
    public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> transition) {
        finished = true;
        // The dialog is shown from a task posted to the main-thread executor, using the owner's
        // context and poster text.
        AppExecutors.mainThread().execute(() -> {
            DialogFactory.showPosterDialog(owner.context,
                    resource,
                    owner.posterText,
                    appBaseInfo,
                    null,
                    null,
                    owner.onComplete);
        });
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        completeOnce();
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        completeOnce();
    }

    private void completeOnce() {
        // This skips a clear that follows a ready resource, as well as any second failure or
        // clear.
        if (finished) {
            return;
        }
        finished = true;
        if (owner.onComplete != null) {
            owner.onComplete.run();
        }
    }
}
