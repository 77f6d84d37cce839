// Stub: androidx.fragment.app.Fragment under its shrunk name b0_2. Hands the shrunk lifecycle
// members (B onCreate, C onCreateView, J onSaveInstanceState, L onPause) on to the real Fragment.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class b0_2 extends Fragment {

    /** mCalled: set by the onPause bodies. */
    public boolean F;

    /** The state seen by code that registers for results: registration may run at once. */
    public int state = 0;

    /** Registrations put off until attachment (unused while state is 0). */
    public final ArrayList<Object> onPreAttachedListeners = new ArrayList<>();

    public void B(Bundle savedInstanceState) {
    }

    public View C(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void J(Bundle outState) {
    }

    public void L() {
        F = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        B(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return C(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        J(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        L();
    }
}
