// Stub: androidx.preference.PreferenceFragmentCompat under its shrunk name a1.u_2. Hands the shrunk
// members on to the real fragment: Y() onCreatePreferences, B onCreate (run before the real
// onCreate); Z, f0, g0, i0 stand for the real fragment's private manager, flags and handler.
package a1;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

public abstract class u_2 extends PreferenceFragmentCompat {

    /** The manager as Y() sees it (see a1.b0_2). */
    public b0_2 Z;

    /** Flags and handler that Y() sets or reads in place of the real fragment's own. */
    public boolean f0;
    public boolean g0;
    public final Handler i0 = new Handler(Looper.getMainLooper());

    public abstract void Y();

    public void B(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        B(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Z = new b0_2(getPreferenceManager());
        Y();
        if (Z.e != getPreferenceScreen())
            setPreferenceScreen((PreferenceScreen) Z.e);
    }
}
