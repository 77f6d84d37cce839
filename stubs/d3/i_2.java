package d3;

import com.google.android.gms.ads.AdError;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: LoadAdError under its shrunk
 * name ({@code a} is the code). Code 3 is "no fill".
 */
public class i_2 extends AdError {
    public static final int NO_FILL = 3;

    public i_2(int code, String message) {
        super(code, message);
    }

    /** The answer of every stand-in load: no ad. */
    public static i_2 noFill() {
        return new i_2(NO_FILL, "No fill.");
    }
}
