package app.ads.parcel;

import java.util.WeakHashMap;

/**
 * Shared static map. WeakHashMap is not synchronized, so concurrent access needs outside locking.
 */
public abstract class WeakRegistry {

  // WeakHashMap hold only "weak references" to the key objects. This allows the key objects
  // to be GC'ed.
  public static final WeakHashMap instances = new WeakHashMap<>();
}
