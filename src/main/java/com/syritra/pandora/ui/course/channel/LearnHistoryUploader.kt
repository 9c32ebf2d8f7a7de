/*
 * Retries learning-track uploads that failed earlier, reading them per user from SPUtils under
 * courseUploadFailFlag and courseUploadFailList. uploadFailedLearnHistory2 checks the in-flight
 * flag, the network and the stored list, then posts the whole list as one RequestTrackRetryBean
 * and reports the attempt through StudyTracker. Only a response with errCode 0 clears the stored
 * flag and list. Both callbacks reset uploading so a later call can retry.
 */
package com.syritra.pandora.ui.course.channel

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.syritra.pandora.AccountManager
import com.syritra.pandora.BaseObserver
import com.syritra.pandora.Logger2
import com.syritra.pandora.ApiClient
import com.syritra.pandora.StudyTracker
import com.syritra.pandora.base.ui.BasePresenter
import com.syritra.pandora.base.ui.BaseView
import com.syritra.pandora.bean.track.TraceLearnHistoryBean
import com.syritra.pandora.network.bean.CommonBean
import com.syritra.pandora.network.bean.RequestTrackCreateBean
import com.syritra.pandora.network.bean.RequestTrackRetryBean
import com.syritra.pandora.utils.CommonUtils
import com.syritra.pandora.utils.RxUtils

class LearnHistoryUploader : BasePresenter<BaseView>() {

    companion object

    /**
     * Prevents overlapping retries: it is set to true just before the request and reset in the
     * observer callbacks.
     */
    private var uploading = false

    @JvmName("markUploading") fun setUploading(uploading: Boolean) {
        this.uploading = uploading
    }

    fun uploadFailedLearnHistory2(trackCreateCount: String) {
        Logger2.debug("TimerManager", "uploadFailedLearnHistory 进入")
        if (uploading) {
            return
        }
        val userId = AccountManager.getUserId()
        // The flag is checked before the list, so the JSON is read and parsed only when a failure
        // was recorded.
        if (!NetworkUtils.isConnected() || !SPUtils.getInstance(userId).getBoolean("courseUploadFailFlag", false)) {
            Logger2.debug("TimerManager", "uploadFailedLearnHistory 无网或无记录")
            return
        }
        val uploadFailList = SPUtils.getInstance(userId).getString("courseUploadFailList", "")
        if (TextUtils.isEmpty(uploadFailList)) {
            Logger2.debug("TimerManager", "uploadFailedLearnHistory 无记录")
            return
        }
        val failList = JSON.parseArray(uploadFailList, RequestTrackCreateBean::class.java)
        if (CommonUtils.isEmpty(failList)) {
            Logger2.debug("TimerManager", "uploadFailedLearnHistory 无记录")
            return
        }
        Logger2.warn("TimerManager", "!!!! uploadFailedLearnHistory !!!!")
        uploading = true
        val param = RequestTrackRetryBean(failList)
        // trackCreateCount is appended to the event name, so the attempt and its Fail event carry
        // the same suffix.
        StudyTracker.trackState("upLoadLearnHistory",
                "upLoadLearnHistoryRetry" + trackCreateCount,
                TraceLearnHistoryBean("track/trackRetry", JSON.toJSONString(param)))
        // userId was captured before the request, so the callbacks clear the store of the user who
        // started the retry.
        ApiClient.getApiService().retryTrack("track/trackRetry", param)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(object : BaseObserver<CommonBean>() {
                    override fun onSuccess(data: CommonBean) {
                        Logger2.info("TimerManager", "重试成功 uploadFailedLearnHistory(): onResponse()")
                        if (data.errCode == 0) {
                            SPUtils.getInstance(userId).put("courseUploadFailFlag", false)
                            SPUtils.getInstance(userId).put("courseUploadFailList", "")
                        } else {
                            // A nonzero errCode takes the failure path and leaves the flag and
                            // list stored for a later call. setUploading(false) below then resets
                            // the flag again.
                            onFailure(Throwable("errCode!=0"), "")
                        }
                        setUploading(false)
                    }

                    override fun onFailure(e: Throwable, errMessage: String) {
                        super.onFailure(e, errMessage)
                        Logger2.info("TimerManager", "重试失败 uploadFailedLearnHistory(): onFailure()")
                        setUploading(false)
                        StudyTracker.trackState("upLoadLearnHistory",
                                "upLoadLearnHistoryRetry" + trackCreateCount + "Fail",
                                TraceLearnHistoryBean("track/trackRetry", e.message + "," + JSON.toJSONString(param)))
                    }
                })
    }
}
