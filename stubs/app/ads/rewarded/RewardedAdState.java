package app.ads.rewarded;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import adcallbacks.FullScreenContentCallback;
import app.ads.base.LoadCallback;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here: a
 * GMA v1920 SCAR rewarded ad: its event handler, its full-screen callback ({@code request}), the ad
 * it loaded ({@code adapter.rewardedAd}) and the load listener.
 */
public class RewardedAdState {
    public final ScarRewardedAdHandler listener;
    public final FullScreenContentCallback request;
    public final Holder adapter = new Holder();
    public LoadCallback loadCallback;

    public RewardedAdState(ScarRewardedAdHandler listener, FullScreenContentCallback request) {
        this.listener = listener;
        this.request = request;
    }

    /** Holds the loaded ad. */
    public static final class Holder {
        public o3.RewardedAd rewardedAd;
    }
}
