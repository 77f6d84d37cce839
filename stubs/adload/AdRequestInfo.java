package adload;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here:
 * what one ad load is for.
 */
public class AdRequestInfo {
    public final String placementId;
    public final String queryId;

    public AdRequestInfo(String placementId, String queryId) {
        this.placementId = placementId;
        this.queryId = queryId;
    }
}
