// Stub: androidx.appcompat's AlertController.AlertParams (the builder's P) under the name ui.AlertParams. The
// real class sits in a package-private class and cannot be named, so this holds the fields the code sets;
// ui.AlertDialogBuilder.create() hands them on to the real AlertDialog.Builder.
package ui;

import android.content.Context;
import android.content.DialogInterface;

public final class AlertParams {

    public final Context context;
    public CharSequence title;
    public int iconId;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
