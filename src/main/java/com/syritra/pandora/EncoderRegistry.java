package com.syritra.pandora;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.g;

import java.util.ArrayList;
import java.util.List;

/**
 * A class for mapping data Classes to {@link com.bumptech.glide.load.g}s for that
 * data class.
 */
public class EncoderRegistry {
  /**
   * Kept in insertion order, and get returns the first entry that matches, so an earlier broad
   * entry hides a later narrow one.
   */
  private final List<Entry<?>> entries = new ArrayList<>();

  /**
   * Duplicates are appended rather than replaced, so get never returns a later encoder for an
   * already registered class.
   */
  public synchronized <Z> void add(@NonNull Class<Z> dataClass, @NonNull g<Z> encoder) {
    entries.add(new Entry<Z>(dataClass, encoder));
  }

  /**
   * Returns the first matching encoder for the given resource class, or
   * null if no matching encoder is registered.
   *
   * @param resourceClass The class that the encoder can encode.
   * @param <Z> The type of the class that will be encoded.
   */
  @Nullable
  public synchronized <Z> g<Z> get(@NonNull Class<Z> resourceClass) {
    int size = entries.size();
    for (int i = 0; i < size; i++) {
      Entry<?> entry = entries.get(i);
      if (entry.handles(resourceClass)) {
        @SuppressWarnings("unchecked")
        g<Z> encoder = (g<Z>) entry.encoder;
        return encoder;
      }
    }

    return null;
  }

  private static final class Entry<T> {
    private final Class<T> dataClass;
    final g<T> encoder;

    Entry(@NonNull Class<T> dataClass, @NonNull g<T> encoder) {
      this.dataClass = dataClass;
      this.encoder = encoder;
    }

    boolean handles(@NonNull Class<?> dataClass) {
      // Subclasses match too, so an entry for Object handles every class.
      return this.dataClass.isAssignableFrom(dataClass);
    }
  }
}
