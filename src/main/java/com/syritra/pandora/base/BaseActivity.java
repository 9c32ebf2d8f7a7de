/*
 * Gives screens a shared frame: setContentView puts the screen's own data-binding layout inside
 * activity_base, whose title bar and container are reached through rootBinding. The screen then
 * moves among three states: loading (from the base class), content (the screen's root visible) and
 * an empty/retry view built lazily from a stub. binding and rootBinding exist only after
 * setContentView has run, so the state methods must not be called before it.
 */
package com.syritra.pandora.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.syritra.pandora.BaseActivityBinding;
import com.syritra.pandora.base.ui.BaseCompatActivity;
import com.syritra.pandora.utils.DebouncedClickListener;

import me.alnerix.imaging.R;

public abstract class BaseActivity<SV extends ViewDataBinding> extends BaseCompatActivity{

    protected BaseActivityBinding rootBinding;
    protected SV binding;
    private View emptyView;

    /**
     * Only hides the shared title bar; initToolbar makes it visible again.
     */
    public void getLoadingDialog() {
        rootBinding.titleBar.setVisibility(View.GONE);
    }


    protected void showContent(){
        dismissLoading();
        if(emptyView != null){
            emptyView.setVisibility(View.GONE);
        }
        if(binding.getRoot().getVisibility() != View.VISIBLE){
            binding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    protected void showEmptyView(){
        dismissLoading();
        // A ViewStub can be inflated only once and leaves the hierarchy afterwards, so the
        // inflated view is kept in emptyView and later calls just make it visible again.
        if(emptyView == null){
            ViewStub viewStub = findViewById(R.id.vs_error_refresh);
            emptyView = viewStub.inflate();
            // A tap switches back to loading before onRetry, so a subclass that reloads only has
            // to call showContent or showEmptyView when it is done.
            emptyView.setOnClickListener(
                    new DebouncedClickListener(){
                        @Override
                        protected void onViewClick(View v) {
                            showLoading();
                            onRetry();
                        }
                    });
        }else{
            emptyView.setVisibility(View.VISIBLE);
        }
        // GONE takes the content out of layout as well as out of sight.
        if(binding.getRoot().getVisibility() != View.GONE){
            binding.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        if(emptyView != null){
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Every end of loading shows the content, so a screen that wants the empty view must call
        // showEmptyView after hideLoading.
        showContent();
    }


    /**
     * Empty by default; it runs on a tap of the empty view, right after showLoading.
     */
    protected void onRetry(){
    }

    /**
     * Shows the shared title bar; its back button closes the screen.
     */
    protected void initToolbar(){
        rootBinding.titleBar.setVisibility(View.VISIBLE);
    }

    public void setToolbarTitle(String inputText){
        rootBinding.titleBar.setTitleText(inputText);
    }

    public void setBackIcon(int res){
        rootBinding.titleBar.setBackCRes(res);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Both layouts are inflated without a parent: activity_base supplies the title bar and a
        // RelativeLayout with id container, and the screen's root is added to that container,
        // filling it in both directions.
        rootBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_base, null, false);
        binding = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.getRoot().setLayoutParams(layoutParams);
        RelativeLayout container = (RelativeLayout) rootBinding.getRoot().findViewById(me.alnerix.imaging.R.id.container);
        container.addView(binding.getRoot());
        // The window gets the wrapper's root, not the screen layout, so findViewById on the
        // activity finds views from both.
        getWindow().setContentView(rootBinding.getRoot());
    }

}
