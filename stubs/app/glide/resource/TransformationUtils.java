package app.glide.resource;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Library name (stubs/): hands on to Glide's TransformationUtils under the package the decompiled
 * FitCenter copy names.
 */
public final class TransformationUtils {
    private TransformationUtils() {
    }

    public static Bitmap fitCenter(BitmapPool pool, Bitmap bitmap, int width, int height) {
        return com.bumptech.glide.load.resource.bitmap.TransformationUtils.fitCenter(pool, bitmap, width, height);
    }
}
