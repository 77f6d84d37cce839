/*
 * DiskCache set up by a0_2 with the context, 17 and the name image_manager_disk_cache.
 */
package image.cache;

import android.content.Context;

import androidx.appcompat.widget.a0_2;

public final class ImageDiskCache extends DiskCache {

    public ImageDiskCache(Context context) {
        super(new a0_2(context,17, "image_manager_disk_cache"));
    }

}
