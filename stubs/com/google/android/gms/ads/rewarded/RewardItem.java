package com.google.android.gms.ads.rewarded;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the reward a user earned (no
 * members are called).
 */
public interface RewardItem {
}
