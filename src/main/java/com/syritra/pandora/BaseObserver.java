/*
 * Turns an RxJava Observer's callbacks into onSuccess and onFailure for subclasses, and can drive
 * a loading indicator. onSubscribe shows the indicator, and onComplete or onError hides it. onNext
 * sends a null value to onFailure and any other value to onSuccess. onError gets a server message
 * from parseErrorMessage, which reads the errMsg field of a Retrofit HTTP error body parsed as
 * JSON.
 */
package com.syritra.pandora;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

import com.syritra.pandora.base.ui.LoadingView2;

import org.json.JSONObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class BaseObserver<T> implements Observer<T> {

    private LoadingView2 loadingView;

    /**
     * Without a loading view, the lifecycle callbacks skip all indicator calls.
     */
    public BaseObserver(LoadingView2 loadingView) {
        this.loadingView = loadingView;
    }


    public BaseObserver() {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }

    @Override
    public void onComplete() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    @Override
    public void onNext(T value) {
        if (value == null) {
            // A null emission becomes a failure with an empty Throwable and a fixed message, so
            // onSuccess never gets null.
            onFailure(new Throwable(""), "数据异常");
        } else {
            onSuccess(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
        // Starts empty so onFailure gets a non-null message even when no server message can be
        // read.
        String msg = "";
        if (e != null) {
            e.printStackTrace();
        }
        String httpErrMsg = parseErrorMessage(e);
        if (httpErrMsg != null) {
            msg = httpErrMsg;
        }
        // A null error is replaced with an empty Throwable to keep onFailure's @NonNull contract.
        onFailure(e == null ? new Throwable("") : e, msg);
    }

    /**
     * 尝试转换错误信息
     */
    public static String parseErrorMessage(Throwable e) {
        try {
            if (e instanceof HttpException) {
                Response<?> response = ((HttpException) e).response();
                if (response != null) {
                    okhttp3.ResponseBody body = response.errorBody();
                    if (body != null) {
                        // Any read or JSON parse failure drops into the catch below, and the
                        // method then returns null.
                        JSONObject errObj = new JSONObject(body.string());
                        // optString gives an empty string when errMsg is absent, so a JSON body
                        // without that key returns "" rather than null.
                        String httpErrMsg = errObj.optString("errMsg");
                        Logger2.log("httpInfoErrMsg", httpErrMsg);
                        return httpErrMsg;
                    }
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Reached for non-HTTP errors, a missing response or error body, or any exception while
        // parsing.
        return null;
    }


    public abstract void onSuccess(@NonNull T response);

    @CallSuper
    public void onFailure(@NonNull Throwable t, @NonNull String msg) {

    }
}
