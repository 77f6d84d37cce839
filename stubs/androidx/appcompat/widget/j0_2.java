package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Library name (stubs/): appcompat's AppCompatRadioButton under the shrunk name the decompiled
 * Material radio button extends.
 */
public class j0_2 extends AppCompatRadioButton {
    public j0_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
