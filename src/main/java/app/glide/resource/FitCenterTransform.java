/*
 * FitCenterTransform is a Glide bitmap transformation that scales a bitmap to fit within the
 * requested size via TransformationUtils.fitCenter. Its cache key comes from a fixed id string,
 * and all instances are equal with one constant hash. Glide can therefore treat any two instances
 * as the same transformation for caching.
 */
package app.glide.resource;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public final class FitCenterTransform extends BitmapTransformation {

    /**
     * Encoded once with Key.CHARSET and fed into the disk cache key, so cached results depend only
     * on this id.
     */
    public static final byte[] ID = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    @Nullable
    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        // Scales so that the whole bitmap fits within outWidth by outHeight, keeping its aspect
        // ratio.
        return TransformationUtils.fitCenter(pool, bitmap, outWidth, outHeight);
    }

    @Override
    public boolean equals(@Nullable Object object) {
        // Equality is by type alone, because the transformation has no parameters.
        return object instanceof FitCenterTransform;
    }

    @Override
    public int hashCode() {
        // A constant hash matches the type-only equals, so equal instances hash alike.
        return 1572326941;
    }
}
