package apiclient;

import android.os.IInterface;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: the base of a service
 * client: the remote service it is bound to, or null while none is.
 */
public abstract class BaseClient {
    public IInterface service;

    public IInterface getService() {
        return service;
    }
}
