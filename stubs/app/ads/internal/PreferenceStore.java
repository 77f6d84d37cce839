package app.ads.internal;

import android.content.SharedPreferences;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the SDK's stored settings (its
 * flag configuration among them).
 */
public class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
