/*
 * Base for local Binder objects that register under an interface descriptor and route incoming
 * calls to handleTransaction, which subclasses override. onTransact first lets Binder handle
 * system codes, then checks the interface token of ordinary calls before dispatching.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub base class implementing the base elements of interface methods.
 */
public abstract class BinderStub extends Binder implements IInterface {
    public final int transactMode;

    /**
     * Both branches attach this object under descriptor, so an in-process queryLocalInterface returns
     * it. mode only sets transactMode.
     */
    public BinderStub(String descriptor, int mode) {
        transactMode = mode;
        if (mode != 1) {
            attachInterface(this, descriptor);
        } else {
            attachInterface(this, descriptor);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;

        // Both cases behave the same, so transactMode does not change routing. Codes above
        // 0xFFFFFF go to Binder's own handling; if that returns false, they still reach
        // handleTransaction, with no interface check.
        switch (transactMode) {
            case 0:
                if (code > 0xFFFFFF) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    // enforceInterface throws SecurityException when the caller wrote a different
                    // descriptor token.
                    data.enforceInterface(getInterfaceDescriptor());
                }
                break;
            default:
                if (code > 0xFFFFFF) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                break;
        }

        handled = handleTransaction(code, data, reply);
        return handled;
    }

    /**
     * This default returns false, which reports every code as not handled.
     */
    public boolean handleTransaction(int transactionCode, Parcel data, Parcel reply) {
        return false;
    }
}
