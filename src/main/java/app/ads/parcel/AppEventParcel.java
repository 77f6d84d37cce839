/*
 * Parcelable bundle of an enabled flag, an app-event listener and an extra binder. The constructor
 * turns the raw listener binder into an IAppEventListener, and writeToParcel turns it back into a
 * binder. The three values are written as numbered fields between beginField and endField.
 */
package app.ads.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import client.AppEventListenerProxy;
import g3.IAppEventListener;
import safeparcel.SafeParcelableBase;

public final class AppEventParcel extends SafeParcelableBase {
    public static final Parcelable.Creator<AppEventParcel> CREATOR = new androidx.activity.result.a_2(18);
    public final boolean enabled;
    public final IAppEventListener listener;
    public final IBinder extraBinder;

    public AppEventParcel(boolean enabled, IBinder binder, IBinder extraBinder) {
        IAppEventListener eventListener;
        this.enabled = enabled;
        // A null binder leaves listener null, and writeToParcel then writes a null binder for
        // field 2.
        if (binder != null) {
            // If the binder is local and already implements IAppEventListener, it is used directly.
            // Otherwise calls go through a proxy that wraps the binder.
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            if (iInterface instanceof IAppEventListener) {
                eventListener = (IAppEventListener) iInterface;
            } else {
                eventListener = new AppEventListenerProxy(binder);
            }
        } else {
            eventListener = null;
        }
        this.listener = eventListener;
        this.extraBinder = extraBinder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // start, returned by beginField, is passed to endField once every field is written, so all
        // three fields have to be written between those two calls.
        int start = com.bumptech.glide.c_2.beginField(parcel, 20293);
        com.bumptech.glide.c_2.writeBoolean(parcel, 1, this.enabled);
        IInterface appEventListener = this.listener;
        com.bumptech.glide.c_2.writeBinder(parcel, 2, appEventListener == null ? null : appEventListener.asBinder());
        com.bumptech.glide.c_2.writeBinder(parcel, 3, this.extraBinder);
        com.bumptech.glide.c_2.endField(parcel, start);
    }
}
