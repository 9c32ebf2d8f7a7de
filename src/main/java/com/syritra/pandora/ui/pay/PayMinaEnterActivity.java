/*
 * Shows a poster image fetched from a URL and an enter button that opens a mini program page for a
 * product. launch packs the poster URL, button text and product id into intent extras. onCreate
 * sets the layout and then calls initBase, which reads those extras back, loads and sizes the
 * poster, places the button and sets its click handler.
 */
package com.syritra.pandora.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.syritra.pandora.R;
import com.syritra.pandora.base.BaseActivity;
import com.syritra.pandora.ShareUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.PayMinaEnterBinding;

public class PayMinaEnterActivity extends BaseActivity<PayMinaEnterBinding> {
    private Context context;
    private String postUrl;
    private String source;
    private String productId;

    /**
     * 这里作为基础，用于进行初始化操作
     * 可重写这个方法对 UI 等进行初始化
     */
    @Override
    protected void initBase() {
        super.initBase();
        context = this;
        // With no intent, all three fields stay null, so the poster load is skipped, the default
        // button text is kept, and the click builds a path ending in "productId=null".
        if (getIntent() != null) {
            postUrl = getIntent().getStringExtra("postUrl");
            source = getIntent().getStringExtra("source");
            productId = getIntent().getStringExtra("productId");
        }
        setToolbarTitle(getString(R.string.rcs_course_lesson_learning_title));
        if (!TextUtils.isEmpty(postUrl)) {
            Glide.with(context)
                    .asBitmap()
                    .load(postUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(
                                @NonNull Bitmap resource,
                                Transition<? super Bitmap> transition) {
                            // Only the bitmap's proportions are used, so the poster view's size
                            // follows the image's aspect ratio.
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            // The float cast keeps the fraction: a 750-wide, 1000-tall bitmap
                            // gives about 1.33, where integer division would give 1.
                            CommonUtils.setWidthByScreen(
                                    binding.ivPoster, 0, (float) height / width
                            );
                            // Shows the already-decoded bitmap after the view has been resized, so
                            // no second download of postUrl is needed.
                            Glide.with(context).load(resource).into(binding.ivPoster);
                        }
                    });

        }
        // The cast requires tvEnter's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) binding.tvEnter.getLayoutParams();
        // Sets the top margin to 1.26 times ScreenUtils.getScreenWidth().
        layoutParams.setMargins(0, (int) (ScreenUtils.getScreenWidth() * 1.26), 0, 0);
        if (!TextUtils.isEmpty(source)) {
            binding.tvEnter.setText(source);
        }
        binding.tvEnter.setOnClickListener(v -> {
            // Reads the productId field when the button is clicked.
            ShareUtils.launchMiniProgram(context, "pages/app-follow-up/app-follow-up?productId=" + productId);
        });

    }

    /**
     * 在 super.onCreate(savedInstanceState) 和 initBase() 方法中间，
     * 可以加入其他的操作，但不推荐对UI进行操作
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_mina_enter_activity);
        // initBase runs only after the layout is set.
        initBase();
    }

    /* **************************************************
     *
     *                 生命周期
     *
     * **************************************************/

    @Override
    public void onDestroy() {
        super.onDestroy();
        context = null;
    }

    public static void launch(Context context, String postUrl, String source,
                              String productId) {
        // These extra keys must match the ones read in initBase.
        Intent intent = new Intent(context, PayMinaEnterActivity.class);
        intent.putExtra("postUrl", postUrl);
        intent.putExtra("productId", productId);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }
}
