package app.ads.internal;

import android.os.IInterface;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the signal generator binder
 * interface.
 */
public interface SignalGeneratorApi extends IInterface {
}
