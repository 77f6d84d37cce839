package d3;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the ad formats a query is
 * generated for.
 */
public enum AdFormat {
    BANNER, INTERSTITIAL, REWARDED
}
