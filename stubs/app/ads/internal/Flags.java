package app.ads.internal;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the SDK flags the query code
 * reads. Signals are off here.
 */
public final class Flags {
    public static final FlagValue signalEnabled = new FlagValue(Boolean.FALSE, "signal_enabled", 0);

    private Flags() {
    }
}
