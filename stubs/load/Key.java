package load;

/**
 * Library name (stubs/): Glide's cache Key under the shrunk package the decompiled Glide internals
 * import.
 */
public interface Key extends com.bumptech.glide.load.Key {
}
