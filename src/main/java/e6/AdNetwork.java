package e6;

/**
 * The ad networks, in the order of their ordinals: 0 AdMob (an empty slot), 1 Unity Ads,
 * 2 AppLovin MAX.
 */
public enum AdNetwork {
    ADMOB,
    UNITY,
    APPLOVIN
}
