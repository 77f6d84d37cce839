package actions;

import android.content.Context;

/**
 * The privacy consent holder: keeps the context whose default preferences hold "PrivacyAccepted".
 */
public final class PrivacyConsent {
    public final Context context;

    public PrivacyConsent(Context context) {
        this.context = context;
    }
}
