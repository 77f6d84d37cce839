package app.ads.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import client.AppEventListenerConstants;
import client.AppEventListenerProxy;
import g3.h0_2;
import safeparcel.SafeParcelableBase;

public final class AppEventParcel extends SafeParcelableBase {
    public static final Parcelable.Creator<AppEventParcel> CREATOR = new androidx.activity.result.a_2(18);
    public final boolean enabled;
    public final h0_2 listener;
    public final IBinder extraBinder;

    public AppEventParcel(boolean enabled, IBinder binder, IBinder extraBinder) {
        h0_2 nullable;
        this.enabled = enabled;
        // A null binder leaves listener null.
        if (binder != null) {
            int marker = AppEventListenerConstants.initMarker;
            // If the binder is local and already implements h0_2, it is used directly. Otherwise
            // calls go through a proxy that wraps the binder.
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            if (iInterface instanceof h0_2) {
                nullable = (h0_2) iInterface;
            } else {
                nullable = new AppEventListenerProxy(binder);
            }
        } else {
            nullable = null;
        }
        this.listener = nullable;
        this.extraBinder = extraBinder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = com.bumptech.glide.c_2.beginField(parcel, 20293);
        com.bumptech.glide.c_2.writeBoolean(parcel, 1, this.enabled);
        IInterface appEventListener = this.listener;
        // A null listener is written as a null binder under id 2. Otherwise its underlying binder
        // is written.
        com.bumptech.glide.c_2.writeBinder(parcel, 2, appEventListener == null ? null : appEventListener.asBinder());
        com.bumptech.glide.c_2.writeBinder(parcel, 3, this.extraBinder);
        com.bumptech.glide.c_2.endField(parcel, start);
    }
}
