/*
 * Base for course screens: onCreate sets the screen's data-binding layout directly on the window,
 * with no shared title bar, then runs initUserInfo and the subclass's initBase in that order. It
 * also keeps the playable flag behind CourseNavigationCallback, which course fragments adjust when
 * they become visible.
 */
package com.syritra.pandora.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.syritra.pandora.ActivityReleaser;
import com.syritra.pandora.base.ui.BaseCompatActivity;
import com.syritra.pandora.ui.course.CourseNavigationCallback;
import com.syritra.pandora.utils.SoundPlayer;

public abstract class BaseCourseActivity<T extends ViewDataBinding> extends BaseCompatActivity implements CourseNavigationCallback {

    /**
     * Read by hasNextTopic; onPreviousTopic sets it to true and onNextTopic to false, so it holds
     * the outcome of whichever of the two ran last.
     */
    protected boolean playable = true;
    public T binding;

    @Override
    protected abstract void initBase();

    protected abstract int getLayoutId();

    public void getLoadingDialog() {
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    /**
     * Ends what showLoading began: the loading dialog goes away.
     */
    public void showContent() {
        dismissLoading();
    }

    public void dismissLoading2() {
        dismissLoading();
    }

    public void sendPlayerEvent(int eventType) {
        SoundPlayer.getInstance().playSound(eventType);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLoadingDialog();
        //创建布局view
        binding = DataBindingUtil.setContentView(this, getLayoutId());

        // Skipped unless a subclass overrides isToolbarEnabled, which returns false here.
        if (isToolbarEnabled()) {
            initImmersionBar();
        }
        initUserInfo();
        // initBase runs last, so binding is already set when subclasses use it.
        initBase();
    }

    @Override
    public void onDestroy() {
        ActivityReleaser.release(this);
        super.onDestroy();
    }

    @Override
    public boolean hasNextTopic() {
        return playable;
    }

    @Override
    public void onPreviousTopic() {
        playable = true;
    }

    @Override
    public void onNextTopic() {
        playable = false;
    }

}
