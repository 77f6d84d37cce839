package bannerads;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here: a
 * SCAR banner ad (no members are called).
 */
public class BannerLoader {
}
