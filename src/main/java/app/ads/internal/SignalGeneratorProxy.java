/*
 * Client-side proxy that wraps a remote IBinder under the signal-generator interface descriptor,
 * passing 0 as the third base argument.
 */
package app.ads.internal;

import android.os.IBinder;

public final class SignalGeneratorProxy extends BinderProxyBase
    implements SignalGeneratorApi {
  public SignalGeneratorProxy(IBinder iBinder) {
    super(iBinder,
      "com.google.android.gms.ads.internal.signals.ISignalGenerator", 0);
  }
}
