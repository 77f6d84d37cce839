package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import apiclient.BaseClient;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: RemoteCall: {@code accept}
 * calls the client's service and completes the task source (a TaskCompletionSource) with the answer.
 */
public interface RemoteCall {
    void accept(BaseClient client, Object taskSource) throws RemoteException;
}
