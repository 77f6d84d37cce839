package com.bumptech.glide;

import android.content.res.ColorStateList;
import android.os.IBinder;
import android.os.Parcel;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;

/**
 * Static helpers that R8 merged into one class under this shrunk name.
 */
public final class c_2 {
    private c_2() {
    }

    /** Expands a view: measures its natural height, shows it at 1 px and grows it (SizeAnimation mode 0). */
    public static void expand(View view) {
        int width = view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0;
        view.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        android.view.animation.Animation animation = new app.anim.SizeAnimation(view, height, 0);
        animation.setDuration(Math.max(1, (int) (height / view.getContext().getResources().getDisplayMetrics().density)));
        view.startAnimation(animation);
    }

    /** Collapses a view from its current height, then hides it (SizeAnimation mode 1 ends GONE). */
    public static void collapse(View view) {
        int height = view.getMeasuredHeight();
        android.view.animation.Animation animation = new app.anim.SizeAnimation(view, height, 1);
        animation.setDuration(Math.max(1, (int) (height / view.getContext().getResources().getDisplayMetrics().density)));
        view.startAnimation(animation);
    }

    /** Sets a compound button's tint (androidx CompoundButtonCompat.setButtonTintList). */
    public static void setButtonTintList(CompoundButton button, ColorStateList tint) {
        CompoundButtonCompat.setButtonTintList(button, tint);
    }

    /** The theme colour of attribute {@code attr} seen from {@code view} (Material MaterialColors.getColor). */
    public static int themeColor(int attr, View view) {
        return MaterialColors.getColor(view, attr);
    }

    /** {@code overlay} laid over {@code background} at {@code ratio} opacity (Material MaterialColors.layer). */
    public static int layerColor(float ratio, int background, int overlay) {
        return MaterialColors.layer(background, overlay, ratio);
    }

    // Safe-parcel writing of the ad SDK's parcels: a field header (id in the low 16 bits, the size
    // in the high 16 bits, or 0xFFFF and the size in the next int), then the value.

    /** Starts a field (or the object, id 20293) whose size is written on {@link #endField}; returns its start. */
    public static int beginField(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Closes the field or object opened at {@code start} by writing its size. */
    public static void endField(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Writes a String field; a null value writes nothing. */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeString(value);
        endField(parcel, start);
    }

    /** Writes a boolean field (size 4). */
    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        parcel.writeInt((4 << 16) | id);
        parcel.writeInt(value ? 1 : 0);
    }

    /** Writes a binder field; a null binder writes nothing. */
    public static void writeBinder(Parcel parcel, int id, IBinder value) {
        if (value == null) {
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeStrongBinder(value);
        endField(parcel, start);
    }

    /** The value as a String: null stays null, a String is returned as is, anything else gives toString. */
    public static <T> String toStringOrNull(Object value) {
        return value == null ? null : value.toString();
    }

    /** The int array resource as boxed Integers (Resources.getIntArray). */
    public static Integer[] intArray(android.content.Context context, int arrayId) {
        int[] values = context.getResources().getIntArray(arrayId);
        Integer[] boxed = new Integer[values.length];
        for (int i = 0; i < values.length; i++)
            boxed[i] = values[i];
        return boxed;
    }

    /**
     * The play speed factor of option 402 (-3..3) of the app settings, given as the settings or a
     * Context of the app: 0 gives 1, each step up is 2^(1/3) times faster, down slower.
     */
    public static float playSpeedFactor(Object settingsOrContext) {
        settings.GameSettings settings = settingsOrContext instanceof settings.GameSettings
                ? (settings.GameSettings) settingsOrContext
                : ((fr.selrerex.pouilleux.AppPouilleux) ((android.content.Context) settingsOrContext).getApplicationContext()).getSettings();
        settings.GameOption option = settings.getOption(402);
        int step = option == null ? 0 : (Integer) option.getValue();
        return (float) Math.pow(2.0, step / 3.0);
    }
}
