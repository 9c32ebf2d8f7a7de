/*
 * Base presenter that holds a view reference between attachView and detachView, plus a page
 * counter for paged loads that starts at page 1 with 20 items per page. detachView drops the view
 * and clears any requests a subclass has put in disposables.
 */
package com.syritra.pandora.base.ui;

import android.content.Context;
import android.support.v4.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter<T extends BaseView> {

    protected T view;
    /**
     * Never created here, so disposeRequests does nothing unless a subclass assigns it.
     */
    protected CompositeDisposable disposables;

    private int page = 1;
    private int pageSize = 20;

    public void attachView(T view) {
        this.view = view;
    }

    /**
     * The attached view, under the name the Kotlin presenters read (mView).
     */
    protected T getMView() {
        return view;
    }

    public Context getContext() {
        Context ctx = null;
        // An activity is a Context itself, and a fragment gives its host context, which is null
        // once the fragment is detached; any other view, or no view, yields null.
        if (view instanceof Context) {
            ctx = (Context) view;
        } else if (view instanceof Fragment) {
            ctx = ((Fragment) view).getContext();
        }
        return ctx;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    protected boolean isFirstPage() {
        return page == 1;
    }

    public void nextPage() {
        page += 1;
    }

    protected void disposeRequests() {
        // clear disposes the held requests but leaves the container usable for later ones.
        if (disposables != null) disposables.clear();
    }

    public void detachView() {
        this.view = null;
        disposeRequests();
    }
}
