/*
 * A parcelable saved state that carries the superclass state plus a map from String keys to
 * Bundles. writeToParcel writes the super state, the entry count, a key array and a Bundle array.
 * The Parcel constructor reads them back in that same order, so the two must change together.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.u3_2;

import androidx.collection.SimpleArrayMap;

import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR;
    public final SimpleArrayMap states;

    static {
        CREATOR = new u3_2(11);
    }

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new SimpleArrayMap();
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(getSuperState(), flags);
        SimpleArrayMap states = this.states;
        int size = states.size();
        out.writeInt(size);
        String[] keys = new String[size];
        Bundle[] values = new Bundle[size];
        for(int i = 0; i < size; ++i) {
            // Every key must be a String and every value a Bundle, or these casts throw
            // ClassCastException; keys[i] pairs with values[i].
            keys[i] = (String)states.keyAt(i);
            values[i] = (Bundle)states.valueAt(i);
        }

        out.writeStringArray(keys);
        out.writeTypedArray(values, 0);
    }

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        int size = source.readInt();
        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] values = new Bundle[size];
        source.readTypedArray(values, Bundle.CREATOR);
        this.states = new SimpleArrayMap(size);

        // Entries are rebuilt by position, pairing each key with the Bundle at the same index.
        for(int i = 0; i < size; ++i) {
            this.states.put(keys[i], values[i]);
        }
    }
}
