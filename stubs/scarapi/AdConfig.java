package scarapi;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here:
 * ScarAdMetadata, what one ad request is for.
 */
public class AdConfig {
    public final String placementId;
    public final String queryId;
    public final String adUnitId;
    public final String adString;

    public AdConfig(String placementId, String queryId, String adUnitId, String adString) {
        this.placementId = placementId;
        this.queryId = queryId;
        this.adUnitId = adUnitId;
        this.adString = adString;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getResponseInfo() {
        return adString;
    }
}
