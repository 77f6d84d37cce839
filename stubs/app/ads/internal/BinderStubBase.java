package app.ads.internal;

import android.os.Parcel;

import app.binder.BinderStub;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the SDK's binder stub base. It
 * is {@link BinderStub} under the name the ad internals extend; transactions go to
 * {@link #dispatchTransaction}.
 */
public abstract class BinderStubBase extends BinderStub {
    protected BinderStubBase(String descriptor) {
        super(descriptor, 0);
    }

    @Override
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        return dispatchTransaction(code, data, reply);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        return false;
    }
}
