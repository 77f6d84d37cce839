// Stub: androidx.appcompat.app.AppCompatActivity under its shrunk name d.q_2 (the app's one activity
// base, also called compat.BaseActivity / ui.BaseActivity). Hands its shrunk members on to the real
// AppCompatActivity and dispatches the fragment-attach hook.
package d;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import callbacks.FragmentAttachListener;

public class q_2 extends AppCompatActivity {

    /** getSupportFragmentManager() */
    public FragmentManager y() {
        return getSupportFragmentManager();
    }

    /** The activity's fragment-attach hook is handed to FragmentAttachListener.onFragmentAttached. */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (this instanceof FragmentAttachListener)
            ((FragmentAttachListener) this).onFragmentAttached(fragment);
    }
}
