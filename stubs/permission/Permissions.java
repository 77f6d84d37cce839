package permission;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Library name (stubs/): hands on to androidx.core's ContextCompat.checkSelfPermission under the
 * shrunk name the decompiled receiver helper calls.
 */
public final class Permissions {
    private Permissions() {
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
