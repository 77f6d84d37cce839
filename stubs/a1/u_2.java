// Stub: androidx.preference.PreferenceFragmentCompat under its shrunk name a1.u_2. Hands the shrunk
// members on to the real fragment: createPreferences() onCreatePreferences, beforeCreate onCreate (run
// before the real onCreate); preferenceManager, havePrefs, initDone and preferenceHandler stand for the real
// fragment's private manager, flags and handler.
package a1;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

public abstract class u_2 extends PreferenceFragmentCompat {

    /** The manager as createPreferences() sees it (see a1.b0_2). */
    public b0_2 preferenceManager;

    /** Flags and handler that createPreferences() sets or reads in place of the real fragment's own. */
    public boolean havePrefs;
    public boolean initDone;
    public final Handler preferenceHandler = new Handler(Looper.getMainLooper());

    public abstract void createPreferences();

    public void beforeCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        beforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        preferenceManager = new b0_2(getPreferenceManager());
        createPreferences();
        if (preferenceManager.preferenceScreen != getPreferenceScreen())
            setPreferenceScreen((PreferenceScreen) preferenceManager.preferenceScreen);
    }
}
