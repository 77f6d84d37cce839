package app.ads.base;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here:
 * ScarAdMetadata as the GMA v1920 adapter names it (see scarapi.AdConfig).
 */
public class AdConfig extends scarapi.AdConfig {
    public AdConfig(String placementId, String queryId, String adUnitId, String adString) {
        super(placementId, queryId, adUnitId, adString);
    }
}
