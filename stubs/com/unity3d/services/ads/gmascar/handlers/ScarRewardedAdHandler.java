package com.unity3d.services.ads.gmascar.handlers;

/**
 * Stand-in (stubs/) for Unity Ads' ScarRewardedAdHandler, which is not served here: Unity Ads would
 * send these ad events to its web view; here the last event is kept.
 */
public class ScarRewardedAdHandler {
    public String lastEvent;
    public String lastError;

    public void onAdLoaded() {
        lastEvent = "loaded";
    }

    public void onAdFailedToLoad(int code, String message) {
        lastEvent = "failed";
        lastError = code + ": " + message;
    }

    public void onUserEarnedReward() {
        lastEvent = "rewarded";
    }
}
