/*
 * Reads one attribute declaration from an XML resource into a typed value object and stores it in
 * a caller-supplied map under a capitalised name. parseAttributes resolves the styled attributes,
 * takes the name from one index and a value plus numeric type code from whichever value index
 * appears. It then builds a StyleAttribute, whose setValue puts the value into the field matching
 * the type. The public fields hold the last value set, and the type never changes after
 * construction.
 */
package app.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import app.util.EnumCodes;

import java.util.HashMap;

public final class StyleAttribute {

    public final int type;

    public int intValue;

    public float floatValue;

    public String stringValue;

    public int colorValue;

    public boolean boolValue;

    public StyleAttribute(final String name, final int type, final Object value) {
        this.type = type;
        setValue(value);
    }

    /**
     * Each call adds at most one entry. When several value indices are present, the one processed
     * last overwrites the earlier value and type. If the name or a value is missing, the map is
     * left unchanged. An existing entry with the same name is replaced.
     */
    public static void parseAttributes(final Context context, final XmlResourceParser xml, final HashMap<String, StyleAttribute> attrs) {
        TypedArray style = context.obtainStyledAttributes(Xml.asAttributeSet(xml), Styleables.styleAttribute);
        final int count = style.getIndexCount();
        String key = null;
        Object newValue = null;
        int newType = 0;
        for (int i = 0; i < count; i++) {
            final int index = style.getIndex(i);

            if (index == 0) {
                key = style.getString(index);
                if (key != null && key.length() > 0) {
                    // Only the first character is upper-cased, so "textColor" becomes "TextColor".
                    key = Character.toUpperCase(key.charAt(0)) + key.substring(1);
                }
            } else if (index == 1) {
                newValue = style.getBoolean(index, false);
                newType = 6;
            } else if (index == 3) {
                newValue = style.getColor(index, 0);
                newType = 3;
            } else if (index == 2) {
                newValue = style.getColor(index, 0);
                newType = 4;
            } else if (index == 7) {
                // Index 7 passes getDimension's pixel result through applyDimension as a dip
                // value, while index 4 keeps the raw getDimension result. Both record type code 7.
                newValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, style.getDimension(index, 0), context.getResources().getDisplayMetrics());
                newType = 7;
            } else if (index == 4) {
                newValue = style.getDimension(index, 0);
                newType = 7;
            } else if (index == 5) {
                // The defaults used when a value cannot be read are NaN for floats, -1 for
                // integers, 0 for colours and dimensions, and false for booleans.
                newValue = style.getFloat(index, Float.NaN);
                newType = 2;
            } else if (index == 6) {
                newValue = style.getInteger(index, -1);
                newType = 1;
            } else if (index == 8) {
                newValue = style.getString(index);
                newType = 5;
            }
        }

        if (key != null && newValue != null) {
            final StyleAttribute attr = new StyleAttribute(key, newType, newValue);
            attrs.put(key, attr);
        }

        // The TypedArray must be recycled after the last read, which is why this step comes after
        // the map update.
        style.recycle();
    }

    /**
     * Switches on EnumCodes.ordinal of the type code, not the code itself. The value must be the
     * boxed type its case casts to, or a ClassCastException is thrown.
     */
    public final void setValue(Object value) {
        switch (EnumCodes.ordinal(this.type)) {
            case 0: this.intValue = (Integer)value; break;
            case 1: this.floatValue = (Float)value; break;
            case 3:
            case 2: this.colorValue = (Integer)value; break;
            case 4: this.stringValue = (String)value; break;
            case 5: this.boolValue = (Boolean)value; break;
            case 6: this.floatValue = (Float)value; break;
        }
    }

    /**
     * Builds a new attribute with the same type code as styleAttr. The value must therefore be of
     * the boxed type that this type's setValue case expects.
     */
    public StyleAttribute(final StyleAttribute styleAttr, Object value) {
        this.type = styleAttr.type;
        setValue(value);
    }
}
