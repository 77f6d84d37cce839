package androidx.appcompat.widget;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.io.File;

/**
 * Library name (stubs/): R8-merged lambda class under the shrunk name the code creates;
 * kind 17 is Glide's internal-cache directory getter: the named folder in the app's cache
 * directory.
 */
public final class a0_2 implements DiskLruCacheFactory.CacheDirectoryGetter {
    public final Context context;
    public final int kind;
    public final String name;

    public a0_2(Context context, int kind, String name) {
        this.context = context;
        this.kind = kind;
        this.name = name;
    }

    @Override
    public File getCacheDirectory() {
        File cacheDirectory = context.getCacheDir();
        if (cacheDirectory == null) {
            return null;
        }
        return name != null ? new File(cacheDirectory, name) : cacheDirectory;
    }
}
