package app.availability;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: GoogleApiAvailabilityLight.
 * {@code resolve} checks the Play services package on this device: 0 usable, 1 missing, 2 older
 * than {@code minVersion}, 3 disabled.
 */
public class ResourceResolver {
    public static final ResourceResolver DEFAULT = new ResourceResolver();

    public int resolve(Context context, int minVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        if (info.versionCode < minVersion) {
            return 2;
        }
        ApplicationInfo applicationInfo = info.applicationInfo;
        if (applicationInfo != null && !applicationInfo.enabled) {
            return 3;
        }
        return 0;
    }
}
