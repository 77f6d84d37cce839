package app.ads.internal;

import android.os.IInterface;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the rewarded ad callback
 * binder interface.
 */
public interface RewardedAdCallbackApi extends IInterface {
}
