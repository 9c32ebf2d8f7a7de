/*
 * Shows a found app upgrade and takes the user through download and install with one button whose
 * click listener is swapped at each stage. initBase reads the upgrade info from the intent and
 * arms the button. A tap asks for storage permission, then binds DownloadService and starts the
 * download. The download callbacks rewire the button: an error re-arms the download, progress
 * turns taps into a notice, and completion stores the file and arms installation. Installation
 * checks the archive first and falls back to the download step when the check or the launch fails.
 */
package com.syritra.pandora.ui.me;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.syritra.pandora.App;
import me.alnerix.imaging.R;
import com.syritra.pandora.base.BaseActivity;
import com.syritra.pandora.base.extension.ContextExtKt;
import com.syritra.pandora.network.bean.ResponseUpgradeAPPBean;
import com.syritra.pandora.utils.AppInfoUtils;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.upgrade.DownloadService;
import com.syritra.pandora.CheckedUpdateBinding;

import java.io.File;
import java.io.Serializable;

public class MineCheckedUpdateActivity extends BaseActivity<CheckedUpdateBinding> {
    
    
    /**
     * Set from the intent extra in initBase and handed to DownloadService; null when the extra is
     * absent.
     */
    private ResponseUpgradeAPPBean.VersionMangeBean upgradeInfo;
    /**
     * Assigned only in onFinished and read by buildInstallIntent, so installing is reachable only
     * after a finished download.
     */
    private File apkFile;
    
    private void requestDownloadPermission() {
        // With the listener removed, further taps do nothing while permission is pending, so one
        // tap cannot bind the service twice; the download callbacks restore a listener.
        binding.upgradeButton.setOnClickListener(null);
        ContextExtKt.requestStoragePermission(activity, this::bindDownloadService);
    }
    
    private void bindDownloadService() {
        DownloadService.bind(App.getInstance(), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
                binder.startDownload(upgradeInfo, new DownloadService.DownloadCallback() {
                    @Override
                    public void onStart() {
                        ToastUtils.showToast("开始下载");
                    }
                    
                    @Override
                    public void onError(String error) {
                        ToastUtils.showToastRes(2131755292);
                        // Re-arming here lets the next tap repeat the permission request and the
                        // whole download.
                        binding.upgradeButton.setOnClickListener(v -> requestDownloadPermission());
                    }
                    
                    @Override
                    public void onProgress(float progress, long total) {
                        // Each progress update replaces the listener, so taps during the download
                        // only show the in-progress toast.
                        binding.upgradeButton.setOnClickListener(v -> ToastUtils.showToast("正在下载中"));
                    }
                    
                    @Override
                    public boolean onFileExists(File file) {
                        return false;
                    }
                    
                    @Override
                    public boolean onFinished(File file) {
                        apkFile = file;
                        // From here a tap installs the stored file instead of downloading again.
                        binding.upgradeButton.setOnClickListener(v -> installApk());
                        return true;
                    }
                    
                    @Override
                    public void onTotalSize(long size) {
                    }
                });
            }
            
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        });
    }
    
    
    /**
     * Returns null unless the archive parses, carries this app's package name and has a
     * versionCode above MIN_UPGRADE_VERSION_CODE; for example versionCode 163 yields null while
     * 164 yields an intent.
     */
    private Intent buildInstallIntent() {
        PackageInfo archiveInfo =
                getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), 0);
        if (archiveInfo == null ||
                !TextUtils.equals(archiveInfo.packageName, getPackageName()) ||
                archiveInfo.versionCode <= MIN_UPGRADE_VERSION_CODE) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N, file URIs passed in intents raise FileUriExposedException, so the file
        // is shared as a FileProvider content URI with a read grant; the authority string must
        // match a provider declared for this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri =
                    FileProvider.getUriForFile(this, "com.syritra.pandora.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(apkFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        return intent;
    }
    
    /**
     * A null intent and a failed launch both reset the button text and listener, returning the
     * screen to the download step.
     */
    private void installApk() {
        Intent intent = buildInstallIntent();
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast("安装失败");
                binding.upgradeButton.setText(getString(R.string.btn_checked_update));
                binding.upgradeButton.setOnClickListener(v -> requestDownloadPermission());
            }
        } else {
            binding.upgradeButton.setText(getString(R.string.btn_checked_update));
            binding.upgradeButton.setOnClickListener(v -> requestDownloadPermission());
        }
    }
    
    @Override
    protected void initBase() {
        super.initBase();
        
        showContent();
        setToolbarTitle("检测到新版本");
        upgradeInfo =
                (ResponseUpgradeAPPBean.VersionMangeBean) getIntent().getSerializableExtra(KEY_UPGRADE_INFO);
        // A missing extra leaves upgradeInfo null; the version and statement then keep their
        // layout values, while the download listener is still armed below.
        if (upgradeInfo != null) {
            if (upgradeInfo.getVersion() != null) {
                binding.upgradeButton.setText(getString(R.string.title_current_version, upgradeInfo.getVersion()));
            }
            if (!TextUtils.isEmpty(upgradeInfo.getStatement())) {
                binding.statementText.setText(upgradeInfo.getStatement());
            }
        }
        binding.versionText.setText(getString(R.string.tip_version_code, AppInfoUtils.getVersionName()));
        binding.upgradeButton.setOnClickListener(v -> requestDownloadPermission());
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_check_update);
        initBase();
    }
    
    private static final String KEY_UPGRADE_INFO = "upgradeInfo";
    private static final int MIN_UPGRADE_VERSION_CODE = 163;
    
    /**
     * The extra is read back with a cast to VersionMangeBean, so passing any other Serializable
     * makes initBase throw ClassCastException.
     */
    public static void start(Context context, Serializable upgradeInfo) {
        Intent intent = new Intent(context, MineCheckedUpdateActivity.class);
        intent.putExtra(KEY_UPGRADE_INFO, upgradeInfo);
        context.startActivity(intent);
    }
}
