/*
 * Replaces the image editor library's text dialog (me.alnerix.imaging.IMGTextEditDialog), written from
 * its callers: ToolsLayout keeps the static selectedColor in step with the tool bar; the dialog types
 * in that colour, posts TextVerifyEvent and hands the text to the editor once TextVerifyFinishEvent says
 * it passed the server's check.
 */
package me.alnerix.imaging;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.alnerix.imaging.event.TextVerifyEvent;
import me.alnerix.imaging.event.TextVerifyFinishEvent;

public class IMGTextEditDialog extends Dialog {

    public static int selectedColor = 0xFFE75E58;

    public interface Callback {
        void onText(String text);
    }

    private final Callback callback;
    private final EditText editText;

    public IMGTextEditDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth((int) (270 * context.getResources().getDisplayMetrics().density));
        editText = new EditText(context);
        editText.setTextColor(selectedColor);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> EventBus.getDefault().post(new TextVerifyEvent(editText.getText().toString().trim())));
        root.addView(editText);
        root.addView(ok);
        setContentView(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextVerifyFinishEvent event) {
        if (!event.success) {
            return;
        }
        if (event.text != null && !event.text.isEmpty()) {
            callback.onText(event.text);
        }
        dismiss();
    }
}
