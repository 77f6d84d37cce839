package app.ads.internal;

import android.os.IInterface;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the reward item binder
 * interface.
 */
public interface RewardItemApi extends IInterface {
}
