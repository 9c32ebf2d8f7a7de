/*
 * Edits a note's rich-text body inside a WebView running the bundled index.html, then saves,
 * deletes or discards it on the server. As in the detail screen, loadCount holds back rendering
 * until both the page-ready callback and the note-detail response have arrived. Only then are the
 * body, a header built from the title extra and an optional image URL pushed into the page. The
 * two buttons do not read the editor directly: they call getContent, and the page answers through
 * EditJsBridge.emitContent, where exitRequested chooses between the exit check and saving.
 * Successful saves and deletions are posted on the event bus so NoteDetailActivity can refresh or
 * close.
 */
package com.syritra.pandora.ui.note;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;
import com.syritra.pandora.BaseObserver;
import com.syritra.pandora.ApiClient;
import com.syritra.pandora.ErrorMessageParser;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.R;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.VideoFragmentBinding;
import com.syritra.pandora.base.ui.BaseCompatActivity;
import com.syritra.pandora.base.widget.DialogUtils;
import com.syritra.pandora.base.widget.TouchFrameLayout;
import com.syritra.pandora.bean.event.NoteDeleteEvent;
import com.syritra.pandora.bean.event.NoteUpdateEvent;
import com.syritra.pandora.bean.request.NoteDeleteRequest;
import com.syritra.pandora.bean.request.NoteUploadRequest;
import com.syritra.pandora.bean.response.NoteDeleteResponse;
import com.syritra.pandora.bean.response.NoteDetailResponse;
import com.syritra.pandora.bean.response.NoteUploadResponse;
import com.syritra.pandora.bean.track.TrackStudyNoteBean;
import com.syritra.pandora.ui.market.WebViewHelper;
import com.syritra.pandora.utils.ActivityHelper;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.RxUtils;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.timer.TimerManager;

import java.util.HashMap;
import java.util.Locale;

import notchtools.geek.com.notchtools.NotchTools;

import org.greenrobot.eventbus.EventBus;

public class NoteEditActivity extends BaseCompatActivity implements TimerManager.PlaybackListener {

    private VideoFragmentBinding binding;
    private String channelId;
    private String channelName;
    private String practiceId;
    private String noteId;
    private String imageUrl;
    private String title;
    /**
     * Set only when the editor was opened from study, so it is null otherwise and onDestroy checks
     * for that.
     */
    private TouchFrameLayout touchLayout;
    private boolean fromStudy;
    /**
     * Marks that the next emitContent reply belongs to the exit path rather than the save button;
     * emitContent clears it.
     */
    private boolean exitRequested = false;
    private int loadCount = 0;
    /**
     * Body as loaded from the server and used as the baseline for detecting changes; it stays
     * empty when no note exists.
     */
    private String html = "";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.video_fragment);
        NotchTools.getFullScreenTools().b(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.retryLayout.getLayoutParams();
        // Pushes the retry area down by the status-bar height so it sits below the status bar.
        params.topMargin = ImmersionBar.getStatusBarHeight(this);
        binding.retryLayout.setLayoutParams(params);

        channelId = getIntent().getStringExtra("channelId");
        practiceId = getIntent().getStringExtra("practiceId");
        imageUrl = getIntent().getStringExtra("imageUrl");
        title = getIntent().getStringExtra("title");
        fromStudy = getIntent().getBooleanExtra("fromStudy", false);
        getIntent().getStringExtra("htmlData");

        initBase();
        // Registered so onPlay hides leftText and onDelayedPause shows it again; removed in
        // onDestroy.
        TimerManager.getInstance().setPlaybackListener(this);
        Log.e("TimerManagerinit", "初始化");
        if (fromStudy) {
            touchLayout = binding.subtitleLayout;
            touchLayout.setTouchEventEnable(true);
        }
        ActivityHelper.INSTANCE.attach(this);
        binding.tipView.setOnClickListener(v -> {
            // The flag must be set before requesting content, because the page's reply arrives
            // later and asynchronously through the bridge.
            exitRequested = true;
            requestContent();
        });
        binding.descriptionView.setOnClickListener(v -> requestContent());
        // Saving starts disabled and is enabled either when the page reports a change or after an
        // image has been inserted.
        setSaveEnabled(false);

        webView = binding.webView;
        setupWebView();
        webView.loadUrl("file:///android_asset/note/index.html");
        // Runs in parallel with the page load; renderIfReady waits for both.
        loadNoteDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // touchLayout exists only when fromStudy was true.
        if (touchLayout != null) touchLayout.destroy();
        TimerManager.getInstance().removePlaybackListener(this);
        WebViewHelper.destroyWebView(webView);
    }

    private void deleteNote() {
        ApiClient.getApiService().deleteNote(new NoteDeleteRequest(noteId))
                .compose(RxUtils.ioToMainTransformer())
                .compose(bindUntilDestroy())
                .subscribe(new BaseObserver<NoteDeleteResponse>() {
                    @Override
                    public void onSuccess(@NonNull NoteDeleteResponse response) {
                        if (response.getCode() == 200) {
                            // Posting the delete event lets an open detail screen for this note
                            // close itself.
                            EventBus.getDefault().post(new NoteDeleteEvent(noteId));
                            ToastUtils.showWarning("保存成功");
                            finish();
                        } else if (CommonUtils.isNotEmptyString(response.getMessage())) {
                            ToastUtils.showError(response.getMessage());
                        } else {
                            ToastUtils.showError("保存失败");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable throwable, @NonNull String msg) {
                        super.onFailure(throwable, msg);
                        ToastUtils.showError("网络异常");
                    }
                });
    }

    @Override
    public void onDelayedPause(boolean isPause) {
        binding.leftText.setVisibility(View.VISIBLE);
    }

    // The page answers through EditJsBridge.emitContent.
    private void requestContent() {
        webView.evaluateJavascript("PandoraJSBridge.callEvent('getContent')", value -> {
        });
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    private void loadNoteDetail() {
        ApiClient.getApiService()
                .getNoteDetail(channelId, practiceId)
                .compose(RxUtils.ioToMainTransformer())
                .compose(bindUntilDestroy())
                .subscribe(new BaseObserver<NoteDetailResponse>() {
                    @Override
                    public void onSuccess(@NonNull NoteDetailResponse response) {
                        handleResponse(response);
                    }

                    void handleResponse(@NonNull NoteDetailResponse response) {
                        if (response.getCode() == 200) {
                            loadCount++;
                            // html is reset before each load so an earlier value never survives a
                            // reply without a body.
                            html = "";
                            if (response.getData() != null && response.getData().getResult() != null) {
                                noteId = response.getData().getResult().get_id();
                                channelName = response.getData().getResult().getChannelName();
                                if (!TextUtils.isEmpty(response.getData().getResult().getHtml()))
                                    html = response.getData().getResult().getHtml();
                            }
                            renderIfReady();
                        } else if (response.getCode() == 404) {
                            loadCount++;
                            html = "";
                            renderIfReady();
                        } else {
                            // Any other code is reported as a failure, which shows an error and
                            // closes the editor.
                            onFailure(new Throwable("error"), ErrorMessageParser.parse(response.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable throwable, @NonNull String msg) {
                        super.onFailure(throwable, msg);
                        ToastUtils.showError("笔记加载失败");
                        finish();
                    }
                });
    }

    // Renders only after both the page and the note data have arrived.
    private void renderIfReady() {
        // Example: the response arrives first (1), then ready (2); rendering happens once and the
        // counter returns to 0.
        if (loadCount > 1) {
            loadCount = 0;
            renderHtml(html);
            renderHeader();
            if (CommonUtils.isNotEmptyString(imageUrl)) {
                // The image insert is queued on the view and then delayed 200 ms, so the setHTML
                // and setHeader scripts are issued before it; save is enabled only after the
                // insert.
                webView.post(() -> webView.postDelayed(() -> {
                    insertImage(imageUrl);
                    setSaveEnabled(true);
                }, 200));
            }
        }
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Uses the same name as the detail screen's bridge, so the page calls window.pandoraApp in
        // both screens.
        webView.addJavascriptInterface(new EditJsBridge(), "pandoraApp");
    }

    private void renderHeader() {
        // The header comes from the title extra, not from the server response, and splitTitle has
        // to return at least two entries.
        String[] lines = ErrorMessageParser.splitTitle(title);
        HashMap<String, String> params = new HashMap<>();
        params.put("title", lines[0]);
        params.put("content", lines[1]);
        String js = String.format(Locale.CHINA, "PandoraJSBridge.callEvent('setHeader', '%s')", escapeJs(JSON.toJSONString(params)));
        webView.evaluateJavascript(js, value -> {
        });
    }

    private void setSaveEnabled(boolean enabled) {
        binding.descriptionView.setEnabled(enabled);
        // Separate colour resources mark the enabled and disabled states of the save button.
        binding.descriptionView.setBackgroundColor(ContextCompat.getColor(activity, enabled ? R.color.color_2e2d8f : R.color.color_d1d0df));
    }

    private void insertImage(String url) {
        // The URL is escaped like any other text because it is placed in a single-quoted literal.
        String js = String.format(Locale.CHINA, "PandoraJSBridge.callEvent('insertImage', '%s')", escapeJs(url));
        webView.evaluateJavascript(js, value -> {
        });
    }

    private void saveNote(String content) {
        // Tracked on every save attempt, including the branches that only close the screen.
        StudyTracker.trackState("STUDY_RECORD", "saveNote", new TrackStudyNoteBean(channelName, title));
        // The order of checks matters. Example: html "" and content "" closes; html "<p>a</p>",
        // content "" and a known noteId deletes; content equal to html closes; anything else
        // uploads.
        if (TextUtils.isEmpty(html) && TextUtils.isEmpty(content)) {
            finish();
            return;
        }
        // Clearing an existing note deletes it.
        if (CommonUtils.isNotEmptyString(html) && TextUtils.isEmpty(content) && !TextUtils.isEmpty(noteId)) {
            deleteNote();
            return;
        }
        // If the body was cleared but no noteId is known, this comparison fails and the empty body
        // is uploaded.
        if (content.equals(html)) {
            finish();
            return;
        }
        uploadNote(channelId, practiceId, title, content);
    }

    private void renderHtml(String htmlContent) {
        String js = String.format(Locale.CHINA, "PandoraJSBridge.callEvent('setHTML', '%s')", escapeJs(htmlContent));
        webView.evaluateJavascript(js, value -> {
        });
    }

    void confirmExit(String content) {
        // Mirrors the first checks in saveNote: when there is nothing to lose, the screen closes
        // at once.
        if (TextUtils.isEmpty(html) && TextUtils.isEmpty(content)) {
            finish();
            return;
        }
        if (content.equals(html)) {
            finish();
            return;
        }
        // Only changed content brings up the confirmation; the final callback finishes the
        // activity, while the cancel side has no action and leaves the editor open.
        DialogUtils.showNoticeDialog(activity, null, "编辑内容将丢失，确定返回吗？", "取消", null, "确定", this::finish);
    }

    // Escapes text for use inside a single-quoted JavaScript string literal.
    private String escapeJs(String raw) {
        // Backslashes are doubled first so the ones added for quotes and line breaks are not
        // doubled again; a null argument throws NullPointerException.
        return raw.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\r", "\\r").replace("\n", "\\n");
    }

    @Override
    public void onPlay(boolean isPlay) {
        binding.leftText.setVisibility(View.GONE);
    }

    class EditJsBridge {
        @JavascriptInterface
        public void contentChanged(String payload) {
            // Any change report enables save, and nothing in this class disables it afterwards.
            runOnUiThread(() -> setSaveEnabled(true));
        }

        @JavascriptInterface
        public void emitContent(String html) {
            runOnUiThread(() -> {
                if (exitRequested) {
                    // The flag is cleared before acting so a later save-button reply is not taken
                    // for an exit.
                    exitRequested = false;
                    confirmExit(html);
                } else {
                    saveNote(html);
                }
            });
        }

        @JavascriptInterface
        public void ready(String payload) {
            Logger2.log("ready");
            // Unlike the detail screen, the header is sent only through renderIfReady.
            runOnUiThread(() -> {
                loadCount++;
                renderIfReady();
            });
        }
    }

    /**
     * Opens the editor with an image URL to insert and study mode on, as NotePicPresenter does
     * after an upload.
     */
    public static void startWithImage(Context context, String channelId, String practiceId, String title, String imageUrl) {
        startWithOptions(context, channelId, practiceId, title, imageUrl, "", true);
    }

    public static void startWithOptions(Context context, String channelId, String practiceId, String title, String imageUrl, String htmlData, boolean fromStudy) {
        Intent intent = new Intent(context, NoteEditActivity.class);
        intent.putExtra("channelId", channelId);
        intent.putExtra("practiceId", practiceId);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("title", title);
        intent.putExtra("fromStudy", fromStudy);
        intent.putExtra("htmlData", htmlData);
        // From an Activity the editor is started for a result with request code 999; other
        // contexts start it plainly and get no result back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 999);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Plain editing with no image and study mode off, as opened from the detail screen.
     */
    public static void startBasic(Context context, String channelId, String practiceId, String title) {
        startWithOptions(context, channelId, practiceId, title, "", "", false);
    }

    /**
     * The html parameter shadows the field, so the update event carries the newly saved body,
     * which the detail screen renders directly.
     */
    private void uploadNote(String channelId, String practiceId, String title, String html) {
        ApiClient.getApiService().uploadNote(new NoteUploadRequest(channelId, practiceId, html, title))
                .compose(bindUntilDestroy())
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new BaseObserver<NoteUploadResponse>(asLoadingView()) {
                    @Override
                    public void onSuccess(@NonNull NoteUploadResponse response) {
                        if (response.getCode() == 200) {
                            ToastUtils.showWarning("保存成功");
                            // noteId is whatever the load returned; for a note first created here
                            // it is still unset.
                            EventBus.getDefault().post(new NoteUpdateEvent(noteId, html));
                            finish();
                        } else if (CommonUtils.isNotEmptyString(response.getMessage())) {
                            ToastUtils.showError(response.getMessage());
                        } else {
                            ToastUtils.showError("保存失败");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable throwable, @NonNull String msg) {
                        super.onFailure(throwable, msg);
                        ToastUtils.showError("网络异常");
                    }
                });
    }
}
