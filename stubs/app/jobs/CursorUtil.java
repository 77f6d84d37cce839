package app.jobs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.bumptech.glide.util.Preconditions;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/**
 * Library name (stubs/): R8-merged static helpers of Glide and Material under the shrunk name the
 * decompiled code calls; each hands on to the real library method (Preconditions.checkNotNull,
 * MaterialThemeOverlay.wrap, ThemeEnforcement.obtainStyledAttributes).
 */
public final class CursorUtil {
    private CursorUtil() {
    }

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNull(value);
    }

    public static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes);
    }

    public static TypedArray obtainAttributes(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr, int defStyleRes) {
        return ThemeEnforcement.obtainStyledAttributes(context, attrs, styleable, defStyleAttr, defStyleRes);
    }
}
