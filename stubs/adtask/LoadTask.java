package adtask;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here:
 * one ad load: the cache the ad goes to, the request (an adload.AdRequestInfo) and the ad.
 */
public class LoadTask {
    public final Object cache;
    public final Object request;
    public final Object ad;

    public LoadTask(Object cache, Object request, Object ad) {
        this.cache = cache;
        this.request = request;
        this.ad = ad;
    }
}
