package util;

import android.graphics.Bitmap;

/**
 * Library name (stubs/): hands on to Glide's Util (a final class) under the shrunk name the
 * decompiled Glide code calls: {@code a} is assertMainThread.
 */
public final class Util {
    private Util() {
    }

    public static void a() {
        com.bumptech.glide.util.Util.assertMainThread();
    }

    public static int getBitmapByteSize(Bitmap bitmap) {
        return com.bumptech.glide.util.Util.getBitmapByteSize(bitmap);
    }
}
