/*
 * Rewarded ad callback that overrides nothing, so every event keeps the base class behaviour.
 */
package app.ads;

import com.google.android.gms.ads.rewarded.RewardedAdCallback;

public final class RewardedAdCallbackStub extends RewardedAdCallback {
}
