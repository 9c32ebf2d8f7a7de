/*
 * Static helpers that start Glide loads into ImageViews, building RequestOptions from drawable
 * resources and a request from a URL, a resource id or any model object. loadGifImage plays a GIF
 * through one loop using a custom target. loadImageWithCallback reports the outcome through
 * LoadCallback and records a tracking event when a load fails. Every helper returns before the
 * image arrives, and results reach the view or callback later.
 */
package com.syritra.pandora.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.syritra.pandora.R;
import com.syritra.pandora.TrackUtils;
import com.syritra.pandora.bean.track.TrackExceptionBean;
import com.syritra.pandora.ResourceTarget;
import com.syritra.pandora.ImageTarget;
import com.syritra.pandora.Logger;
import com.syritra.pandora.ResourceTransition;

public class ImageLoadUtils {
    /**
     * The same ic_loading_default drawable is passed to both option calls.
     */
    public static void loadPlaceholderImage(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .b(R.drawable.ic_loading_default)
                .a(R.drawable.ic_loading_default);
        Glide.e(context).a(url).a(options).a(imageView);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .a(2131623939);
        Glide.e(context).a(url).a(options).a(imageView);

    }


    /**
     * A null or empty URL skips the load entirely, so the view keeps whatever it already shows.
     */
    public static void loadImageIfValid(Context context, String imageUrl, ImageView imageView) {
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.e(context)
                    .a(imageUrl)
                    .a(imageView);
        }
    }

    /**
     * Same shape as loadPlaceholderImage, but with caller-chosen drawables; both ids must be valid
     * drawable resources.
     */
    public static void loadImageWithResources(Context context, String url, int holderImgRes, int errorImgRes, ImageView targetView) {
        RequestOptions options = new RequestOptions()
                .b(holderImgRes)
                .a(errorImgRes);
        RequestBuilder<Drawable> newRequestBuilder = Glide.e(context).a(url);
        newRequestBuilder.a(options).a(targetView);
    }

    public static void loadResourceImage(Context context, int urlRes, ImageView targetView) {
        Glide.e(context).a(Integer.valueOf(urlRes)).a(targetView);
    }


    public static void loadImageWithListener(Context context, String url, ImageView imageView, RequestListener<Drawable> drawableRequestListener) {
        // Uses the course_img_loading drawable from the imaging module's R class for both option
        // calls.
        RequestOptions options = new RequestOptions()
                .a(me.alnerix.imaging.R.drawable.course_img_loading)
                .b(me.alnerix.imaging.R.drawable.course_img_loading);
        RequestBuilder<Drawable> newRequestBuilder = Glide.e(context).a(url);
        newRequestBuilder.b(drawableRequestListener);
        newRequestBuilder.a(options).a(imageView);

    }


    /**
     * Accepts any model object. Only a GifDrawable result is shown, so a still image leaves the
     * view unchanged.
     */
    public static void loadGifImage(Context context, Object uri, ImageView imageView) {
        Glide.e(context)
                .a(uri)
                .a(new ResourceTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, ResourceTransition<? super Drawable> transition) {
                        if (resource instanceof GifDrawable) {
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            // A loop count of 1 plays the animation once. The drawable is set on
                            // the view before start, so the first frame is visible.
                            gifDrawable.setLoopCount(1);
                            imageView.setImageDrawable(resource);
                            gifDrawable.start();
                        }
                    }
                });
    }

    /**
     * 加载图片，加入加载回调
     *
     * @param placeHolderRes 占位图
     * @param errorRes 错误占位图
     * @param imageUrl   图片url
     * @param targetView 对应ImageView
     * @param callback   加载回调
     */
    public static void loadImageWithCallback(int placeHolderRes, int errorRes, Activity activity, String imageUrl, ImageView targetView,final LoadCallback callback) {
        // replaceImageHost may reset its image try counter when it yields an empty string. Its
        // result feeds the log line and the failure tracking event.
        final String replacedUrl = RouteConfigUtils.replaceImageHost(imageUrl);
        Logger.debugMessage("img："+replacedUrl);
        RequestOptions options = new RequestOptions()
                .b(placeHolderRes)
                .a(errorRes);
        RequestBuilder<Drawable> newRequestBuilder = Glide.a(activity).a(imageUrl).a(options);
        newRequestBuilder.b(new RequestListener<Drawable>() {

            @Override
            public boolean onResourceReady(Drawable resource, Object model, ImageTarget<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.onSuccess();

                }
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget<Drawable> target, boolean isFirstResource) {
                // The tracking event is sent only when a callback was supplied. Returning false
                // keeps Glide's normal failure handling for the target.
                if (callback != null) {
                    callback.onFailure();
                    TrackUtils.trackEvent("EXCEPTION ", "LearnData", new TrackExceptionBean(replacedUrl, "", CollectionUtils.getString(R.string.pandora_learn_oss_load_pic_failed)));
                }
                return false;
            }

        });
        newRequestBuilder.a(targetView);
    }

    /**
     * onSuccess or onFailure is called from the Glide listener when a loadImageWithCallback
     * request ends.
     */
    public interface LoadCallback {
        void onSuccess();

        void onFailure();
    }
}
