package fr.selrerex.cgandroidapp.preferences;

import android.content.Context;

import androidx.preference.ListPreference;

/**
 * A list preference whose values are ints: the value is persisted as an int, so the option reads
 * back an Integer.
 */
public class IntListPreference extends ListPreference {

    public IntListPreference(Context context) {
        super(context, null);
    }

    @Override
    protected boolean persistString(String value) {
        if (value == null)
            return false;
        return persistInt(Integer.parseInt(value));
    }

    @Override
    protected String getPersistedString(String defaultReturnValue) {
        if (getSharedPreferences() == null || !getSharedPreferences().contains(getKey()))
            return defaultReturnValue;
        return String.valueOf(getPersistedInt(0));
    }
}
