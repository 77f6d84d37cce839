// Stub: androidx.preference.PreferenceManager under its shrunk name a1.b0_2: the manager of a
// PreferenceFragmentCompat (a1.u_2.Z): a = mContext, c = mSharedPreferences, d =
// mSharedPreferencesName, e = mPreferenceScreen; createPreferenceScreen hands the name d on to the
// real manager before it makes the screen, and u_2 shows the screen left in e.
package a1;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

public final class b0_2 {
    public final PreferenceManager manager;
    public Context a;
    public SharedPreferences c;
    public String d;
    public PreferenceGroup e;

    public b0_2(PreferenceManager manager) {
        this.manager = manager;
        this.a = manager.getContext();
        this.d = manager.getSharedPreferencesName();
        this.e = manager.getPreferenceScreen();
    }

    public PreferenceScreen createPreferenceScreen(Context context) {
        manager.setSharedPreferencesName(d);
        return manager.createPreferenceScreen(context);
    }
}
