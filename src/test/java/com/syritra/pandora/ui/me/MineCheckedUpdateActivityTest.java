package com.syritra.pandora.ui.me;

import static com.syritra.pandora.ui.login.LoginSteps.next;
import static com.syritra.pandora.ui.login.LoginSteps.tap;
import static com.syritra.pandora.ui.login.LoginSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.syritra.pandora.ApiClient;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.LocalServer;
import com.syritra.pandora.LocalServer.Result;
import com.syritra.pandora.R;
import com.syritra.pandora.network.bean.ResponseUpgradeAPPBean;
import com.syritra.pandora.utils.AppInfoUtils;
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
        LocalServer.use();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The system's side of bindService: the service's own binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
        // The settings screen's check, then its tap on the update row.
        Result<ResponseUpgradeAPPBean> check = new Result<>();
        ApiRequests.subscribeWithLifecycle(ApiClient.getApiService().checkUpgrade(AppInfoUtils.getVersionCode()), null, check);
        assertTrue(check.await().response.isUpdate());
        MineCheckedUpdateActivity.start(Robolectric.setupActivity(android.app.Activity.class), check.response.getVersionMange());
        MineCheckedUpdateActivity screen = next(MineCheckedUpdateActivity.class);
        TextView button = screen.findViewById(R.id.btn_update);
        assertEquals("更新到 1.7.0", button.getText().toString());
        assertEquals("1. 新增单词拼写\n2. 修复已知问题", ((TextView) screen.findViewById(R.id.tv_statement)).getText().toString());

        tap(screen, R.id.btn_update);
        File apk = new File(app.getCacheDir(), "upgrade/1.7.0.apk");
        until(apk::exists);
        // Once the download has finished, the button hands the file to the package installer.
        until(() -> {
            button.performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.syritra.pandora.fileprovider", install.getData().getAuthority());
    }
}
