/*
 * Shows one saved note read-only in a WebView that loads a bundled detail.html page and fills it
 * by running PandoraJSBridge.callEvent scripts. Two separate arrivals must meet before anything is
 * drawn: the page signals readiness through the pandoraApp bridge, and the note-detail request
 * returns. Each arrival bumps loadCount, and renderIfReady pushes the body, header and time once
 * both have come. The toolbar action opens NoteEditActivity, and event-bus events from that editor
 * keep this screen in step: an update for this note re-renders the body, and a delete closes the
 * screen.
 */
package com.syritra.pandora.ui.note;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.syritra.pandora.BaseObserver;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.ApiClient;
import com.syritra.pandora.ErrorMessageParser;
import com.syritra.pandora.R;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.ToolbarWebBinding;
import com.syritra.pandora.base.ui.BaseCompatActivity;
import com.syritra.pandora.bean.event.NoteDeleteEvent;
import com.syritra.pandora.bean.event.NoteUpdateEvent;
import com.syritra.pandora.bean.response.NoteDetailResponse;
import com.syritra.pandora.bean.track.TrackStudyNoteBean;
import com.syritra.pandora.ui.market.WebViewHelper;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.RxUtils;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.timer.TimerManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoteDetailActivity extends BaseCompatActivity implements TimerManager.PlaybackListener {

    /**
     * Counts arrivals of the page-ready signal and the note response; renderIfReady renders when
     * it reaches 2 and then resets it to 0.
     */
    private int loadCount = 0;
    private String channelId;
    private String channelName;
    private String practiceId;
    private String noteId;
    private ToolbarWebBinding binding;
    /**
     * Starts empty so the edit action does nothing until a non-empty body has arrived.
     */
    private String html = "";
    /**
     * Last-update timestamp from the server, passed to the page as-is by renderTime.
     */
    private long updateTime;
    private String noteName;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.note_activity_detail);
        initBase();

        channelId = getIntent().getStringExtra("channelId");
        practiceId = getIntent().getStringExtra("practiceId");

        binding.toolbar.setTitleText("笔记详情");
        binding.toolbar.setConfirmIconRes(R.drawable.note_edit_icon);
        // Editing is offered only once a non-empty body has loaded; a 404 reply leaves html empty,
        // so the button then does nothing.
        binding.toolbar.setOnConfirmClickListener((View v) -> {
            if (!TextUtils.isEmpty(html)) {
                NoteEditActivity.startBasic(activity, channelId, practiceId, noteName);
            }
        });

        webView = binding.webView;
        // Settings and the bridge are installed before loadUrl so the page can reach pandoraApp as
        // soon as its scripts run.
        setupWebView();
        webView.loadUrl("file:///android_asset/note/detail.html");
        // Despite its name, this starts the note-detail request; it runs in parallel with the page
        // load, and whichever finishes second triggers rendering.
        getLoadingDialog();
        // Registered last and removed in onDestroy; both handlers below compare against noteId,
        // which stays null until the response sets it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        WebViewHelper.destroyWebView(webView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteDeleteEvent event) {
        // Closes the screen when this note was deleted elsewhere, such as by NoteEditActivity.
        if (TextUtils.equals(noteId, event.id)) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteUpdateEvent event) {
        if (TextUtils.equals(noteId, event.id)) {
            // Takes the edited body straight from the event and re-renders only the body; header
            // and time keep their loaded values.
            html = event.content;
            renderHtml();
        }
    }

    private void getLoadingDialog() {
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
                        // A 404 is handled like success, meaning no note exists yet; it still
                        // counts as an arrival so the page is not left waiting.
                        if (response.getCode() == 200 || response.getCode() == 404) {
                            loadCount++;
                            if (response.getData() != null && response.getData().getResult() != null) {
                                // A blank body never overwrites html, so a body set earlier
                                // survives.
                                if (CommonUtils.isNotEmptyString(response.getData().getResult().getHtml()))
                                    html = response.getData().getResult().getHtml();
                                updateTime = response.getData().getResult().getUpdateTime();
                                noteName = response.getData().getResult().getName();
                                noteId = response.getData().getResult().get_id();
                                channelName = response.getData().getResult().getChannelName();
                                // Tracking runs only when a result object came back.
                                StudyTracker.trackState("reviewPart", "initNoteDetail", new TrackStudyNoteBean(channelName, noteName));
                            }
                            renderIfReady();
                        } else {
                            // Any other code goes through onFailure, which shows an error and
                            // closes the screen.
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
        // Example: ready arrives first (loadCount 1, nothing happens), then the response makes it
        // 2, so all three parts render and the counter returns to 0.
        if (loadCount > 1) {
            loadCount = 0;
            renderHtml();
            renderHeader();
            renderTime();
        }
    }

    private void renderHtml() {
        // The body is embedded in a single-quoted JavaScript literal, so escapeJs must run on it
        // to keep quotes and line breaks from ending the literal early.
        String js = String.format(Locale.CHINA, "PandoraJSBridge.callEvent('setHTML', '%s')", escapeJs(html));
        webView.evaluateJavascript(js, value -> {
        });
    }

    private void renderHeader() {
        // Both indexes are read, so splitTitle has to return at least two entries.
        String[] lines = ErrorMessageParser.splitTitle(noteName);
        HashMap<String, String> params = new HashMap<>();
        params.put("title", lines[0]);
        params.put("content", lines[1]);
        // The map is serialised to JSON first and then escaped, because the JSON's double quotes
        // and any quotes in the title sit inside a single-quoted literal.
        String js = String.format(Locale.CHINA, "PandoraJSBridge.callEvent('setHeader', '%s')", escapeJs(JSON.toJSONString(params)));
        webView.evaluateJavascript(js, value -> {
        });
    }

    private void renderTime() {
        Map<String, Long> timeMap = new HashMap<>();
        timeMap.put("timestamp", updateTime);
        // No escaping is applied here: the JSON holds only the fixed key and a number, for example
        // {"timestamp":1500}.
        String js = String.format(Locale.CHINA, "PandoraJSBridge.callEvent('setTime', '%s')", JSON.toJSONString(timeMap));
        webView.evaluateJavascript(js, value -> {
        });
    }

    @Override
    public void onPlay(boolean isPlay) {

    }

    @Override
    public void onDelayedPause(boolean isPause) {
    }

    // Escapes text for use inside a single-quoted JavaScript string literal.
    private String escapeJs(String raw) {
        // Backslashes are doubled first; doing that later would also double the backslashes just
        // added for quotes. Example: it's becomes it\'s. A null argument throws
        // NullPointerException.
        return raw.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript and file access let the bundled asset page run, while file URLs are still
        // denied access to other files and origins.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Exposed to page scripts as window.pandoraApp; only methods marked @JavascriptInterface
        // are callable from there.
        webView.addJavascriptInterface(new DetailJsBridge(), "pandoraApp");
    }

    /**
     * Passes only the two ids that onCreate reads back; the screen then fetches the note itself.
     */
    public static void start(Context context, String channelId, String practiceId) {
        Intent intent = new Intent(context, NoteDetailActivity.class);
        intent.putExtra("channelId", channelId);
        intent.putExtra("practiceId", practiceId);
        context.startActivity(intent);
    }

    /**
     * Bridge calls arrive on a WebView background thread, so each one moves its work to the UI
     * thread before touching fields or the view.
     */
    class DetailJsBridge {
        @JavascriptInterface
        public void ready(String payload) {
            Logger2.log("ready");
            runOnUiThread(() -> {
                loadCount++;
                // The header is sent as soon as the page is ready, possibly before the note has
                // loaded, and is sent again by renderIfReady once both have arrived.
                renderHeader();
                renderIfReady();
            });
        }
    }
}
