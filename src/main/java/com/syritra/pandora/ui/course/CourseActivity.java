/*
 * Base activity that sets a data-binding layout as content, offers setup and teardown hooks, and
 * gives Rx streams a transformer ending them on destroy.
 */
package com.syritra.pandora.ui.course;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gyf.barlibrary.ImmersionBar;
import com.syritra.pandora.ActivityReleaser;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class CourseActivity<T extends ViewDataBinding> extends RxAppCompatActivity {

    protected T binding;
    protected Bundle savedInstanceState;
    protected ImmersionBar immersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // initData runs before setContentView, so binding is still null there; initView runs after
        // and can use it.
        initData();
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initView();
    }

    protected abstract int getLayoutId();
    protected abstract void initView();

    @Override
    protected void onDestroy() {
        ActivityReleaser.release(this);
        super.onDestroy();
        // Nothing here assigns immersionBar, so the null check covers subclasses that never create
        // one.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        release();
    }

    public void initData() {}

    public void release() {}


    /**
     * The method's own T shadows the class's binding type; streams composed with it terminate when
     * the activity reaches DESTROY.
     */
    public <T> LifecycleTransformer<T> bindUntilDestroy() {
      return  bindUntilEvent(ActivityEvent.DESTROY);
    }


}
