package events;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here:
 * told when a group of loads has completed.
 */
public interface EventCallback {
    void onComplete();
}
