package d3;

import com.google.android.gms.ads.AdError;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: LoadAdError. Code 3 is
 * "no fill".
 */
public class LoadAdError extends AdError {
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The answer of every stand-in load: no ad. */
    public static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No fill.");
    }
}
