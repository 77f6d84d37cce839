/*
 * ResourceWrapper is a Glide Resource that holds one of several value kinds, with an int code
 * telling which. The code decides the reported resource class, how get casts the value, what
 * recycle releases and how getSize estimates memory. The byte[] and File constructors set their
 * own code and reject null; the generic constructor accepts any value and code unchecked.
 */
package app.glide.resource;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.io.File;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

public final class ResourceWrapper implements Resource {

    // 0 = Bitmap, 1 = byte[], 2 = AnimatedImageDrawable, 3 = File
    public final int type;
    /**
     * Must match type, since get, recycle and getSize cast it by that code.
     */
    public final Object value;

    /**
     * Sets type 1 and checks the array for null before storing it.
     */
    public ResourceWrapper(@NonNull byte[] bytes) {
        type = 1;
        Preconditions.checkNotNull(bytes);
        value = bytes;
    }

    /**
     * Sets type 3 and checks the file for null before storing it.
     */
    public ResourceWrapper(@NonNull File file) {
        type = 3;
        Preconditions.checkNotNull(file);
        value = file;
    }

    /**
     * Neither the code nor the value is checked, so the caller must pair them correctly.
     */
    public ResourceWrapper(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    @NonNull
    @Override
    public Class getResourceClass() {
        // Type 2 reports Drawable rather than AnimatedImageDrawable; type 3 and any other code
        // report the value's runtime class.
        switch (type) {
            case 0: return Bitmap.class;
            case 1: return byte[].class;
            case 2: return Drawable.class;
            default: return value.getClass();
        }
    }

    @Override
    public void recycle() {
        // Only an animated drawable holds anything to release: it is stopped and its animation
        // callbacks cleared. Other types are left untouched.
        switch (type) {
            case 2:
                AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) value;
                animatedImageDrawable.stop();
                animatedImageDrawable.clearAnimationCallbacks();
                break;
            default:
        }
    }

    @NonNull
    @Override
    public Object get() {
        switch (type) {
            case 0: return (Bitmap) value;
            case 1: return (byte[]) value;
            case 2: return (AnimatedImageDrawable) value;
            default: return value;
        }
    }

    @Override
    public int getSize() {
        // Bitmaps report their byte size and arrays their length; files and other codes count as
        // 1.
        switch (type) {
            case 0: return Util.getBitmapByteSize((Bitmap) value);
            case 1: return ((byte[]) value).length;
            case 2:
                // Intrinsic width * height * bytes per pixel, doubled
                int size = ((AnimatedImageDrawable) value).getIntrinsicWidth() * ((AnimatedImageDrawable) value).getIntrinsicHeight();
                // The config is fixed at ARGB_8888, so the factor below resolves to 4.
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                if (config == null) {
                    config = Bitmap.Config.ARGB_8888;
                }
                int bppFactor;
                switch (config) {
                    case ALPHA_8:
                        bppFactor = 1;
                        break;
                    case RGB_565:
                    case ARGB_4444:
                        bppFactor = 2;
                        break;
                    case RGBA_F16:
                        bppFactor = 8;
                        break;
                    case ARGB_8888:
                    default:
                        bppFactor = 4;
                        break;
                }
                // A 100 by 50 animated drawable reports 5000 × 4 × 2 = 40000 bytes.
                return size * bppFactor * 2;
            default: return 1;
        }
    }
}
