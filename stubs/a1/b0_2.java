// Stub: androidx.preference.PreferenceManager under its shrunk name a1.b0_2: the manager of a
// PreferenceFragmentCompat (a1.u_2.preferenceManager) with its context, shared preferences, shared
// preferences name and preference screen; createPreferenceScreen hands the name on to the real
// manager before it makes the screen, and u_2 shows the screen left in preferenceScreen.
package a1;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

public final class b0_2 {
    public final PreferenceManager manager;
    public Context context;
    public SharedPreferences sharedPreferences;
    public String sharedPreferencesName;
    public PreferenceGroup preferenceScreen;

    public b0_2(PreferenceManager manager) {
        this.manager = manager;
        this.context = manager.getContext();
        this.sharedPreferencesName = manager.getSharedPreferencesName();
        this.preferenceScreen = manager.getPreferenceScreen();
    }

    public PreferenceScreen createPreferenceScreen(Context context) {
        manager.setSharedPreferencesName(sharedPreferencesName);
        return manager.createPreferenceScreen(context);
    }
}
