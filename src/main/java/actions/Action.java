package actions;

import android.content.Context;

/**
 * The privacy consent holder: keeps the context whose default preferences hold "PrivacyAccepted".
 */
public final class Action {
    public final Context context;

    public Action(Context context) {
        this.context = context;
    }
}
