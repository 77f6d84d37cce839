package app.ads.internal;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: a listener of the SDK's ad
 * callbacks (no members are called).
 */
public interface AdCallbackListener {
}
