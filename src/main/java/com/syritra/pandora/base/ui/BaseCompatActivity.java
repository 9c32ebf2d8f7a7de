/*
 * Base activity that the app's screens extend: it ties presenters, a loading dialog and an
 * immersive status bar to the activity lifecycle. onCreate itself only records the activity, so
 * subclasses call initBase after setContentView to set up the status bar and the userInfo
 * preferences. Presenters added with addPresenter are attached at once, and all of them are
 * detached in onDestroy. onDestroy also dismisses the dialog and releases the status bar before
 * the superclass is destroyed.
 */
package com.syritra.pandora.base.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.syritra.pandora.base.R;
import com.syritra.pandora.base.widget.LoadingDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCompatActivity extends RxAppCompatActivity implements BaseView, LoadingView2, LifecycleProvider {

    /**
     * Set to this in onCreate, so it is null before that runs.
     */
    protected Activity activity;

    protected ImmersionBar immersionBar;
    /**
     * Null until initUserInfo, usually through initBase, has run.
     */
    public SPUtils userInfo;
    private LoadingDialog loadingDialog;
    private List<BasePresenter> presenters;
    public boolean immersionEnabled = true;

    /**
     * Builds the dialog on first use so that every show and dismiss acts on one instance;
     * dismissLoading therefore creates a dialog even when none was ever shown.
     */
    private LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    /**
     * Not called by onCreate: a subclass must call it, as FragmentContainerActivity does after
     * setContentView, before immersionBar or userInfo are used.
     */
    protected void initBase() {
        initImmersionBar();
        initUserInfo();
    }

    //沉浸式状态栏
    protected void initImmersionBar() {
        // Created even when the toolbar is off; in that case init is never called and the bar
        // keeps its default look, and onDestroy destroys it either way.
        immersionBar = ImmersionBar.with(this);
        if (isToolbarEnabled()) {
            immersionBar
                    .statusBarColor(R.color.colorPrimary)
                    .statusBarDarkFont(true, 0.2f)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    //初始化
    protected void initUserInfo() {
        userInfo = SPUtils.getInstance("userInfo");
    }


    protected void dismissLoading() {
        getLoadingDialog().dismiss();
    }

    /**
     * A null presenter is skipped, but the list is still created. Each call with the same
     * presenter adds and attaches it again, and each copy is detached in onDestroy.
     */
    public void addPresenter(BasePresenter presenter) {
        if (presenters == null) presenters = new ArrayList<>();
        if (presenter != null) {
            presenters.add(presenter);
            presenter.attachView(this);
        }
    }

    @Override
    public void showLoading() {
        showLoading("加载中");
    }

    public void showLoading(String hint) {
        getLoadingDialog().show(hint);
    }

    @Override
    public Resources getResources() {
        // Each call resets the configuration to defaults before returning, so a user font scale
        // such as 1.3 is replaced by the default of 1 before any size is resolved.
        Resources resources = super.getResources();
        android.content.res.Configuration configuration = new android.content.res.Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A changed font scale is pushed back to the default by calling getResources, which
        // rewrites the configuration.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    public void onDestroy() {
        // Presenters lose their view and their requests are cleared before super.onDestroy runs.
        dismissLoading();
        if (presenters != null) {
            for (BasePresenter presenter : presenters) presenter.detachView();
        }
        if (immersionBar != null) {
            //在BaseActivity里销毁
            immersionBar.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        // Streams composed with this stop at the activity's DESTROY event.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public LoadingView2 asLoadingView() {
        return this;
    }

    public LifecycleProvider asLifecycleProvider() {
        return this;
    }

    public android.arch.lifecycle.LifecycleOwner asLifecycleOwner() {
        return this;
    }

    /**
     * This screen as a context, under the name the Kotlin subclasses read (mContext).
     */
    protected Context getMContext() {
        return this;
    }

    /**
     * 当前的界面是否显示 ToolBar
     */
    protected boolean isToolbarEnabled() {
        // Subclasses return false to leave the status bar unstyled; FragmentContainerActivity
        // takes the answer from its intent.
        return true;
    }
}
