package app.platform;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Library name (stubs/): Material's ViewUtils.isLayoutRtl under the shrunk name the decompiled
 * insets callback calls; it hands on to androidx.core's ViewCompat.
 */
public final class QueryCallback {
    private QueryCallback() {
    }

    public static boolean isLayoutRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }
}
