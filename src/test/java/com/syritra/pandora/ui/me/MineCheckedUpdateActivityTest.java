/*
 * Drives the app update flow end to end. A signed-in settings screen finds a newer version, the
 * update screen downloads the package through DownloadService, and a later tap hands the file to
 * the package installer. A second test marks the installed build as current and expects a toast
 * instead of the update screen.
 */
package com.syritra.pandora.ui.me;

import static com.syritra.pandora.ui.login.LoginSteps.next;
import static com.syritra.pandora.ui.login.LoginSteps.tap;
import static com.syritra.pandora.ui.login.LoginSteps.toast;
import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syritra.pandora.R;
import com.syritra.pandora.utils.upgrade.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MineCheckedUpdateActivityTest {

    @Test
    public void newerVersionIsDownloadedFromTheServerAndHandedToTheInstaller() {
        MineSettingActivity settings = MineSettingActivityTest.openSettings("13800001431");
        Application app = RuntimeEnvironment.getApplication();
        // The download writes the package to storage, so both storage permissions are granted
        // before anything can start it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The system's side of bindService: the service's own binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
        // The version row is tapped only after the new-version marker becomes visible, that is,
        // once the server's version check has answered.
        until(() -> settings.findViewById(R.id.tv_has_new_version).getVisibility() == View.VISIBLE);
        tap(settings, R.id.ll_version);
        MineCheckedUpdateActivity screen = next(MineCheckedUpdateActivity.class);
        TextView button = screen.findViewById(R.id.btn_update);
        assertEquals("更新到 1.7.0", button.getText().toString());
        assertEquals("1. 新增单词拼写\n2. 修复已知问题", ((TextView) screen.findViewById(R.id.tv_statement)).getText().toString());

        tap(screen, R.id.btn_update);
        // The downloaded file is expected at cache/upgrade/<version>.apk, here 1.7.0 to match the
        // button text checked above.
        File apk = new File(app.getCacheDir(), "upgrade/1.7.0.apk");
        until(apk::exists);
        // Once the download has finished, the button hands the file to the package installer.
        // (The home tab's popups, started meanwhile, are passed over.)
        Intent[] found = {null};
        // A one-slot array holds the match because the lambda can only capture effectively final
        // locals. Each pass clicks again, drains every started intent and keeps the last
        // ACTION_VIEW one, so other activities started meanwhile never end the wait.
        until(() -> {
            button.performClick();
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                found[0] = Intent.ACTION_VIEW.equals(i.getAction()) ? i : found[0];
            }
            return found[0] != null;
        });
        Intent install = found[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.syritra.pandora.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void theLatestVersionInstalledShowsTheLatestMessage() {
        // Setting the installed versionCode to 170 before settings opens makes the version check
        // find nothing newer, so tapping the row shows a toast instead of opening the update
        // screen.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 170;
        MineSettingActivity settings = MineSettingActivityTest.openSettings("13800001432");
        tap(settings, R.id.ll_version);
        assertEquals("已是最新版本", toast());
    }
}
