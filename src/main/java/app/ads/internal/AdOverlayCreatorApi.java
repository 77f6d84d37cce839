/*
 * Marker binder interface for the ad overlay creator, with no methods of its own.
 */
package app.ads.internal;

import android.os.IInterface;

public interface AdOverlayCreatorApi extends IInterface {
}
