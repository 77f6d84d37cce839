package image.cache;

import com.bumptech.glide.load.engine.cache.DiskCache.Factory;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

/**
 * Library name (stubs/): Glide's DiskLruCacheFactory under the name the disk cache
 * extends, with Glide's default size (250 MB).
 */
public class DiskCache extends DiskLruCacheFactory {
    public DiskCache(CacheDirectoryGetter cacheDirectoryGetter) {
        super(cacheDirectoryGetter, Factory.DEFAULT_DISK_CACHE_SIZE);
    }
}
