package app.fragments;

import androidx.fragment.app.Fragment;

import fr.selrerex.cgandroidapp.activities.CGActivityMainMenu;

/**
 * A page of the main menu. MainMenuFragmentCallback hands it the menu when it is attached.
 */
public class MenuPageFragment extends Fragment {
    public CGActivityMainMenu menu;
}
