/*
 * Checks two DialogUtils helpers under Robolectric. showNoticeDialog shows a content text with two
 * buttons: the confirm button runs only its own callback and closes the dialog, and the close icon
 * closes it without running either callback. showSingleButtonDialog returns the dialog it shows
 * and closes on its button. It returns null instead of showing anything when the activity is
 * finishing or is null.
 */
package com.syritra.pandora.base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.syritra.pandora.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    @Test
    public void noticeDialogRunsOnlyTheChosenButtonAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();

        // Each button label is passed right before the callback it runs. The list records which
        // callbacks fired and in what order.
        DialogUtils.showNoticeDialog(activity, "退出学习", "确定要退出吗？", "再想想",
                () -> calls.add("cancel"), "退出", () -> calls.add("confirm"));
        // The helper's return value is not used, so the shown dialog is fetched through
        // Robolectric's record of the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定要退出吗？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("退出", ((TextView) dialog.findViewById(R.id.tv_sure)).getText().toString());

        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(dialog.isShowing());
        // Exactly one call was recorded: the cancel callback did not run.
        assertEquals(1, calls.size());
        assertEquals("confirm", calls.get(0));

        // The close icon shuts the dialog without running either callback.
        DialogUtils.showNoticeDialog(activity, null, "内容", null, () -> calls.add("cancel"), null, () -> calls.add("confirm"));
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.iv_close).performClick();
        assertFalse(second.isShowing());
        assertEquals(1, calls.size());
    }

    @Test
    public void singleButtonDialogIsNotShownForAFinishingActivity() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // A null callback is allowed; the button still closes the dialog.
        Dialog shown = DialogUtils.showSingleButtonDialog(controller.get(), "提示", "已保存", "好的", null);
        assertTrue(shown.isShowing());
        shown.findViewById(R.id.tv_sure).performClick();
        assertFalse(shown.isShowing());

        controller.get().finish();
        // A finishing activity gets no dialog: the helper returns null.
        assertNull(DialogUtils.showSingleButtonDialog(controller.get(), "提示", "已保存", "好的", null));
        // A null activity also returns null rather than throwing.
        assertNull(DialogUtils.showSingleButtonDialog(null, "提示", "已保存", "好的", null));
    }
}
