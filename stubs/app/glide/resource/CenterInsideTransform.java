// Stub: Glide's CenterInside under the package the decompiled code names.
package app.glide.resource;

public final class CenterInsideTransform extends com.bumptech.glide.load.resource.bitmap.CenterInside {
}
