/*
 * Drives PermissionUtils.requestPermissions inside Robolectric activities. When every permission
 * is already granted, the action runs at once and no fragment is added under the "PermissionUtils"
 * tag. Otherwise that fragment starts the system's permission request. answer() then plays the
 * system's reply: it takes the started request intent and feeds a result back carrying the asked
 * names and one result code per name. The action runs only after a reply in which every permission
 * is granted, and the fragment is gone once the reply has been handled.
 */
package com.syritra.pandora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Must equal the tag PermissionUtils gives its request fragment, since every presence check
     * looks the fragment up by this string.
     */
    private static final String TAG = "PermissionUtils";

    @Test
    public void grantedPermissionsRunTheActionAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Granting through the application shadow makes the permission check report granted, so
        // the request path is skipped.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        // A one-element array gives the lambda a counter it can increment, because captured locals
        // must be effectively final.
        int[] runs = {0};
        PermissionUtils.requestPermissions(activity, () -> runs[0]++, STORAGE);
        assertEquals(1, runs[0]);
        assertNull(activity.getFragmentManager().findFragmentByTag(TAG));
    }

    @Test
    public void theActionRunsOnlyWhenTheUserGrantsEveryPermission() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] runs = {0};

        PermissionUtils.requestPermissions(activity, () -> runs[0]++, STORAGE);
        // The results line up with STORAGE by position: read is granted and write is denied, so
        // the action must not run.
        answer(activity, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertEquals(0, runs[0]);
        assertNull(activity.getFragmentManager().findFragmentByTag(TAG));

        // The system answers one request per screen at a time, so the next try uses a new screen.
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionUtils.requestPermissions(next, () -> runs[0]++, STORAGE);
        answer(next, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertEquals(1, runs[0]);
    }

    /**
     * Answers the last permission request the way the system's permission screen does, and returns
     * the permissions it asked for.
     */
    public static String[] answer(Activity activity, int... results) {
        // Commits the pending fragment transaction, so the request fragment can be found and its
        // permission request has been started.
        activity.getFragmentManager().executePendingTransactions();
        assertNotNull(activity.getFragmentManager().findFragmentByTag(TAG));
        // The platform sends a permission request as an activity started for result, so the shadow
        // hands back that intent.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] asked = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // The reply reuses the names and result extras of the request intent, the same way the
        // system's permission screen fills them.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // Lets the fragment's removal after the answer commit before callers check that the tag is
        // gone.
        activity.getFragmentManager().executePendingTransactions();
        return asked;
    }
}
