// Stub: androidx.fragment.app.Fragment under its shrunk name b0_2, with the two fields of the real
// Fragment's registerForActivityResult that the game fragments read (the real ones are not visible).
package androidx.fragment.app;

import java.util.ArrayList;

public class b0_2 extends Fragment {

    /** The state seen by code that registers for results: registration may run at once. */
    public int state = 0;

    /** Registrations put off until attachment (unused while state is 0). */
    public final ArrayList<Object> onPreAttachedListeners = new ArrayList<>();
}
