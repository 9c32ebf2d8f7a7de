/*
 * Shows an upgrade dialog for a version record passed in the launching intent, downloads the
 * package through DownloadService once storage permission is granted, and hands the downloaded
 * archive to the system installer. The upgrade button moves through states by having its click
 * listener replaced. requestDownload clears it, progress callbacks make it show a "downloading"
 * toast, errors restore the download action, and completion binds it to installUpgrade. apkFile is
 * set only in onDownloaded, so installation depends on a finished download. A record flagged as
 * forced hides the close button and ignores back presses and taps outside the dialog.
 */
package com.syritra.pandora.utils.upgrade;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.syritra.pandora.App;
import com.syritra.pandora.R;
import com.syritra.pandora.UpgradeActivityBinding;
import com.syritra.pandora.base.extension.ContextExtKt;
import com.syritra.pandora.network.bean.ResponseUpgradeAPPBean;
import com.syritra.pandora.utils.ToastUtils;

import java.io.File;
import java.io.Serializable;

public class SelfUpgradeActivity extends Activity {


    protected UpgradeActivityBinding binding;
    /**
     * Set from the download callback's onDownloaded; it stays null until a download completes.
     */
    private File apkFile;
    public ResponseUpgradeAPPBean.VersionMangeBean upgradeInfo;
    private ImmersionBar immersionBar;

    /**
     * Outside taps dismiss only for non-forced upgrades. The close button's listener is attached
     * either way but is hidden when forced, so it cannot be tapped.
     */
    private void setupViews() {
        if (!upgradeInfo.isIsForce()) {
            binding.outsideView.setOnClickListener(view -> finish());
        }
        binding.closeButton.setVisibility(upgradeInfo.isIsForce() ? View.GONE : View.VISIBLE);
        binding.statementText.setText(upgradeInfo.getStatement());
        binding.upgradeButton.setOnClickListener(view -> requestDownload());
        binding.closeButton.setOnClickListener(view -> finish());

    }

    /**
     * When the archive fails the checks in createInstallIntent, no installer is started. The bar
     * is filled and the button is relabelled and rebound so that the next tap downloads again.
     */
    private void installUpgrade() {
        Intent intent = createInstallIntent();
        if (intent != null) {
            try {
                // Exceptions from starting the installer are only printed, and the dialog stays
                // open.
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.progressBar.setProgress(100);
            binding.upgradeButton.setTextColor(getResources().getColor(R.color.red));
            binding.upgradeButton.setText(getString(R.string.startInstall));
            binding.upgradeButton.setOnClickListener(view -> requestDownload());
        }
    }

    @Override
    public void onBackPressed() {
        // A forced upgrade swallows the back press so the dialog cannot be dismissed. A null
        // record falls through to normal handling.
        if (upgradeInfo != null && upgradeInfo.isIsForce()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.common_dialog_upgrade);
        // The extra key must match the one written by start. A missing record closes the activity
        // before any view is wired.
        upgradeInfo = (ResponseUpgradeAPPBean.VersionMangeBean) getIntent().getSerializableExtra("upgradeInfo");
        if (upgradeInfo == null) {
            finish();
            return;
        } else {
            upgradeInfo.getApkFileUrl();
        }


        setupViews();
        //透明状态栏+状态栏字体颜色
        immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar().statusBarDarkFont(false).init();
    }

    @Override
    protected void onDestroy() {
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        super.onDestroy();
    }

    /**
     * Returns an install intent only if the archive parses, has this app's package name and has a
     * version code above 163; otherwise it returns null.
     */
    private Intent createInstallIntent() {
        PackageInfo packageInfo = getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), 0);
        if (packageInfo != null && TextUtils.equals(packageInfo.packageName, getPackageName()) &&
                packageInfo.versionCode > 163) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(this, "com.syritra.pandora.fileprovider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 给安装程序读取权限
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                Uri uri = Uri.fromFile(apkFile);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            }
            return intent;
        }
        return null;
    }


    /**
     * Starts the dialog with NEW_TASK-free launching, so the context passed should be able to
     * start activities directly.
     */
    public static void start(Context context, Serializable versionManageVO) {
        Intent intent = new Intent(context, SelfUpgradeActivity.class);
        intent.putExtra("upgradeInfo", versionManageVO);
        context.startActivity(intent);
    }

    private void startDownload() {
        DownloadService.bind(App.getContext(), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ((DownloadService.DownloadBinder) service).download(upgradeInfo, new DownloadService.DownloadCallback() {
                    @Override
                    public void onStart() {
                        ToastUtils.showToast("开始下载");
                    }

                    @Override
                    public void onTick(long restMillis) {

                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showToastRes(R.string.toast_down_failed);
                        // After a failure the button is rebound so the user can retry the
                        // download.
                        binding.upgradeButton.setOnClickListener((view) -> requestDownload());
                    }

                    @Override
                    public void onProgress(float curr, long total) {
                        // While bytes arrive, taps only show a toast instead of starting a second
                        // download.
                        binding.upgradeButton.setOnClickListener((view) -> ToastUtils.showToast("正在下载中"));
                    }

                    @Override
                    public boolean onVerify(File file) {
                        return false;
                    }

                    @Override
                    public boolean onDownloaded(File file) {
                        // Returning true after storing the file. Taps on the button from now on
                        // try to install.
                        apkFile = file;
                        binding.upgradeButton.setOnClickListener((view) -> installUpgrade());
                        return true;
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        });
    }

    private void requestDownload() {
        // Clearing the listener first stops repeated taps from requesting permission or downloads
        // again before the download callbacks rebind it.
        binding.upgradeButton.setOnClickListener(null);
        ContextExtKt.requestStoragePermission(SelfUpgradeActivity.this, this::startDownload);
    }
}
