package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

/**
 * Library name (stubs/): hands on to Material's MaterialResources under the shrunk name the
 * decompiled Material radio button calls.
 */
public final class Tween {
    private Tween() {
    }

    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
