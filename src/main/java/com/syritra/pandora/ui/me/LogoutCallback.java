/*
 * Handles the result of the logout request started from MineSettingActivity. Subscribing shows the
 * activity's loading view. Success clears the per-user preference store named by the saved userId,
 * the activity's userInfo store and the default store, then opens LoginActivity in a new task.
 * Failure hides loading and shows an error toast.
 */
package com.syritra.pandora.ui.me;

import android.support.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import me.alnerix.imaging.R;
import com.syritra.pandora.network.bean.CommonBean;
import com.syritra.pandora.ui.login.LoginActivity;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.ResultCallback;

import io.reactivex.disposables.Disposable;

class LogoutCallback extends ResultCallback<CommonBean> {
    final MineSettingActivity activity;

    LogoutCallback(MineSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showLoading();
    }

    @Override
    public void onSuccess(@NonNull CommonBean commonBean) {
        // The userId must be read before userInfo is cleared on the next line, or the per-user
        // store could no longer be located.
        SPUtils.getInstance(activity.userInfo.getString("userId")).clear();
        activity.userInfo.clear();
        SPUtils.getInstance().clear();
        LoginActivity.startInNewTask(activity);
        activity.hideLoading();
    }

    @Override
    public void onError(@NonNull Throwable throwable, @NonNull String message) {
        super.onError(throwable, message);
        activity.hideLoading();
        ToastUtils.showError(activity.getResources().getString(R.string.toast_closure_fail));
    }
}
