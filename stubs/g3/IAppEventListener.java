package g3;

import android.os.IInterface;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the app event listener binder
 * interface.
 */
public interface IAppEventListener extends IInterface {
}
