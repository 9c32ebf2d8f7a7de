/*
 * Uploads an edited picture and checks text for the note feature, driven by event-bus events from
 * the imaging module while a view is attached. A saved-image event leads to a multipart upload,
 * and the URL the server returns opens NoteEditActivity with that image. A text-verify event is
 * sent to the server for checking. Each outcome that reaches the observer is reported back as a
 * finish event, posted from a main-thread Handler 200 ms later. setPracticeInfo must be called
 * first, since the upload parts, tracking and editor launch read the ids and names it stores.
 */
package com.syritra.pandora.ui.note;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.syritra.pandora.BaseObserver;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ApiClient;
import com.syritra.pandora.ErrorMessageParser;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.base.extension.EventBusKt;
import com.syritra.pandora.base.ui.BasePresenter;
import com.syritra.pandora.bean.PracticeInfoBean;
import com.syritra.pandora.bean.request.TextVerifyRequest;
import com.syritra.pandora.bean.response.NoteImageUploadResponse;
import com.syritra.pandora.bean.response.TextVerifyResponse;
import com.syritra.pandora.bean.track.TrackStudyNoteBean;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.RxUtils;
import com.syritra.pandora.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.alnerix.imaging.event.ImageSaveFinishEvent;
import me.alnerix.imaging.event.ImageUploadFinishEvent;
import me.alnerix.imaging.event.TextVerifyEvent;
import me.alnerix.imaging.event.TextVerifyFinishEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotePicPresenter extends BasePresenter<NoteEditView> {

    private String channelId;
    private String channelName;
    private String practiceId;
    private String practiceName;
    /**
     * Bound to the main looper so the delayed result events are posted from the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private void uploadImage(String imagePath) {
        File imageFile = new File(imagePath);
        // A missing file ends the flow early but still posts a failed finish event, so whoever
        // waits on it gets an answer.
        if (!imageFile.exists()) {
            ToastUtils.showError("图片不存在上传失败");
            mainHandler.postDelayed(() -> EventBus.getDefault().post(new ImageUploadFinishEvent(false)), 200);
            return;
        }

        Map<String, RequestBody> requestBody = new HashMap<>();
        RequestBody fileRequestBody = filePart(imageFile, MediaType.parse("image/*"));
        // Text parts carry the practice ids and the current user id as plain form fields.
        requestBody.put("channelId", textPart(channelId, MediaType.parse("multipart/form-data")));
        requestBody.put("practiceId", textPart(practiceId, MediaType.parse("multipart/form-data")));
        requestBody.put("userId", textPart(AccountManager.getUserId(), MediaType.parse("multipart/form-data")));
        // The part name carries the file name along with it.
        String formFieldName = "file\"; filename=\"" + imageFile.getName();
        requestBody.put(formFieldName, fileRequestBody);

        ApiClient.getApiService().uploadNoteImage(requestBody)
                .compose(RxUtils.ioToMainTransformer())
                .compose(view.bindUntilDestroy())
                .subscribe(new BaseObserver<NoteImageUploadResponse>() {
                    @Override
                    public void onSuccess(@NonNull NoteImageUploadResponse response) {
                        // Success needs code 200 and a non-empty URL; anything else is routed to
                        // onFailure and reported as a failed upload.
                        if (response.getCode() == 200 && response.getData() != null &&
                                CommonUtils.isNotEmptyString(response.getData().getResult())) {
                            // The finish event is posted 200 ms later, while the editor is opened
                            // right away.
                            mainHandler.postDelayed(() -> EventBus.getDefault().post(new ImageUploadFinishEvent(true)), 200);
                            trackAndOpenNoteEdit(response.getData().getResult());
                        } else {
                            onFailure(new Throwable("error"), ErrorMessageParser.parse(response.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable throwable, @NonNull String msg) {
                        super.onFailure(throwable, msg);
                        ToastUtils.showError("图片上传失败");
                        // Both network errors and rejected responses end here and post a failed
                        // finish event.
                        mainHandler.postDelayed(() -> EventBus.getDefault().post(new ImageUploadFinishEvent(false)), 200);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageSaveFinishEvent event) {
        // Events without a file path are ignored and post no finish event.
        if (TextUtils.isEmpty(event.getFilePath())) return;
        uploadImage(event.getFilePath());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextVerifyEvent event) {
        // Empty text needs no server check and is reported as passed.
        if (TextUtils.isEmpty(event.text)) {
            mainHandler.postDelayed(() -> EventBus.getDefault().post(new TextVerifyFinishEvent(true, event.text)), 200);
            return;
        }
        ApiClient.getApiService().verifyText(new TextVerifyRequest(event.text))
                .compose(RxUtils.ioToMainTransformer())
                .compose(view.bindUntilDestroy())
                .subscribe(new BaseObserver<TextVerifyResponse>() {
                    @Override
                    public void onSuccess(@NonNull TextVerifyResponse response) {
                        if (response.getCode() == 200) {
                            LogUtils.e("event post -> TextVerifyFinishEvent 200");
                            mainHandler.postDelayed(() -> EventBus.getDefault()
                                    .post(new TextVerifyFinishEvent(true, event.text)), 200);
                        } else {
                            if (CommonUtils.isNotEmptyString(response.getMessage())) {
                                ToastUtils.showError(response.getMessage());
                            }
                            // The raw server message becomes the Throwable message, so the failed
                            // finish event carries it to the subscriber.
                            onFailure(new Throwable(response.getMessage()), ErrorMessageParser.parse(response.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable throwable, @NonNull String msg) {
                        super.onFailure(throwable, msg);
                        // For network errors the event carries the exception's own message
                        // instead.
                        mainHandler.postDelayed(() -> EventBus.getDefault()
                                .post(new TextVerifyFinishEvent(false, throwable.getMessage())), 200);
                    }
                });
    }

    /**
     * Copies the four ids and names used by uploads, tracking and the editor launch; nothing else
     * in this class sets them.
     */
    public void setPracticeInfo(PracticeInfoBean practiceInfoBean) {
        this.channelId = practiceInfoBean.getChannelId();
        this.channelName = practiceInfoBean.getChannelName();
        this.practiceId = practiceInfoBean.getPracticeId();
        this.practiceName = practiceInfoBean.getPracticeName();
    }

    @Override
    public void attachView(NoteEditView view) {
        super.attachView(view);
        // Subscriptions exist only between attach and detach, so events posted outside that window
        // are not handled here.
        EventBusKt.register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBusKt.unregister(this);
    }

    private RequestBody textPart(String text, MediaType mediaType) {
        return RequestBody.create(mediaType, text);
    }

    private RequestBody filePart(File file, MediaType mediaType) {
        return RequestBody.create(mediaType, file);
    }

    private void trackAndOpenNoteEdit(String imageUrl) {
        StudyTracker.trackState("STUDY_RECORD", "clickPicNote", new TrackStudyNoteBean(channelName, practiceName));
        // practiceName becomes the editor's title extra, and startWithImage opens the editor in
        // study mode with the uploaded URL to insert.
        NoteEditActivity.startWithImage(getContext(), channelId, practiceId, practiceName, imageUrl);
    }
}
