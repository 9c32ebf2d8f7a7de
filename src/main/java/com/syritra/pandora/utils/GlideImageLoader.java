/*
 * Adapts Glide to the UnicornImageLoader interface. loadImage converts the loaded Drawable to a
 * Bitmap through BitmapUtils and hands it to the listener, while loadImageSync yields no bitmap.
 */
package com.syritra.pandora.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.syritra.pandora.BitmapUtils;
import com.syritra.pandora.ResourceTarget;
import com.syritra.pandora.ResourceTransition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class GlideImageLoader implements UnicornImageLoader {
    private Context appContext;

    public GlideImageLoader(Context context) {
        // Keeps the application context, so the loader does not hold on to an Activity that was
        // passed in.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener loaderListener) {
        // onLoadComplete is reached only from onResourceReady, after BitmapUtils has converted the
        // drawable.
        Glide.e(appContext).a(uri).a(new ResourceTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull final Drawable resource, @Nullable ResourceTransition<? super Drawable> transition) {
                if (loaderListener != null) {
                    loaderListener.onLoadComplete(BitmapUtils.drawableToBitmap(resource));
                }
            }
        });
    }

    /**
     * Returns null on every call; bitmaps come only from the asynchronous loadImage.
     */
    @Override
    @Nullable
    public Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }
}
