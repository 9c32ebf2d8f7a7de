/*
 * Records, scores and uploads a spoken word recording. Recording start and stop, and the recording
 * flag, are delegated to RecorderManager. requestRecordPermission asks for storage and microphone
 * access and initialises the recorder before running the caller's action. scoreVoice first asks
 * the server for an upload address and score coefficient for the voice id. It then posts the audio
 * file as multipart form data to that address, or to a fixed fallback when the lookup fails, and
 * reports the result through a callback as a Triple of status, note and score.
 */
package com.syritra.pandora.ui.course.word

import android.Manifest
import android.app.Activity
import com.blankj.utilcode.util.NetworkUtils
import com.syritra.pandora.AccountManager
import com.syritra.pandora.ApiClient
import com.syritra.pandora.BaseObserver
import io.reactivex.functions.Consumer
import com.syritra.pandora.Permission
import com.syritra.pandora.PermissionRequester
import me.alnerix.imaging.R
import com.syritra.pandora.StudyTracker
import com.syritra.pandora.ValueCallback2
import com.syritra.pandora.base.BaseApp
import com.syritra.pandora.base.ui.LifecycleProvider
import com.syritra.pandora.base.widget.DialogUtils
import com.syritra.pandora.bean.response.VoiceAddressResponse
import com.syritra.pandora.bean.track.TrackExceptionBean
import com.syritra.pandora.network.bean.CourseVoiceMarkBean
import com.syritra.pandora.utils.RecorderManager
import com.syritra.pandora.utils.RxUtils
import com.syritra.pandora.utils.ToastUtils
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class WordVoiceUploader {
    /**
     * 开始录音
     */
    fun startRecord() {
        RecorderManager.resetRecorder()
    }

    /**
     * 停止录音
     */
    fun stopRecord() {
        RecorderManager.stopRecording()
    }

    /**
     * 请求录音权限
     */
    fun requestRecordPermission(activity: Activity, runnable: Runnable?) {
        val requester = PermissionRequester(activity)
        // toList gathers the Permission emitted for each of the three requested names into one
        // list, so the outcome is decided once, after every answer is in.
        requester.requestEach(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
        ).toList().subscribe(Consumer<List<Permission>> { list ->
            val consumer = PermissionResultConsumer(runnable, activity)
            (list.firstOrNull { !it.granted } ?: list.firstOrNull())?.let { consumer.accept(it) }
        })
    }

    /**
     * 录音权限回调
     */
    class PermissionResultConsumer(
        private val runnable: Runnable?,
        private val activity: Activity
    ) :
        Consumer<Permission> {

        /**
         * Called once per request with the first denied permission, or a granted one when all
         * requested permissions are granted, so init and runnable run at most once.
         */
        override fun accept(permission: Permission) {
            if (permission.granted) {
                try {
                    // If init throws, the exception is only printed and the caller's runnable is
                    // skipped.
                    RecorderManager.getRecorder().init(BaseApp.getAppInstance(), false)
                    runnable?.run()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (permission.shouldShowRationale) {
                ToastUtils.showToastRes(R.string.permission_tips_audio)
            } else {
                DialogUtils.showPermissionDialog(
                    activity,
                    activity.getString(R.string.permission_tips_audio_setting)
                )
            }
        }
    }

    /**
     * callback : status(Boolean)  note(CharSequence)  score(Double)
     */
    fun scoreVoice(
        voiceId: String,
        text: String?,
        file: File,
        lifecycle: LifecycleProvider,
        callback: ValueCallback2<Triple<Boolean, CharSequence?, Double?>>?
    ) {

        //没有网的基础上
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showError("网络链接失败，请检查网络")
            callback?.onReceiveValue(Triple(false, null, null))
            return
        }

        // Looks up the upload address and score coefficient for this voiceId on the io-to-main
        // schedulers, bound to the lifecycle via bindUntilDestroy.
        val observable = ApiClient.getApiService().getVoiceAddress(voiceId)
            .compose(RxUtils.ioToMainTransformer())
        val lifecycleProvider = lifecycle.bindUntilDestroy<VoiceAddressResponse>()

        observable.compose(lifecycleProvider).subscribe(
            object : BaseObserver<VoiceAddressResponse>() {
                override fun onSuccess(response: VoiceAddressResponse) {

                    // A non-zero errCode is sent through onFailure, so it takes the same fallback
                    // path as a network error.
                    if (response.errCode != 0) {
                        onFailure(Throwable("error"), "")
                        return
                    }

                    uploadVoice(
                        response.address,
                        text,
                        response.scoreCoefficient,
                        file,
                        lifecycle,
                        callback
                    )
                }

                override fun onFailure(e: Throwable, message: String) {
                    super.onFailure(e, message)
                    // Fallback: the upload still goes ahead, to the relative path "asr2/scoreApp"
                    // with coefficient "1.6", so scoring is attempted even when the address lookup
                    // fails.
                    uploadVoice("asr2/scoreApp", text, "1.6", file, lifecycle, callback)
                }
            }
        )
    }

    private fun uploadVoice(
        url: String,
        text: String?,
        scoreCoefficient: String,
        file: File,
        lifecycle: LifecycleProvider,
        callback: ValueCallback2<Triple<Boolean, CharSequence?, Double?>>?
    ) {

        // Declared outside the try so the request below can use them; because the catch block
        // returns, both are definitely assigned after it.
        val requestMap: HashMap<String, RequestBody>
        val body: MultipartBody.Part

        try {
            // The audio goes in the "file" part under the file's own name. The text fields text,
            // uid, mode "E", ext "mp3" and scoreCoefficient follow, with a null text sent as "".
            val requestBody = createFileBody(MediaType.parse("application/otcet-stream"), file)
            body = MultipartBody.Part.createFormData("file", file.name, requestBody)
            requestMap = HashMap()

            val textBody = createTextBody(MediaType.parse("multipart/form-data"), text ?: "")
            requestMap["text"] = textBody!!

            val uidBody = createTextBody(MediaType.parse("multipart/form-data"), AccountManager.getUserId())
            requestMap["uid"] = uidBody!!

            val modeBody = createTextBody(MediaType.parse("multipart/form-data"), "E")
            requestMap["mode"] = modeBody!!

            val extBody = createTextBody(MediaType.parse("multipart/form-data"), "mp3")
            requestMap["ext"] = extBody!!

            val scoreCoefficientBody = createTextBody(MediaType.parse("multipart/form-data"), scoreCoefficient)
            requestMap["scoreCoefficient"] = scoreCoefficientBody!!

        } catch (e: Exception) {
            // Any exception while building the parts, including a null body hitting !!, ends the
            // upload before any request: the callback gets false, a toast is shown and an
            // exception event naming the url is tracked.
            callback?.onReceiveValue(Triple(false, null, null))
            ToastUtils.showToast("参数异常，上传失败")
            StudyTracker.trackState(
                "EXCEPTION ",
                "LearnData",
                TrackExceptionBean(
                    url + "录音上传失败",
                    e.message,
                    BaseApp.getApp().getString(R.string.track_exception_type_data)
                )
            )
            e.printStackTrace()
            return
        }

        // Posts the part and the field map to the address chosen by scoreVoice; results are
        // handled by ScoreUploadObserver.
        val observable = ApiClient.getApiService()
            .uploadVoiceMark(url, body, requestMap)
            .compose(RxUtils.ioToMainTransformer())
        val lifecycleProvider = lifecycle.bindUntilDestroy<CourseVoiceMarkBean>()

        observable.compose(lifecycleProvider)
            .subscribe(
                ScoreUploadObserver(
                    callback, url
                )
            )
    }

    /**
     * Turns the upload result into the callback Triple; the note element is null in both outcomes.
     */
    class ScoreUploadObserver(
        private val callback: ValueCallback2<Triple<Boolean, CharSequence?, Double?>>?,
        private val url: String
    ): BaseObserver<CourseVoiceMarkBean>() {

        override fun onSuccess(bean: CourseVoiceMarkBean) {
            // Success always reports true with the server's score, whatever that score is.
            callback?.onReceiveValue(Triple(true, null, bean.score))
        }

        override fun onFailure(e: Throwable, message: String) {
            super.onFailure(e, message)
            ToastUtils.showToastRes(R.string.word_record_upload_exception)
            callback?.onReceiveValue(Triple(false, null, null))
            // The tracked detail joins e.message and message; a null e.message becomes the text
            // "null" in the joined string.
            StudyTracker.trackState(
                "EXCEPTION ",
                "LearnData",
                TrackExceptionBean(
                    url + "录音上传失败",
                    e.message + message,
                    BaseApp.getApp().getString(R.string.track_exception_type_data)
                )
            )
        }

    }

    /**
     * Wraps RequestBody.create so every text field of the upload is built the same way.
     */
    fun createTextBody(mediaType: MediaType?, text: String): RequestBody? = RequestBody.create(mediaType, text)

    fun createFileBody(mediaType: MediaType?, file: File): RequestBody? = RequestBody.create(mediaType, file)

    fun isRecording(): Boolean = RecorderManager.isRecording()

    /**
     * Same value as isRecording(), offered as a property.
     */
    val recording: Boolean
        get() = isRecording()
}
