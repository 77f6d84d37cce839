/*
 * Cache contract: write an entry for a Key through a Writer, and find its File.
 */
package image.cache;

import com.bumptech.glide.load.Key;

import java.io.File;

import com.bumptech.glide.load.engine.cache.DiskCache.Writer;

public interface DiskCacheWriter {

   void  write(Key key, Writer entryWriter) ;
   File getCacheFile(Key key) ;
}
