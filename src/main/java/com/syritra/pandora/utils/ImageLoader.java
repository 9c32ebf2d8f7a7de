/*
 * Loads images into ImageViews through Glide, each method fixing a set of placeholder and error
 * drawables, a listener or a target. Every request is tied to the given context through
 * Glide.with. loadWithCallback also computes a host-rewritten URL through HostRouteManager, logs
 * it, and reports it in a tracking event when loading fails.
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.R;
import com.syritra.pandora.StudyTracker;
import com.bumptech.glide.request.transition.Transition;
import com.syritra.pandora.bean.track.TrackExceptionBean;

public class ImageLoader {

    /**
     * Uses the company avatar as both placeholder and error image.
     */
    public static void loadWithPlaceholder(Context context, String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.company_avatar_default)
                .error(R.drawable.company_avatar_default);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Shows the product default only on failure, with no placeholder during loading.
     */
    public static void loadWithDefaultImage(Context context, String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .error(R.mipmap.product_default);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Null or empty URLs start no request and leave the ImageView as it was.
     */
    public static void loadIfNotEmpty(Context context, String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * Caller supplies the placeholder and error drawable ids.
     */
    public static void loadWithPlaceholders(Context context, final String url, int place, int errorId, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(place)
                .error(errorId);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Loads a local drawable resource id instead of a URL.
     */
    public static void loadResource(Context context, int imageResourceId, ImageView imageView) {
        Glide.with(context)
              .load(imageResourceId)
              .into(imageView);
    }

    /**
     * Uses another module's loading drawable as both placeholder and error image, and passes the
     * caller's listener to the request.
     */
    public static void loadWithListener(Context context, String url, ImageView holderImage, RequestListener<Drawable> requestListener) {
        RequestOptions options = new RequestOptions()
                .error(me.alnerix.imaging.R.drawable.course_img_loading)
                .placeholder(me.alnerix.imaging.R.drawable.course_img_loading);
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(url);
        requestBuilder.listener(requestListener);
        requestBuilder.apply(options)
                .into(holderImage);
    }

    /**
     * 加载GIF 动图
     */
    public static void loadGif(Context context, Object url, ImageView imageView) {
        // A custom target is used, so Glide does not set the image itself; only the callback below
        // does.
        Glide.with(context)
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Static images are ignored, leaving the ImageView unchanged.
                        if (resource instanceof GifDrawable) {
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            // A loop count of 1 plays the animation once and then stops.
                            gifDrawable.setLoopCount(1);
                            imageView.setImageDrawable(resource);
                            gifDrawable.start();//开始动画
                        }
                    }
                });
    }


    /**
     * 加载图片并回调加载结果
     */
    public static void loadWithCallback(int placeHolder, int errerId, Activity context, String url, ImageView img, ImageLoadCallback imageLoadListener) {
        // The rewritten URL is logged here and used in the failure tracking event.
        String imageUrl = HostRouteManager.replaceImageHost(url);
        Logger2.debug("img：" + imageUrl);
        RequestOptions options = new RequestOptions()
                .placeholder(placeHolder)
                .error(errerId);
        // The request loads the url argument as passed in.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(url)
                .apply(options);
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Tracking happens only when a callback is given, so loads without one are not
                // reported.
                if (null != imageLoadListener) {
                    imageLoadListener.onFailure();
                    StudyTracker.trackState("EXCEPTION ", "LearnData", new TrackExceptionBean(imageUrl, "", CommonUtils.getStringById(R.string.exception_img_error)));
                }
                // Returning false in both callbacks lets Glide go on to show the error drawable or
                // the loaded image.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (null != imageLoadListener) {
                    imageLoadListener.onSuccess();
                }
                return false;
            }
        });

        requestBuilder.into(img);
    }

    /**
     * Exactly one of the two methods is called for each finished load.
     */
    public interface ImageLoadCallback {
        void onSuccess();

        void onFailure();
    }
}
