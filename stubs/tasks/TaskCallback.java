package tasks;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here:
 * the callback type of a SCAR load task (no members are called).
 */
public interface TaskCallback {
}
