package styleable;

import fr.selrerex.pouilleux.R;

/**
 * Library name (stubs/): Material's MaterialRadioButton styleable as the radio button
 * indexes it: index 0 is buttonTint, index 1 useMaterialThemeColors (aapt here orders
 * R.styleable.MaterialRadioButton the other way round, so the array is spelled out).
 */
public final class RadioButtonStyleable {
    public static final int[] RADIO_BUTTON = {R.attr.buttonTint, R.attr.useMaterialThemeColors};

    private RadioButtonStyleable() {
    }
}
