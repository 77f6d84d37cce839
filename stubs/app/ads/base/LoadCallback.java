package app.ads.base;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here:
 * IScarLoadListener, told when an ad has loaded.
 */
public interface LoadCallback {
    void onLoaded();
}
