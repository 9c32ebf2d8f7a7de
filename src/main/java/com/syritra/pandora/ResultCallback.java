package com.syritra.pandora;

import android.support.annotation.NonNull;

import io.reactivex.disposables.Disposable;

/**
 * Callback of the ApiRequests wrappers: onSuccess gets each non-null response, onError the error
 * with the text BaseObserver.parseErrorMessage read from the error body (empty when there is none).
 * onSubscribe hands over the Disposable, the only way to cancel a request.
 */
public abstract class ResultCallback<T> {

    public void onSubscribe(Disposable d) {
    }

    public abstract void onSuccess(@NonNull T response);

    public void onError(@NonNull Throwable e, @NonNull String errorMsg) {
    }

    /**
     * For requests whose result nobody reads (reports, fire-and-forget calls).
     */
    public static class Simple<T> extends ResultCallback<T> {
        @Override
        public void onSuccess(@NonNull T response) {
        }
    }
}
