package com.syritra.pandora;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * A {@link Transformation} that always returns the provided {@link Resource} unchanged.
 *
 * @param <T> The type of the resources this Transformation will be applied to.
 */
public final class IdentityTransformation<T> implements Transformation<T> {
  /**
   * One shared instance serves every T; the unchecked cast holds because transform returns its
   * argument unchanged.
   */
  private static final Transformation<?> IDENTITY = new IdentityTransformation<>();

  /**
   * Returns an instance of this class.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static <T> IdentityTransformation<T> getInstance() {
    return (IdentityTransformation<T>) IDENTITY;
  }

  private IdentityTransformation() { }

  @NonNull
  @Override
  public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth,
      int outHeight) {
    return resource;
  }

  /**
   * Leaves the cache key unchanged, so applying this transformation does not alter cached lookups.
   */
  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }
}
