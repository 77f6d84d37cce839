package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.ExtendableSavedState;

/**
 * Library name (stubs/): R8-merged Parcelable creator (kind 11: Material's
 * ExtendableSavedState.CREATOR), under the shrunk name the code calls.
 */
public final class u3_2 implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public u3_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        return new ExtendableSavedState(source, loader);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return new ExtendableSavedState(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new ExtendableSavedState[size];
    }
}
