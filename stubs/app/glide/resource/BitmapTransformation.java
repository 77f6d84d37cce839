package app.glide.resource;

/**
 * Library name (stubs/): Glide's BitmapTransformation under the package the decompiled FitCenter
 * copy names.
 */
public abstract class BitmapTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
}
