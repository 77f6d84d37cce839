package rewarded;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here: a
 * GMA v1920 SCAR rewarded ad (no members are called).
 */
public class RewardedLoader {
}
