/*
 * Relays rewarded ad load results to one of two target types, picked by mode. A failure forwards
 * the error code and its text to the target's listener or handler. A success goes through
 * handleLoaded, which notifies that listener or handler and attaches the target's full-screen
 * content callback to the loaded ad. It then stores the ad on the target's adapter and finally
 * runs the optional load callback.
 */
package app.ads;

import app.ads.base.LoadCallback;
import app.ads.rewarded.RewardedAdState;

import com.unity3d.scar.adapter.v2000.scarads.ScarRewardedListener;

import d3.LoadAdError;

import o3.RewardedAdLoadCallback;

/**
 * Mode 2 targets a RewardedAdState and mode 3 a ScarRewardedListener.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final Object forwardingTarget;
    public final int mode;

    public RewardedLoadCallback(Object forwardingTarget, int mode) {
        super();
        this.mode = mode;
        this.forwardingTarget = forwardingTarget;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch(mode) {
            case 2:
                ((RewardedAdState) forwardingTarget)
                        .listener.onAdFailedToLoad(error.code, error.toString());
                break;
            case 3:
                ((ScarRewardedListener) forwardingTarget)
                        .handler.onAdFailedToLoad(error.code, error.toString());
                break;
        }

    }

    @Override
    public final void onAdLoaded(Object rewardedAd) {
        switch(this.mode) {
            case 2:
                handleLoaded((o3.RewardedAd) rewardedAd);

                break;
            case 3:
                this.handleLoaded((o3.RewardedAd) rewardedAd);

                break;
        }
    }

    public final void handleLoaded(o3.RewardedAd rewardedAd) {
        switch(this.mode) {
            case 2:
                RewardedAdState holder = (RewardedAdState) forwardingTarget;

                holder.listener.onAdLoaded();

                // The ad is stored on the adapter only after its content callback is attached, and
                // the load callback fires last, once the adapter already holds the ad.
                rewardedAd.setFullScreenContentCallback(holder.request);
                holder.adapter.rewardedAd = rewardedAd;

                LoadCallback loadListener = holder.loadCallback;
                if (loadListener != null) {
                    loadListener.onLoaded();
                }
                break;
            // Any mode other than 2 is treated as a ScarRewardedListener here.
            default:
                ScarRewardedListener listener = (ScarRewardedListener) forwardingTarget;

                listener.handler.onAdLoaded();

                rewardedAd.setFullScreenContentCallback(listener.fullScreenContentCallback);

                listener.adapter.ad = rewardedAd;

                LoadCallback loadCallback = listener.loadCallback;
                if (loadCallback != null) {
                    loadCallback.onLoaded();
                }
        }

        return;
    }
}
