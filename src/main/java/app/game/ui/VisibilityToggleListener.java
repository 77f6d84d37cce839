package app.game.ui;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Listener that toggles visibility of an associated view based on the checkbox state.
 */
public final class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final View view;

    public VisibilityToggleListener(View view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each checkbox state calls its own helper on the view, matching the initial setup done
        // for the private layout in InternetGameFragment.
        if (isChecked)
            com.bumptech.glide.c_2.expand(this.view);
        else
            com.bumptech.glide.c_2.collapse(this.view);
    }

}
