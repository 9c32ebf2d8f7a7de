/*
 * Handles the server's answer to the home ad popup request. When a popup is due, it records when
 * the popup was shown and for how long it stays valid, then loads the poster image into a
 * PosterTarget, which shows the dialog. Otherwise it just signals the caller to move on.
 * PosterTarget reads its package-visible fields back.
 */
package com.syritra.pandora;

import android.content.Context;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.syritra.pandora.network.bean.HomePopNoticeBean;

final class AdPopupCallback extends ResultCallback<HomePopNoticeBean> {
    final SPUtils spUtils;
    final String showTimeKey;
    final String effectiveTimeKey;
    final Context context;
    final String posterText;
    final Runnable onComplete;

    AdPopupCallback(SPUtils spUtils, String showTimeKey, String effectiveTimeKey, Context context, String posterText, Runnable onComplete) {
        this.spUtils = spUtils;
        this.showTimeKey = showTimeKey;
        this.effectiveTimeKey = effectiveTimeKey;
        this.context = context;
        this.posterText = posterText;
        this.onComplete = onComplete;
    }

    @Override
    public void onSuccess(@NonNull HomePopNoticeBean bean) {
        // With no base info, or when the server wants no popup, onComplete runs so the caller's
        // next step still happens.
        if (bean.getAppBaseInfo() == null || !bean.isIsShowPopup()) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        // Both timestamps are stored before the image loads, so a failed load still counts as a
        // showing on the next request.
        spUtils.put(showTimeKey, System.currentTimeMillis());
        spUtils.put(effectiveTimeKey, bean.getAppBaseInfo().getEffectiveTime());
        final HomePopNoticeBean.AppBaseInfoBean appBaseInfo = bean.getAppBaseInfo();
        Glide.with(context).load(appBaseInfo.getPosterUrl()).into(new PosterTarget(this, appBaseInfo));
    }
}
