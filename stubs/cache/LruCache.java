package cache;

/**
 * Library name (stubs/): androidx.collection's LruCache under the shrunk package the decompiled
 * Play services code creates.
 */
public class LruCache extends androidx.collection.LruCache {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
