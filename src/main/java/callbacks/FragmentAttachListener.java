package callbacks;

import androidx.fragment.app.Fragment;

/**
 * An activity that wants to see every fragment attached to its own fragment manager.
 */
public interface FragmentAttachListener {
    void onFragmentAttached(Fragment f);
}
