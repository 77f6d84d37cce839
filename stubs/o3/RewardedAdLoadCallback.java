package o3;

import d3.LoadAdError;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: RewardedAdLoadCallback (the
 * loaded ad is a {@link RewardedAd}).
 */
public abstract class RewardedAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(Object rewardedAd) {
    }
}
