/*
 * ApiException subtype with the same status-based message, for catching status failures
 * separately.
 */
package app.play.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public final class StatusException extends ApiException {

    public StatusException(@NonNull Status status) {
        super(status);
    }
}
