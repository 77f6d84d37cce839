package image.cache;

import com.bumptech.glide.load.Key;

import java.io.File;

import engine.EntryWriter;

/**
 * Stores an entry under a key through the given writer, and maps a key to the file holding its
 * entry.
 */
public interface DiskCacheWriter {

   void  write(Key key, EntryWriter entryWriter) ;
   File getCacheFile(Key key) ;
}
