package adrequest;

import d3.AdRequest;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA signals), which is not served here: makes the
 * request builders of the SCAR ad adapter.
 */
public class AdRequestFactory {
    public AdRequest.Builder createBuilder() {
        return new AdRequest.Builder();
    }
}
