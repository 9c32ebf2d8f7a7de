/*
 * Base fragment that inflates getLayoutId, attaches presenters and a lazily made loading dialog,
 * and turns pager visibility hints into callbacks. onActivityCreated marks the view ready, calls
 * initView and then tryLoad. setUserVisibleHint(true) also calls tryLoad, so the visible callbacks
 * fire only once the view exists and the hint has been true, in whichever order those two arrive.
 * onDestroy clears the view flag, detaches every presenter and hides the dialog.
 */
package com.syritra.pandora.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.ActivityReleaser;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.base.BaseApp;
import com.syritra.pandora.base.widget.LoadingDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends RxFragment implements BaseView, LoadingView2, LifecycleProvider {

    public SPUtils userInfo;
    private List<BasePresenter> presenters;
    private LoadingDialog loadingDialog;
    protected Context context;
    private String tag = "";
    private boolean viewCreated;
    /**
     * Only setUserVisibleHint changes it, so a fragment that is never given a hint stays false and
     * tryLoad does nothing.
     */
    public boolean userVisible;
    /**
     * Cleared by the first tryLoad that passes its check, so onFirstUserVisible2 runs at most once
     * per instance.
     */
    protected boolean firstVisible = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userInfo = SPUtils.getInstance("userInfo");
        viewCreated = true;
        initView();
        tryLoad();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroy() {
        viewCreated = false;
        if (presenters != null) {
            for (BasePresenter presenter : presenters) presenter.detachView();
        }
        ActivityReleaser.release(getActivity());
        hideLoading();
        super.onDestroy();
        log("onDestroy()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        log("onDestroyView()");
    }

    /**
     * 首次可见
     */
    @CallSuper
    public void onFirstUserVisible2() {
        log("onFirstUserVisible() " + tag);
    }

    /**
     * 可见时调用
     */
    @CallSuper
    public void onVisible() {
        log("onVisible() " + tag);
    }

    @CallSuper
    public void onFragmentVisible2() {
        log("onFragmentVisible() " + tag);
    }

    /**
     * The first onResume is skipped. Each later resume calls onFragmentVisible2 alone, without
     * onVisible and without checking the visibility hint: resume 1 does nothing, and resume 2
     * fires onFragmentVisible2.
     */
    private boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            onFragmentVisible2();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            userVisible = true;
            tryLoad();
        } else {
            userVisible = false;
            // onInvisible is reported only between onActivityCreated and onDestroy, so a false
            // hint on a fragment without a view is silent.
            if (viewCreated) {
                onInvisible();
            }
        }
    }

    /**
     * 不可见时调用
     */
    @CallSuper
    public void onInvisible() {
        log("onInvisible()");
    }


    /**
     * Example in a pager: the true hint arrives first, with userVisible true and viewCreated
     * false, so nothing happens. onActivityCreated then sets viewCreated, and this call fires
     * onFirstUserVisible2, onVisible and onFragmentVisible2 in that order. Every later true hint
     * fires onVisible and onFragmentVisible2 again.
     */
    protected void tryLoad() {
        if (userVisible && viewCreated) {
            if (firstVisible) {
                firstVisible = false;
                onFirstUserVisible2();
            }
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        onVisible();
        onFragmentVisible2();
    }

    protected abstract int getLayoutId();

    public abstract void initView();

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

    @Override
    public void hideLoading() {
        // Unlike showLoading, this never creates a dialog just to dismiss it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    void log(String msg) {
        // Logs at WARN level only when BaseApp.isMallTestMode() is true.
        if (BaseApp.isMallTestMode()) {
            Logger2.log(android.util.Log.WARN, "BaseFragment.Lifecycle", msg + " ::: " + this.getClass().getSimpleName());
        }
    }

    protected void setTag(String tag) {
        this.tag = tag;
    }

    public void showLoading(String hint) {
        // The dialog is built at the first call with the host activity of that moment, and it is
        // reused afterwards.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show(hint);
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        // Streams stop at the fragment's DESTROY event, not at onDestroyView.
        return bindUntilEvent(FragmentEvent.DESTROY);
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
     * The context from onAttach, under the name the Kotlin subclasses read (mContext).
     */
    protected Context getMContext() {
        return context;
    }

    /**
     * The view from onCreateView; throws if it does not exist yet (or any more).
     */
    @NonNull
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }
}
