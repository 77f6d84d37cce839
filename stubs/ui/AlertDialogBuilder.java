// Stub: androidx.appcompat.app.AlertDialog.Builder under the name ui.AlertDialogBuilder. The code fills the builder's
// params (ui.AlertParams) directly; create() hands them on to the real builder before building the dialog.
package ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class AlertDialogBuilder extends AlertDialog.Builder {

    public final Object params;

    public AlertDialogBuilder(Context context) {
        super(context);
        this.params = new AlertParams(getContext());
    }

    public AlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
        this.params = new AlertParams(getContext());
    }

    @Override
    public AlertDialog create() {
        AlertParams p = (AlertParams) params;
        if (p.title != null) {
            setTitle(p.title);
        }
        if (p.iconId != 0) {
            setIcon(p.iconId);
        }
        if (p.message != null) {
            setMessage(p.message);
        }
        if (p.positiveButtonText != null) {
            setPositiveButton(p.positiveButtonText, p.positiveButtonListener);
        }
        return super.create();
    }
}
