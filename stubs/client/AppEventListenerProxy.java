package client;

import android.os.IBinder;

import app.ads.internal.BinderProxyBase;
import g3.h0_2;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the client proxy of a remote
 * app event listener.
 */
public final class AppEventListenerProxy extends BinderProxyBase implements h0_2 {
    public AppEventListenerProxy(IBinder binder) {
        super(binder, AppEventListenerConstants.DESCRIPTOR, 0);
    }
}
