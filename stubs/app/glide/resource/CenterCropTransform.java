// Stub: Glide's CenterCrop under the package the decompiled code names.
package app.glide.resource;

public final class CenterCropTransform extends com.bumptech.glide.load.resource.bitmap.CenterCrop {
}
