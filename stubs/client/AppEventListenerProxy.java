package client;

import android.os.IBinder;

import app.ads.internal.BinderProxyBase;
import g3.IAppEventListener;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the client proxy of a remote
 * app event listener.
 */
public final class AppEventListenerProxy extends BinderProxyBase implements IAppEventListener {
    public AppEventListenerProxy(IBinder binder) {
        super(binder, AppEventListenerConstants.DESCRIPTOR, 0);
    }
}
