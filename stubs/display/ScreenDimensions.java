package display;

import android.util.DisplayMetrics;

/**
 * Stand-in for Glide's MemorySizeCalculator.DisplayMetricsScreenDimensions (package-private in
 * Glide): the screen size read from the display metrics.
 */
public class ScreenDimensions {
    public final DisplayMetrics displayMetrics;
    public final int kind;

    public ScreenDimensions(DisplayMetrics displayMetrics, int kind) {
        this.displayMetrics = displayMetrics;
        this.kind = kind;
    }
}
