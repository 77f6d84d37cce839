package widget;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

import androidx.core.widget.CompoundButtonCompat;

/**
 * Library name (stubs/): hands on to androidx.core's CompoundButtonCompat under the shrunk name the
 * decompiled Material radio button calls.
 */
public final class ButtonCompat {
    private ButtonCompat() {
    }

    public static ColorStateList getButtonTintList(CompoundButton button) {
        return CompoundButtonCompat.getButtonTintList(button);
    }
}
