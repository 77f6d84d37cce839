// Stub: Glide's DownsampleStrategy under the package the code names; each constant hands
// on to the real strategy.
package app.glide.resource;

public final class DownsampleStrategy {
    public static final DownsampleStrategy CENTER_OUTSIDE =
            new DownsampleStrategy(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.CENTER_OUTSIDE);
    public static final DownsampleStrategy CENTER_INSIDE =
            new DownsampleStrategy(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.CENTER_INSIDE);
    public static final DownsampleStrategy FIT_CENTER =
            new DownsampleStrategy(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.FIT_CENTER);

    public final com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy;

    public DownsampleStrategy(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        this.strategy = strategy;
    }
}
