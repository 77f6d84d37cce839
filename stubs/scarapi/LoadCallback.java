package scarapi;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here:
 * IScarLoadListener as the GMA v2000 adapter names it.
 */
public interface LoadCallback extends app.ads.base.LoadCallback {
}
