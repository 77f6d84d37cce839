/*
 * Dialog button listener whose only effect is closing the given activity when it was built with
 * kind 1; any other kind makes a click do nothing.
 */
package support;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Kind 1 closes the activity.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public DialogClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The clicked button (which) is not checked, so every button of the dialog acts the same.
        if (kind == 1)
            activity.finish();
    }
}
