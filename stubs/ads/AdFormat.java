package ads;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the ad formats a query is
 * generated for (the copy the GMA v2000 signal provider imports).
 */
public enum AdFormat {
    BANNER, INTERSTITIAL, REWARDED
}
