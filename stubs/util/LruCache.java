package util;

/**
 * Library name (stubs/): Glide's LruCache under the shrunk name the memory cache
 * extends, with the current maximum readable as {@code maxSize} and settable through {@code
 * setSize} (handed on to setSizeMultiplier, which also evicts down to the new size).
 */
public class LruCache extends com.bumptech.glide.util.LruCache {
    public final long initialMaxSize;
    public long maxSize;

    public LruCache(long size) {
        super(size);
        this.initialMaxSize = size;
        this.maxSize = size;
    }

    public synchronized void setSize(long size) {
        maxSize = size;
        setSizeMultiplier(initialMaxSize == 0 ? 0f : (float) size / initialMaxSize);
    }
}
