package app.ui;

import androidx.preference.Preference;

/**
 * The click listener of a preference on the settings screen.
 */
public interface PreferenceClickHandler extends Preference.OnPreferenceClickListener {

    boolean openPreferenceScreen(Preference preference);

    @Override
    default boolean onPreferenceClick(Preference preference) {
        return openPreferenceScreen(preference);
    }
}
