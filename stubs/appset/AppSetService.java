package appset;

import android.os.IBinder;

import app.ads.internal.BinderProxyBase;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: the proxy of the remote app
 * set service ({@code remote} is its binder).
 */
public class AppSetService extends BinderProxyBase {
    public AppSetService(IBinder remote) {
        super(remote, "com.google.android.gms.appset.internal.IAppSetService", 0);
    }
}
