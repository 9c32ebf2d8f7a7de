package com.syritra.pandora;

import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * DataBindingUtil finds its bindings through the generated root mapper, which merges the app's
 * mapper and the base module's: a layout of each inflates to its binding class.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void aLayoutOfEachMapperInflatesToItsBinding() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.course_detail_activity, null, false)
                instanceof CourseDetailActivityBinding);
        assertTrue(DataBindingUtil.inflate(inflater, com.syritra.pandora.base.R.layout.base_dialog_loading, null, false)
                instanceof BaseDialogLoadingBinding);
    }
}
