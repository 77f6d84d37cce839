package app.compat;

import fr.selrerex.pouilleux.R;

/**
 * Attribute sets read by this package. styleAttribute is in the order StyleAttribute indexes it:
 * 0 name, 1 boolean, 2 colour drawable, 3 colour, 4 dimension, 5 float, 6 integer,
 * 7 pixel dimension, 8 string.
 */
public final class Styleables {
    public static final int[] styleAttribute = {
            R.attr.attributeName, R.attr.customBoolean, R.attr.customColorDrawableValue,
            R.attr.customColorValue, R.attr.customDimension, R.attr.customFloatValue,
            R.attr.customIntegerValue, R.attr.customPixelDimension, R.attr.customStringValue};

    private Styleables() {
    }
}
