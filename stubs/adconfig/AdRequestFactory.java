package adconfig;

import ads.AdRequest;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA signals), which is not served here: makes the
 * request builders of the GMA v2000 adapter.
 */
public class AdRequestFactory {
    public final String requestAgent;

    public AdRequestFactory(String requestAgent) {
        this.requestAgent = requestAgent;
    }

    public AdRequest.Builder newBuilder() {
        return new AdRequest.Builder().setRequestAgent(requestAgent);
    }
}
