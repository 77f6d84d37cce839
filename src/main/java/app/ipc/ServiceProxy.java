/*
 * Client-side proxy over an IBinder: transact sends a caller-built Parcel under a code and returns
 * the reply, which the caller then owns and must recycle.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy implements RemoteInterface, IInterface {
    public final IBinder remote;

    public ServiceProxy(IBinder binder) {
        remote = binder;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        RuntimeException failure = null;

        try {
            remote.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply; it is caught below, so
            // the reply is recycled and data is freed before the exception propagates.
            reply.readException();
        } catch (RuntimeException e) {
            failure = e;
            reply.recycle();
            reply = null;
        } finally {
            data.recycle();
        }

        if (failure != null)
            throw failure;

        return reply;
    }
}
