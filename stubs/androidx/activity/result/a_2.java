package androidx.activity.result;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.ads.internal.StringPairParcel;
import app.ads.parcel.AppEventParcel;
import app.ads.parcel.ParcelableBooleanBinder;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the SDK's safe-parcel
 * creators, merged by R8 under this shrunk name. The kind picks the parcel: 17
 * ParcelableBooleanBinder, 18 AppEventParcel, 20 StringPairParcel. The format is the one
 * com.bumptech.glide.c_2 writes: an object header (id 20293 and size), then fields, each a header
 * (id in the low 16 bits, size in the high 16 bits or 0xFFFF and the size in the next int).
 */
public class a_2 implements Parcelable.Creator {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    private static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >>> 16) & 0xFFFF : parcel.readInt();
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int objectHeader = parcel.readInt();
        int end = parcel.dataPosition() + readSize(parcel, objectHeader);
        boolean flag = false;
        IBinder binder1 = null;
        IBinder binder2 = null;
        String string1 = null;
        String string2 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int size = readSize(parcel, header);
            int start = parcel.dataPosition();
            int id = header & 0xFFFF;
            if (kind == 20) {
                if (id == 1) string1 = parcel.readString();
                else if (id == 2) string2 = parcel.readString();
            } else {
                if (id == 1) flag = parcel.readInt() != 0;
                else if (id == 2) binder1 = parcel.readStrongBinder();
                else if (id == 3) binder2 = parcel.readStrongBinder();
            }
            parcel.setDataPosition(start + size);
        }
        parcel.setDataPosition(end);
        switch (kind) {
            case 17:
                return new ParcelableBooleanBinder(flag, binder1);
            case 18:
                return new AppEventParcel(flag, binder1, binder2);
            default:
                return new StringPairParcel(string1, string2);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 17:
                return new ParcelableBooleanBinder[size];
            case 18:
                return new AppEventParcel[size];
            default:
                return new StringPairParcel[size];
        }
    }
}
