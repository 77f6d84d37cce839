package app.ads.internal;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: one named SDK flag with its
 * default value; {@code get} gives the default, as nothing here overrides flags.
 */
public final class FlagValue extends FlagEntry {
    public FlagValue(Object defaultValue, String name, int type) {
        super(type, name, defaultValue);
    }

    public FlagValue(int defaultValue, String name, Boolean requiresGms) {
        super(1, name, defaultValue);
    }

    public Object get() {
        return defaultValue;
    }
}
