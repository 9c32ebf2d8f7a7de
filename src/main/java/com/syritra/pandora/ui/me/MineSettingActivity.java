/*
 * Settings screen for the signed-in user: it shows avatar, nickname, phone, user id and app
 * version, and links to phone binding, password change, about, upgrade and logout. initBase fills
 * the views from the userInfo store, starts an upgrade check whose response flips the upgrade
 * indicator, then wires the click listeners. Guest mode hides the account parts and removes the
 * phone-binding tap. Logout goes through a confirm dialog, while closeAccount asks for a password
 * and sends a logout request handled by LogoutCallback.
 */
package com.syritra.pandora.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.syritra.pandora.BaseObserver;
import me.alnerix.imaging.R;
import com.syritra.pandora.base.BaseActivity;
import com.syritra.pandora.base.widget.DialogUtils;
import com.syritra.pandora.ViewClicks;
import com.syritra.pandora.bean.event.LogoutEvent;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ProfileBinding2;
import com.syritra.pandora.network.bean.ResponseUpgradeAPPBean;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.login.LoginActivity;
import com.syritra.pandora.ui.login.LoginBindPhoneActivity;
import com.syritra.pandora.ui.login.pwd.PwdSmsCodeActivity;
import com.syritra.pandora.ui.me.mine.AboutActivity;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.RxUtils;
import com.syritra.pandora.utils.AppInfoUtils;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.widget.dialog.DialogFactory;
import io.reactivex.functions.Consumer;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.ApiClient;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class MineSettingActivity extends BaseActivity<ProfileBinding2> {

    /**
     * Filled by the upgrade response and read by the upgrade row's click; null until a successful
     * response.
     */
    private ResponseUpgradeAPPBean.VersionMangeBean versionInfo;
    /**
     * False until the response arrives, so early taps on the upgrade row show the no-upgrade
     * toast.
     */
    private boolean updateAvailable;
    private String nickName;
    private String userId;
    private String phoneNumber;
    private boolean phoneBound;
    private String avatarUrl;
    private String version;

    /**
     * Sends the current version code, runs the call on an IO thread with results on the main
     * thread, and ends it when the activity is destroyed; an errCode other than 0 leaves the
     * indicator as it was.
     */
    private void loadUpgradeInfo() {
        ApiClient.getApiService().checkUpgrade(AppInfoUtils.getVersionCode())
                .compose(RxUtils.ioToMainTransformer())
                .compose(bindUntilDestroy())
                .subscribe(new BaseObserver<ResponseUpgradeAPPBean>(asLoadingView()) {

                    @Override
                    public void onSuccess(@NonNull ResponseUpgradeAPPBean response) {
                        if (response.getErrCode() == 0) {
                            versionInfo = response.getVersionMange();
                            updateAvailable = response.isUpdate();
                            // The two views stay mutually exclusive: an upgrade shows nameText,
                            // otherwise descText with the version name.
                            binding.nameText.setVisibility(response.isUpdate() ? View.VISIBLE : View.GONE);
                            binding.descText.setVisibility(response.isUpdate() ? View.GONE : View.VISIBLE);
                        }
                    }
                });
    }

    private void bindListeners() {
        binding.detailLayout.setOnClickListener(v -> {
            // Tapping opens phone binding only when no phone is bound; with a bound phone the row
            // does nothing.
            if (!phoneBound) {
                startActivity(new Intent(this, LoginBindPhoneActivity.class));
            }
        });
        binding.levelText.setOnClickListener(v -> showLogoutDialog());
        ViewClicks.clicks(binding.levelText)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Unit>) o -> showLogoutDialog());
        binding.actionLayout.setOnClickListener(v -> {
            if (updateAvailable) {
                if (versionInfo != null) {
                    // Both conditions are needed: a reported update with null version info does
                    // nothing.
                    MineCheckedUpdateActivity.start(this, versionInfo);
                }
            } else {
                ToastUtils.showWarning(getString(R.string.toast_no_upgrade));
            }
        });
        binding.footerLayout.setOnClickListener(v -> {
            Intent intent = new Intent(this, PwdSmsCodeActivity.class);
            // The extra's key comes from a string resource rather than a constant.
            intent.putExtra(getString(R.string.key_phone_number), phoneNumber);
            startActivity(intent);
        });
        binding.headerLayout.setOnClickListener(v -> startActivity(new Intent(this, AboutActivity.class)));
    }

    private void updateLogoutVisibility() {
        binding.levelText.setVisibility(AccountManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    private void showLogoutDialog() {
        // On confirm the account is logged out first; then guest mode posts LogoutEvent and opens
        // MainActivity 200 ms later, while other modes open LoginActivity in a new task. The
        // activity finishes in both cases.
        DialogUtils.showNoticeDialog(activity, null, getString(R.string.confirm_logout), "再想想",
                null, "确定", () -> {
                    AccountManager.getInstance().logout();
                    if (AccountManager.isGuestMode()) {// 发送登出事件
                        EventBus.getDefault().post(new LogoutEvent());
                        // new Handler() binds to the looper of the thread running the confirm
                        // callback.
                        new Handler().postDelayed(() -> {
                            MainActivity.startFromSource(activity, "");
                        }, 200);
                    } else {
                        LoginActivity.startInNewTask(activity);
                    }
                    finish();
                });
    }

    @Override
    protected void initBase() {
        super.initBase();
        setToolbarTitle(getString(R.string.title_mine_setting));
        if (AccountManager.isGuestMode()) {// 游客模式下 setting 都需要隐藏
            binding.levelText.setVisibility(View.GONE);
            binding.infoLayout.setVisibility(View.GONE);
        }
        // The check is asynchronous, so the visibility set a few lines below uses
        // updateAvailable's initial false, showing descText until the response flips it.
        loadUpgradeInfo();
        avatarUrl = userInfo.getString("avatarUrl", "");
        nickName = userInfo.getString("nickName", "");
        phoneNumber = userInfo.getString("phoneNumber", "");
        userId = userInfo.getString("userId", "");
        phoneBound = userInfo.getBoolean("phoneTypeBind", false);

        // An empty nickname hides the password-change row.
        if (nickName.equals("")) {
            binding.footerLayout.setVisibility(View.GONE);
        } else {
            binding.footerLayout.setVisibility(View.VISIBLE);
        }
        if (phoneBound) {
            binding.avatarImage.setVisibility(View.INVISIBLE);
            binding.dateText.setText(userInfo.getString("phoneNumber", ""));
        }
        ImageLoader.loadWithDefaultImage(this, avatarUrl, binding.roundAvatar);
        binding.scoreText.setText(nickName);
        // An empty phone number shows the click-to-login prompt instead.
        binding.dateText.setText(TextUtils.isEmpty(phoneNumber) ? getString(R.string.note_click_to_login)
                : phoneNumber);
        binding.rankText.setText(userId);
        version = AppInfoUtils.getVersionName();
        binding.descText.setText(version);
        binding.nameText.setVisibility(updateAvailable ? View.VISIBLE : View.GONE);
        binding.descText.setVisibility(updateAvailable ? View.GONE : View.VISIBLE);
        // Runs after the guest-mode block above, so its logged-in check decides levelText's final
        // visibility.
        updateLogoutVisibility();
        bindListeners();
        // Placed after bindListeners so that the phone-binding listener set there is removed.
        if (AccountManager.isGuestMode()) {// 游客模式下
            binding.roundAvatar.setVisibility(View.GONE);
            binding.dateText.setVisibility(View.GONE);
            binding.avatarImage.setVisibility(View.GONE);
            binding.detailLayout.setOnClickListener(null);
        }
    }

    /**
     * Confirming the password dialog sends the logout request; LogoutCallback then clears stored
     * data and opens login.
     */
    public void closeAccount(View view) {
        DialogFactory.showPasswordDialog(this,
                () -> ApiRequests.logout(bindUntilDestroy(), new LogoutCallback(this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_setting_activity);
        initBase();
    }

    private static final String KEY_SOURCE = "source";

    public static void start(Context context, String source) {
        Intent intent = new Intent(context, MineSettingActivity.class);
        intent.putExtra(KEY_SOURCE, source);
        context.startActivity(intent);
    }
}
