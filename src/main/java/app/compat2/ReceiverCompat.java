/*
 * Registers broadcast receivers and starts foreground services through Context, adding a
 * permission guard for one flag case. registerReceiver picks one of two overloads: with bit 4 of
 * flags set and no permission given, it requires a permission named after the app package and
 * registers with that permission and no flags; otherwise it passes on the caller's permission and
 * only bit 1 of flags.
 */
package app.compat2;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import kotlinx.coroutines.internal.k_2;

import androidx.core.content.ContextCompat;

public abstract class ReceiverCompat {
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler, int flags) {
        // A not-exported receiver without permission is guarded by the app's own permission
        if ((flags & 4) != 0 && broadcastPermission == null) {
            Object lock = core.Locks.LOCK;
            String permission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            int result = ContextCompat.checkSelfPermission(context, permission);
            // checkSelfPermission returns 0 only when the permission is granted, so any other
            // result aborts before anything is registered.
            if (result != 0) {
                throw new RuntimeException(k_2.concat("Permission ", permission,
                        " is required by your application to receive broadcasts, please add it to your manifest"));
            }
            return context.registerReceiver(receiver, filter, permission, scheduler);
        }
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags & 1);
    }

    public static ComponentName startForegroundService(Context context, Intent service) {
        return context.startForegroundService(service);
    }
}
