package rewarded;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here: a
 * rewarded ad's callbacks; {@code rewardCallback} is told of the reward.
 */
public class RewardedAdHandler {
    public final ScarRewardedAdHandler rewardCallback;

    public RewardedAdHandler(ScarRewardedAdHandler rewardCallback) {
        this.rewardCallback = rewardCallback;
    }
}
