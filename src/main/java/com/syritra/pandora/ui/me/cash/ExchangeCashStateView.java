/*
 * A FrameLayout that switches its label between a normal state and a processing state. The
 * constructors chain into the three-argument one, which inflates a data-binding layout into this
 * view. showLoading and showNormal then change the label text and show or hide the binding's
 * loading view, starting or stopping it as they go.
 */
package com.syritra.pandora.ui.me.cash;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syritra.pandora.LoadingViewBinding;

/**
 * 兑换现金的状态View，包含普通状态、点击按钮成功正在处理状态
 * <pre>状态都为：
 * 1.normal
 * 2.processing
 * </pre>
 */
public class ExchangeCashStateView extends FrameLayout {

	private LoadingViewBinding binding;

	private String normalText = "确认兑换";
	private String loadingText = "正在兑换中";

	public ExchangeCashStateView(Context context) {
		this(context, null);
	}

	public ExchangeCashStateView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExchangeCashStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), 2131493097, this, true);
	}

	/**
	 * An empty or null text leaves the current label as it is; the loading view is still shown and
	 * started.
	 */
	private void stateToLoading(String text) {
		if (!TextUtils.isEmpty(text)) {
			binding.stateText.setText(text);
		}
		binding.loadingView.setVisibility(VISIBLE);
		binding.loadingView.startLoading();
	}

	public void showLoading() {
		stateToLoading(loadingText);
	}

	/**
	 * Restores the normal label, then hides and stops the loading view through stopLoading.
	 */
	public void showNormal() {
		binding.stateText.setText(normalText);
		stopLoading();
	}

	public void stopLoading() {
		binding.loadingView.setVisibility(GONE);
		binding.loadingView.stopLoading();
	}
}
