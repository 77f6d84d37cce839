package g3;

import android.os.IInterface;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the app event listener binder
 * interface under its shrunk name.
 */
public interface h0_2 extends IInterface {
}
