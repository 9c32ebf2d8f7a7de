/*
 * Full-cover FrameLayout that moves between normal, loading and error states through a data-bound
 * layout. Loading shows an image and a message. Error inflates a stub-backed error view on first
 * use, hides the loading parts and shows the given message. Normal hides the whole view. Clicks
 * are consumed by the view and passed to the retry listener only while in the error state.
 */
package com.syritra.pandora.utils.widget.loading;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.syritra.pandora.ErrorViewBinding;
import com.syritra.pandora.IncludedItemBinding;
import com.syritra.pandora.R;

public class LoadingView extends FrameLayout implements LoadingStateController{

    private IncludedItemBinding mBinding;
    private ErrorViewBinding errorVsBinding;

    private View.OnClickListener mErrorRetryListenner;

    private int loadingResource=R.drawable.loading_normal_anim;
    /**
     * When non-empty, this text overrides whatever text stateToLoading receives, including its
     * default.
     */
    private String mLoadingText="";

    public int getLoadingResource() {
        return loadingResource;
    }

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setRetryListener(View.OnClickListener retryListenner) {
        mErrorRetryListenner = retryListenner;
    }

    public void setLoadingResource(int loadingResource) {
        this.loadingResource = loadingResource;
    }

    public void setmLoadingText(String mLoadingText) {
        this.mLoadingText = mLoadingText;
    }

    private enum State {
        Normal,
        Loading,
        Error,
    }

    private State mState = State.Normal;

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflate the layout
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mBinding= DataBindingUtil.inflate(inflater, R.layout.loading_view,this,true);
        // The error view's binding is captured only when the stub inflates. It stays null until
        // the first stateToError, which is why stateToLoading checks it for null.
        mBinding.includedBinding.setOnInflateListener((stub, viewBinding) -> {
            errorVsBinding=DataBindingUtil.bind(viewBinding);
        });

        // Default to a white background
        setBackgroundColor(Color.WHITE);
        // Prevent clicks to fall through
        setOnClickListener(v -> {
            // Clicks in the loading or normal states are swallowed without calling the listener.
            if (mErrorRetryListenner != null && State.Error == mState) {
                mErrorRetryListenner.onClick(v);
            }
        });
    }

    @Override
    public void stateToNormal() {
        mState = State.Normal;
        // Only the container is hidden. Child visibilities stay as they were until the next
        // loading or error call resets them.
        setVisibility(GONE);
    }

    public void stateToError() {
        stateToError(getResources().getString(R.string.network_error));
    }

    @Override
    public void stateToError(String hit) {
        mState = State.Error;
        // A ViewStub can only be inflated once
        if (!mBinding.includedBinding.isInflated()) {
            // The inflate listener sets errorVsBinding during this call, so the binding is ready
            // by the following lines.
            mBinding.includedBinding.getViewStub().inflate();
        }
        errorVsBinding.getRoot().setVisibility(VISIBLE);
        errorVsBinding.errorText.setText(hit);

        mBinding.arrowImage.setVisibility(GONE);
        mBinding.messageText.setVisibility(GONE);

        setVisibility(VISIBLE);
    }

    @Override
    public void stateToLoading() {
        stateToLoading("正在加载中....");
    }

    public void stateToLoading(String text) {
        mState = State.Loading;
        if(null!=errorVsBinding){
            errorVsBinding.getRoot().setVisibility(GONE);
        }
        // The image is set again on every loading call, so a setLoadingResource change applies
        // from the next call on.
        mBinding.arrowImage.setImageResource(loadingResource);
        mBinding.messageText.setVisibility(VISIBLE);
        mBinding.arrowImage.setVisibility(VISIBLE);

        if(!TextUtils.isEmpty(mLoadingText)){
            mBinding.messageText.setText(mLoadingText);
        }else{
            mBinding.messageText.setText(text);
        }
        setVisibility(VISIBLE);
    }

    public Object getLoadingObject() {
        return this;
    }
}
