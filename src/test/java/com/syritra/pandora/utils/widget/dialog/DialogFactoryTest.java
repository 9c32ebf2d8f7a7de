/*
 * Shows the wheel dialog twice from a Robolectric activity. With a default index of 3 for a
 * three-item list, no dialog appears. With index 1 the wheel starts on row 1; after it is moved to
 * row 2, the finish button reports 2 to the callback and dismisses the dialog.
 */
package com.syritra.pandora.utils.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;

import com.syritra.pandora.R;
import com.syritra.pandora.utils.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DialogFactoryTest {

    @Test
    public void wheelDialogReportsTheChosenRowAndIgnoresAnOutOfRangeDefault() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> courses = Arrays.asList("英语口语 第1期", "英语口语 第2期", "英语口语 第3期");
        // -1 means no row has been reported yet.
        AtomicInteger chosen = new AtomicInteger(-1);

        DialogFactory.showWheelDialog(activity, courses, 3, 3, null, chosen::set);
        // No dialog has been shown earlier in this test, so a null latest dialog means the
        // out-of-range call showed nothing.
        assertNull(ShadowDialog.getLatestDialog());

        DialogFactory.showWheelDialog(activity, courses, 3, 1, null, chosen::set);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.wheelView);
        assertEquals(1, wheel.getCurrentItem());
        // The row is set directly rather than by dragging, so only the finish button's reporting
        // is under test.
        wheel.setCurrentItem(2);
        dialog.findViewById(R.id.finishTv).performClick();
        assertEquals(2, chosen.get());
        assertFalse(dialog.isShowing());
    }
}
