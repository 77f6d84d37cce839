/*
 * Parcelable pair of a flag and a binder, kept as given and written out as fields 1 and 2.
 */
package app.ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelableBase;

public final class ParcelableBooleanBinder extends SafeParcelableBase {
    public static final Parcelable.Creator<ParcelableBooleanBinder> CREATOR = new androidx.activity.result.a_2(17);
    public final boolean enabled;
    public final IBinder binder;

    public ParcelableBooleanBinder(boolean enabled, IBinder binder) {
        this.enabled = enabled;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The binder is written as it is, null included; start from beginField has to reach
        // endField after both fields.
        int start = com.bumptech.glide.c_2.beginField(parcel, 20293);
        com.bumptech.glide.c_2.writeBoolean(parcel, 1, this.enabled);
        com.bumptech.glide.c_2.writeBinder(parcel, 2, this.binder);
        com.bumptech.glide.c_2.endField(parcel, start);
    }
}
