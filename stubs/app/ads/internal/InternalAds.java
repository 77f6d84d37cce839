package app.ads.internal;

import android.content.Context;

import flags.FlagRegistry;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the SDK's start-up: it records
 * the application context and the default of its flag.
 */
public final class InternalAds {
    public static final String flag = "query_info_in_background";
    public static Context context;

    private InternalAds() {
    }

    public static void init(Context context) {
        InternalAds.context = context.getApplicationContext();
        FlagRegistry.flags.values.putIfAbsent(flag, Boolean.FALSE);
    }
}
