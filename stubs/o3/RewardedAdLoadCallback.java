package o3;

import d3.i_2;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: RewardedAdLoadCallback under
 * its shrunk members: R failed to load, S loaded (the ad is an {@link a_2}).
 */
public abstract class RewardedAdLoadCallback {
    public void R(i_2 error) {
    }

    public void S(Object rewardedAd) {
    }
}
