package app.ads.internal;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the SDK's binder proxy base:
 * the remote binder and its interface descriptor.
 */
public abstract class BinderProxyBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    protected BinderProxyBase(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
