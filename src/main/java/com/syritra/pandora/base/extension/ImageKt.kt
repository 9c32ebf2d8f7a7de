/*
 * Glide helpers that load a bitmap for a callback or a drawable into an ImageView. loadBitmap
 * falls back to a local resource when there is no URL, and hands the loaded bitmap to
 * AppExecutors. Both ImageView loaders show a holder image for blank URLs. They skip loading when
 * the view's Activity is finishing or destroyed, since Glide rejects loads for a destroyed
 * Activity. loadRetry also makes the view tappable to load again after a failure.
 */
@file:JvmName("ImageKt")

package com.syritra.pandora.base.extension

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.support.annotation.DrawableRes
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.syritra.pandora.AppExecutors
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.syritra.pandora.ValueCallback2
import com.syritra.pandora.base.R

fun loadBitmap(context: Context, url: String?, @DrawableRes resId: Int?, callback: ValueCallback2<Bitmap>?) {
    // With an empty URL the resource is decoded only if resId is given. If both are missing, the
    // callback is never called.
    if (url == null || url.isEmpty()) {
        resId?.apply {
            callback?.onReceiveValue(BitmapFactory.decodeResource(context.resources, this))
        }
        return
    }
    Glide.with(context).asBitmap()
            .load(url)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    // The callback runs on the AppExecutors executor, not directly inside Glide's
                    // target callback.
                    AppExecutors.executor().execute {
                        callback?.onReceiveValue(bitmap)
                    }
                }
            })
}

/**
 *  加载图片失败时可点击重试
 */
fun ImageView.loadRetry(url: String?,
                        @DrawableRes placeHolder: Int = R.drawable.course_img_loading,
                        @DrawableRes errorHolder: Int = R.drawable.course_img_error_load,
                        listener: RequestListener<Drawable>? = null) {
    if (url.isNullOrBlank()) {
        setImageResource(placeHolder)
        return
    }
    if (context is Activity && (context as Activity).isFinishing) return
    if (context is Activity && (context as Activity).isDestroyed) return
    // Each attempt disables the view, and only a failure enables it again. After a successful load
    // the view stays disabled, so the tap-to-retry listener only acts after a failed load.
    fun retry() {
        disable()
        Glide.with(context).load(url).error(errorHolder).placeholder(placeHolder)
                .apply {
                    listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?,
                                                  isFirstResource: Boolean): Boolean {
                            enable()
                            // Returning false lets Glide go on to show the error drawable, unless
                            // the caller's listener returns true.
                            return listener?.onLoadFailed(e, model, target, isFirstResource) ?: false
                        }

                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?,
                                                     dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            return listener?.onResourceReady(resource, model, target, dataSource, isFirstResource) ?: false
                        }
                    })
                }
                .into(this@loadRetry)
    }
    retry()
    // The first attempt starts at once; later attempts run on each click while the view is
    // enabled.
    setOnClickListener { retry() }
}


fun ImageView.loadImage(url: String?,
                        @DrawableRes placeholder: Int = R.drawable.course_img_loading,
                        @DrawableRes error: Int = R.drawable.course_img_loading,
                        listener: RequestListener<Drawable>? = null) {
    if (url.isNullOrBlank()) {
        // A blank URL shows the error image, which by default is the same drawable as the
        // placeholder.
        setImageResource(error)
        return
    }
    if (context is Activity && (context as Activity).isFinishing) return
    if (context is Activity && (context as Activity).isDestroyed) return

    Glide.with(context).load(url).error(error).placeholder(placeholder)
            .apply {
                listener(listener)
            }
            .into(this@loadImage)
}
