/*
 * Holds an LruCache. A shared instance is created at class load with a cache of capacity 20 and
 * the main looper.
 */
package app.play.api;

import android.os.Looper;

import androidx.collection.LruCache;

public final class ResultDispatcher {

    public final LruCache cache;

    public ResultDispatcher(LruCache cache, Looper looper) {
        this.cache = cache;
    }

    public static final ResultDispatcher mainInstance;

    static {
        // Twenty is the cache capacity handed to LruCache.
        LruCache defaultCache = new LruCache(20);
        Looper mainLooper = Looper.getMainLooper();
        mainInstance = new ResultDispatcher(defaultCache, mainLooper);
    }
}
