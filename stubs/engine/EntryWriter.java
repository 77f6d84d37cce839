package engine;

import com.bumptech.glide.load.engine.cache.DiskCache;

/**
 * Library name (stubs/): Glide's DiskCache.Writer under the shrunk name the disk cache
 * interface uses.
 */
public interface EntryWriter extends DiskCache.Writer {
}
