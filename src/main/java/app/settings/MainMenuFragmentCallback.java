package app.settings;

import androidx.fragment.app.b0_2;
import androidx.fragment.app.v0_2;
import androidx.fragment.app.y0_2;

import app.fragments.OptionsFragment;
import fr.selrerex.cgandroidapp.activities.CGActivityMainMenu;

public final class MainMenuFragmentCallback implements y0_2 {
    public final CGActivityMainMenu menu;

    public MainMenuFragmentCallback(CGActivityMainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void a(v0_2 fragmentManager, b0_2 fragment) {
        // Only OptionsFragment instances receive the menu reference; other fragments are left as
        // they are.
        if (fragment instanceof OptionsFragment) {
            ((OptionsFragment) fragment).menu = this.menu;
        }
    }
}
