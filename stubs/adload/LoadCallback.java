package adload;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here:
 * the listener type of an ad load (no members are called).
 */
public interface LoadCallback {
}
