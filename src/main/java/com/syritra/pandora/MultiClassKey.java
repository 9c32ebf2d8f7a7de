/*
 * Holds two required classes and an optional third, used as a value key with matching equals and
 * hashCode. set lets one instance be reused by overwriting all three fields. The no-arg
 * constructor leaves them null, so set must be called before equals or hashCode.
 */
package com.syritra.pandora;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A key for a specific combination of resource classes.
 */
public class MultiClassKey {
  private Class<?> first;
  private Class<?> second;
  private Class<?> third;

  public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
    set(first, second, third);
  }

  public MultiClassKey() {  }

  public void set(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @SuppressWarnings("RedundantIfStatement")
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Needs the exact class, so an instance of a subclass never equals a MultiClassKey.
    if (o == null || MultiClassKey.class != o.getClass()) {
      return false;
    }

    MultiClassKey that = (MultiClassKey) o;

    if (!first.equals(that.first)) {
      return false;
    }
    if (!second.equals(that.second)) {
      return false;
    }
    // The third class may be null. Two nulls count as equal.
    if (!ObjectsUtil.bothNullOrEqual(third, that.third)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Combines the fields with multiplier 31 and uses the same fields as equals.
    int result = first.hashCode();
    result = 31 * result + second.hashCode();
    // A null third class adds 0.
    result = 31 * result + (third != null ? third.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
  }
}
