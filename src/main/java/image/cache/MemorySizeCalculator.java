/*
 * Gathers the activity manager and screen dimensions for sizing caches, and sets memoryScale from
 * the platform level.
 */
package image.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import display.ScreenDimensions;

public final class MemorySizeCalculator {


    public final Context context;
    public float memoryScale;
    public final ActivityManager activityManager;
    public final static int bitmapPoolScale = Build.VERSION.SDK_INT < 26 ? 4 : 1;
    public final ScreenDimensions screenDimensions;

    public MemorySizeCalculator(Context context) {

        this.memoryScale = bitmapPoolScale;
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.screenDimensions = new ScreenDimensions(context.getResources().getDisplayMetrics(), 22);
        // Low-RAM devices on API 26 or later drop memoryScale to 0. For example, an API 24 device
        // keeps 4 and a low-RAM API 30 device gets 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activityManager.isLowRamDevice()) {
            memoryScale = 0;
        }
    }


}
