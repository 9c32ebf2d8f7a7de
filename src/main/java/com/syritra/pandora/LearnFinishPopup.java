package com.syritra.pandora;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.annotation.NonNull;

import com.syritra.pandora.network.bean.ResponseLearnFinishPop;

/**
 * The popup of a finished lesson on the report screen: asks the server whether to show it for the
 * channel, and shows it over the report while the screen is still open.
 */
public class LearnFinishPopup {

    private final Activity activity;
    private String source = "";

    public LearnFinishPopup(Activity activity) {
        this.activity = activity;
    }

    /** The channel name the popup speaks of. */
    public void setSource(String source) {
        this.source = source == null ? "" : source;
    }

    public void loadPopup(String channelId) {
        ApiRequests.getLearnFinishPopup(channelId, null, new ResultCallback<ResponseLearnFinishPop>() {
            @Override
            public void onSuccess(@NonNull ResponseLearnFinishPop response) {
                if (response.getErrCode() == 0 && response.isIsShowPopup()
                        && !activity.isFinishing() && !activity.isDestroyed()) {
                    new AlertDialog.Builder(activity)
                            .setMessage(activity.getString(R.string.learn_finish_popup, source))
                            .setPositiveButton(R.string.dialogue_hint_ok, null)
                            .show();
                }
            }
        });
    }
}
