package app.ipc;

import android.os.IInterface;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: the remote service
 * interface a binder proxy stands for.
 */
public interface RemoteInterface extends IInterface {
}
