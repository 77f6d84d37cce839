package client;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: holder of the app event
 * listener binder's descriptor.
 */
public final class AppEventListenerConstants {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IAppEventListener";

    private AppEventListenerConstants() {
    }
}
