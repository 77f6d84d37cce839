package com.google.android.gms.ads.rewarded;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the legacy rewarded-ad
 * callback (no members are called).
 */
public abstract class RewardedAdCallback {
}
