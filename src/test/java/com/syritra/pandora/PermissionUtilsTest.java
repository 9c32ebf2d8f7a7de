package com.syritra.pandora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String TAG = "PermissionUtils";

    @Test
    public void grantedPermissionsRunTheActionAtOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        int[] runs = {0};
        PermissionUtils.requestPermissions(activity, () -> runs[0]++, STORAGE);
        assertEquals(1, runs[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(TAG));
    }

    @Test
    public void theActionRunsOnlyWhenTheUserGrantsEveryPermission() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] runs = {0};

        PermissionUtils.requestPermissions(activity, () -> runs[0]++, STORAGE);
        answer(activity, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertEquals(0, runs[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(TAG));

        // The system answers one request per screen at a time, so the next try uses a new screen.
        FragmentActivity next = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionUtils.requestPermissions(next, () -> runs[0]++, STORAGE);
        answer(next, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertEquals(1, runs[0]);
    }

    /** Answers the last permission dialog the way the system does, through the activity. */
    private static void answer(FragmentActivity activity, int... results) {
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(TAG));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        activity.getSupportFragmentManager().executePendingTransactions();
    }
}
