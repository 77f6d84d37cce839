/*
 * Reads and writes option values in a named private SharedPreferences file, one entry per option
 * key. Reads go through getAll, and text values are converted to the default's Integer or Boolean
 * type. Writes pick the typed putter from the value's class and fall back to toString.
 */
package options;

import android.content.Context;
import android.content.SharedPreferences;

import settings.GameOption;
import settings.OptionsStore;

/**
 * Keeps option values in the SharedPreferences file storageName, each under its option's key
 * (the file the settings screens write). A value stored as text (list preferences store text) is
 * read back as the default's type.
 */
public class StorageSettings implements OptionsStore {
    public final Context context;
    public final String storageName;

    public StorageSettings(Context context, String storageName) {
        this.context = context;
        this.storageName = storageName;
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences(storageName, Context.MODE_PRIVATE);
    }

    @Override
    public Object getOption(GameOption option, Object defaultValue) {
        // An option without a key is never stored and always reads as its default.
        if (option.key == null)
            return defaultValue;
        // Reading from getAll gives the stored object whatever its type, where a typed getter
        // would throw on a mismatch.
        Object value = getPreferences().getAll().get(option.key);
        if (value == null)
            return defaultValue;
        // A stored "3" with an Integer default returns 3; text that is not a number throws
        // NumberFormatException.
        if (defaultValue instanceof Integer && value instanceof String)
            return Integer.valueOf((String) value);
        // Boolean.valueOf gives true only for "true" in any case; any other text gives false.
        if (defaultValue instanceof Boolean && value instanceof String)
            return Boolean.valueOf((String) value);
        return value;
    }

    @Override
    public void setOption(GameOption option, Object value) {
        if (option.key == null)
            return;
        SharedPreferences.Editor editor = getPreferences().edit();
        // A null value removes the entry, so the next read returns the default.
        if (value == null)
            editor.remove(option.key);
        else if (value instanceof Integer)
            editor.putInt(option.key, (Integer) value);
        else if (value instanceof Boolean)
            editor.putBoolean(option.key, (Boolean) value);
        else if (value instanceof Long)
            editor.putLong(option.key, (Long) value);
        else if (value instanceof Float)
            editor.putFloat(option.key, (Float) value);
        else
            editor.putString(option.key, value.toString());
        editor.apply();
    }
}
