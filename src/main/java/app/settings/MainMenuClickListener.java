/*
 * Click handler for two main-menu buttons: mode 0 opens the website in whatever app handles a VIEW
 * intent, and any other mode opens the app options screen.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import fr.selrerex.cgandroidapp.activities.CGActivityAppOptions;
import fr.selrerex.cgandroidapp.activities.CGActivityMainMenu;

public final class MainMenuClickListener implements View.OnClickListener {

    public final CGActivityMainMenu menu;

    public final int mode;

    public MainMenuClickListener(CGActivityMainMenu menu, int mode) {
        this.mode = mode;
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // A VIEW action with a data URI lets the system choose the handling app, since no
                // component is named.
                Intent websiteIntent = new Intent("android.intent.action.VIEW");
                websiteIntent.setData(Uri.parse("http://www.cardgames.example"));
                menu.startActivity(websiteIntent);
                break;
            default:
                Intent optionsIntent = new Intent(menu, CGActivityAppOptions.class);
                // Started through the launcher rather than startActivity.
                menu.launcher.launch(optionsIntent);
        }
    }
}
