package com.google.android.gms.appset;

import android.os.Parcel;

import com.bumptech.glide.c_2;

import safeparcel.SafeParcelableBase;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: the request parcel of the
 * app set service (two optional strings), written in the safe-parcel format of
 * com.bumptech.glide.c_2.
 */
public final class zza extends SafeParcelableBase {
    public final String a;
    public final String b;

    public zza(String a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = c_2.beginField(parcel, 20293);
        c_2.writeString(parcel, 1, a);
        c_2.writeString(parcel, 2, b);
        c_2.endField(parcel, start);
    }
}
