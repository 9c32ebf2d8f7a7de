/*
 * Context and Fragment helpers for storage permission requests, drawables with bounds, screen
 * width and colour lookup. The JvmName sets the class name Java callers use, and the top-level
 * variants give Java a call form that names the context first.
 */
@file:JvmName("ContextExtKt")

package com.syritra.pandora.base.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import com.syritra.pandora.PermissionUtils

fun Context.requestStoragePermission(runnable: Runnable? = null) {
    PermissionUtils.requestPermissions(this@requestStoragePermission, runnable,
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

/**
 * Bounds are set to the intrinsic size, so the drawable can be drawn or used as a compound
 * drawable without further setup. A null drawable passes through unchanged.
 */
fun Context.getDrawableWithBounds(@DrawableRes d: Int): Drawable? = ContextCompat.getDrawable(this, d)?.apply {
        setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight()) }

/** The same, in the call form that names the context first. */
@JvmName("getDrawableWithBoundsOf")
fun getDrawableWithBounds(context: Context, @DrawableRes d: Int): Drawable? = context.getDrawableWithBounds(d)

/**
 * Screen width in pixels.
 */
val Context.screenWidth: Int get() = resources.displayMetrics.widthPixels

fun Context.getColorCompat(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

fun getColor(context: Context, @ColorRes color: Int): Int = context.getColorCompat(color)

/**
 * Returns 0 (a fully transparent colour int) when the fragment has no activity, instead of
 * throwing.
 */
fun Fragment.getColor(@ColorRes color: Int): Int = this.activity?.getColorCompat(color) ?: 0
