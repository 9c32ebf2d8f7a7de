package com.syritra.pandora;

import android.annotation.SuppressLint;
import android.webkit.WebViewClient;

import com.syritra.pandora.base.BaseBindingFragment;
import com.syritra.pandora.ui.course.CourseDetailActivity;

/**
 * The web topic kinds (shortvoice, shortvoicedialog): the topic's page, at the address its
 * content holds, in a WebView. The page talks to the lesson through CourseWebBridge under the
 * name the app's other pages use, "pandoraApp": learningState(false) pauses the learn timer,
 * practiceNext() moves the lesson on.
 */
public class PracticeWebFragment extends BaseBindingFragment<CourseFragmentWebBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.course_fragment_web;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initView() {
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        if (getActivity() instanceof CourseDetailActivity) {
            binding.webView.addJavascriptInterface(new CourseWebBridge((CourseDetailActivity) getActivity()), "pandoraApp");
        }
        if (getTopic() != null) {
            binding.webView.loadUrl(getTopic().getContent());
        }
    }

    @Override
    public void onDestroyView() {
        binding.webView.destroy();
        super.onDestroyView();
    }
}
