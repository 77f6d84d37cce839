/*
 * LRU cache with two behaviors, chosen by constructor. One is a cache limited to 500 entries whose
 * evicted keys go back to PoolItem.pool. The other is a size-limited resource cache whose evicted
 * resources are released through an Engine. trimMemory shrinks either kind under system memory
 * pressure.
 */
package image.cache;

import android.content.ComponentCallbacks2;

import display.ScreenDimensions;

import util.LruCache;

import java.util.ArrayDeque;

import engine.Engine;
import com.bumptech.glide.load.engine.Resource;

import pool.PoolItem;

public final class ResourceLruCache extends LruCache {

    public final int type;
    /**
     * In the size-limited form this must be set to an Engine after construction; while it is null,
     * evicted resources are not released.
     */
    public Object owner;
    public ResourceLruCache(ScreenDimensions owner) {

        super(500);
        type = 1;
        this.owner = owner;
    }
    public ResourceLruCache(long size) {

        super(size);
        type = 0;

    }

    public void trimMemory(int level) {

        // Background level or worse empties the cache. UI hidden or running-critical halves the
        // limit, for example 1000 becomes 500.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {

            setSize(0);

        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {

            long maxSize;
            synchronized (this) {
                maxSize = this.maxSize;
            }
            setSize(maxSize / 2);

        }

    }

    @Override
    public int getSize(Object item) {

        switch (type){
            case 1:
                return 1;
            default:
                Resource resource = (Resource) item;
                return resource != null ? resource.getSize() : 1;
        }



    }

    @Override
    public void onItemEvicted(Object key, Object value) {
        switch (type) {

            case 1:
                PoolItem item = (PoolItem) key;

                ArrayDeque pool = PoolItem.pool;
                synchronized (pool) {
                    // Offered under the pool's lock, because the pool is a shared ArrayDeque.
                    pool.offer(item);
                }
                break;
            default:

                Resource resource=(Resource) value;
                Engine engine = (Engine) owner;
                if (engine != null && resource != null) {
                    engine.listener.release(resource, true);
                }

                break;
        }
    }


}
