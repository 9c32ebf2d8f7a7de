package com.syritra.pandora;

import com.syritra.pandora.utils.widget.loading.LoadingView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that drives a screen's LoadingView while a request runs: the loading state when it
 * starts, the normal state when it ends, the error state (its retry shows) when it fails.
 */
public abstract class LoadingObserver<T> implements Observer<T> {

    private final LoadingView loadingView;

    public LoadingObserver(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onSubscribe(Disposable d) {
        loadingView.stateToLoading();
    }

    @Override
    public void onError(Throwable e) {
        loadingView.stateToError();
    }

    @Override
    public void onComplete() {
        loadingView.stateToNormal();
    }
}
