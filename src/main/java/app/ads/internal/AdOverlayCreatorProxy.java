/*
 * Client-side proxy that wraps a remote IBinder under the overlay-creator interface descriptor,
 * passing 0 as the third base argument.
 */
package app.ads.internal;

import android.os.IBinder;

public final class AdOverlayCreatorProxy extends BinderProxyBase
    implements AdOverlayCreatorApi {
  public AdOverlayCreatorProxy(IBinder iBinder) {
    super(iBinder,
      "com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator", 0);
  }
}
