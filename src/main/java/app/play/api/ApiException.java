/*
 * Checked exception carrying a Status, with a message built from its code and text.
 */
package app.play.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {

    public final Status status;

    public ApiException(@NonNull Status status) {
        super(messageFor(status));
        this.status = status;
    }

    private static String messageFor(@NonNull Status status) {
        int statusCode = status.statusCode;
        String message = status.statusMessage;
        if (message == null) {
            message = "";
        }
        // A status with code 7 and no message produces the message "7: ".
        return statusCode + ": " + message;
    }
}
