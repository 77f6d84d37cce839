/*
 * Radio button that can tint itself from the theme. The constructor wraps the context in a theme
 * overlay with a default radio-button style and reads an explicit button tint and a flag for theme
 * colors. When the flag is set and no tint list is present at attach time, onAttachedToWindow
 * applies a four-state tint list. That list is built once from theme colors and cached in
 * themeTintList.
 */
package ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import fr.selrerex.pouilleux.R;
import com.bumptech.glide.c_2;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.resources.MaterialResources;

import styleable.RadioButtonStyleable;

public final class MaterialRadioButton extends AppCompatRadioButton {

    /**
     * Rows are matched in order, and each enabled/checked combination hits exactly one row;
     * getMaterialThemeColorsTintList fills its colors in the same order.
     */
    public static final int[][] STATE_TINT_LIST = {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ColorStateList themeTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(
                MaterialThemeOverlay.wrap(
                        context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attrs);

        // Reads back the overlay-wrapped context so the styled attributes below resolve against
        // the overlay theme.
        context = getContext();
        TypedArray attributes =
                ThemeEnforcement.obtainStyledAttributes(
                        context,
                        attrs,
                        RadioButtonStyleable.RADIO_BUTTON,
                        R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

        // Indices 0 and 1 are positions in RadioButtonStyleable.RADIO_BUTTON. c_2.setButtonTintList is called only
        // when the attribute is actually set.
        if (attributes.hasValue(0)) {
            c_2.setButtonTintList(
                    this,
                    MaterialResources.getColorStateList(context, attributes, 0));
        }
        useMaterialThemeColors =
                attributes.getBoolean(1, false);

        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built only once, so later theme changes do not reach the cached list.
        if (themeTintList == null) {
            int[] colorControlActivated = new int[4];
            int colorControlActivatedColor =
                    c_2.themeColor(R.attr.colorControlActivated, this);
            int colorOnSurfaceColor =
                    c_2.themeColor(R.attr.colorOnSurface, this);
            int colorSurfaceColor =
                    c_2.themeColor(R.attr.colorSurface, this);

            // Each entry passes a ratio and colorSurface to c_2.layerColor: 1 for enabled-checked, 0.54 for
            // enabled-unchecked, 0.38 for both disabled rows.
            colorControlActivated[0] =
                    c_2.layerColor(1f, colorSurfaceColor, colorControlActivatedColor);
            colorControlActivated[1] = c_2.layerColor(0.54f, colorSurfaceColor, colorOnSurfaceColor);
            colorControlActivated[2] = c_2.layerColor(0.38f, colorSurfaceColor, colorOnSurfaceColor);
            // The disabled-checked row uses the same arguments as the disabled-unchecked row, so a
            // disabled button gets the same color whether checked or not.
            colorControlActivated[3] = c_2.layerColor(0.38f, colorSurfaceColor, colorOnSurfaceColor);
            themeTintList = new ColorStateList(STATE_TINT_LIST, colorControlActivated);
        }
        return themeTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors) {
            // Below API 21 the tint is read through AppCompat's getSupportButtonTintList instead
            // of CompoundButtonCompat.
            ColorStateList buttonTintList = Build.VERSION.SDK_INT >= 21
                    ? CompoundButtonCompat.getButtonTintList(this)
                    : getSupportButtonTintList();
            // An explicit tint, such as one set from attribute index 0 in the constructor, leaves
            // the list non-null and so wins over theme colors.
            if (buttonTintList == null) {
                setUseMaterialThemeColors(true);
            }
        }
    }

    /**
     * Passing false hands null to c_2.setButtonTintList instead of the cached list.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            c_2.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            c_2.setButtonTintList(this, null);
        }
    }
}
