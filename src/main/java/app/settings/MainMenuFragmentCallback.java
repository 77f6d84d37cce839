/*
 * Gives MenuPageFragment instances a reference to the main menu activity as they attach to the
 * fragment manager this listener is registered with.
 */
package app.settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import app.fragments.MenuPageFragment;
import fr.selrerex.cgandroidapp.activities.CGActivityMainMenu;

public final class MainMenuFragmentCallback implements FragmentOnAttachListener {
    public final CGActivityMainMenu menu;

    public MainMenuFragmentCallback(CGActivityMainMenu menu) {
        this.menu = menu;
    }

    /**
     * The assignment overwrites any menu reference the fragment already held.
     */
    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        // Only MenuPageFragment instances receive the menu reference; other fragments are left as
        // they are.
        if (fragment instanceof MenuPageFragment) {
            ((MenuPageFragment) fragment).menu = this.menu;
        }
    }
}
