// Stub: androidx.preference.PreferenceDialogFragmentCompat under its shrunk name a1.s_2. Hands the
// shrunk members on to the real dialog fragment: B onCreate, J onSaveInstanceState, c0()
// getPreference, e0 onDialogClosed, b0 show, W setArguments, X setTargetFragment, k()
// requireContext.
package a1;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.DialogPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

public abstract class s_2 extends PreferenceDialogFragmentCompat {

    public void B(Bundle savedInstanceState) {
    }

    public void J(Bundle outState) {
    }

    public abstract void e0(boolean positiveResult);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        B(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        J(outState);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        e0(positiveResult);
    }

    public DialogPreference c0() {
        return getPreference();
    }

    public void b0(FragmentManager fm, String tag) {
        show(fm, tag);
    }

    public void W(Bundle args) {
        setArguments(args);
    }

    public void X(Fragment target) {
        setTargetFragment(target, 0);
    }

    public Context k() {
        return requireContext();
    }
}
