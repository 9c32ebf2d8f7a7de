package com.syritra.pandora;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.syritra.pandora.base.ui.BasePresenter;

/**
 * The dialogue topic's hint footer: shows a line's hint text, and a tap on it hands the line's
 * voice to the callback. While paused (a voice is playing) taps are ignored.
 */
public class DialoguePresenter extends BasePresenter<DialogueView> {

    private boolean paused;

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void showHint(TextView textView, String hint, final String voice, final ValueCallback2<String> callback) {
        if (textView == null) {
            return;
        }
        SpannableString text = new SpannableString(hint == null ? "" : hint);
        if (!TextUtils.isEmpty(voice)) {
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!paused) {
                        callback.onReceiveValue(voice);
                    }
                }
            }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
    }
}
