package app.ads.internal;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the SDK's parcel reading
 * helpers.
 */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    /** Reads a parcelable written after a 1 (present) or 0 (null) marker. */
    public static Parcelable readParcelable(Parcel data, Parcelable.Creator creator) {
        if (data.readInt() == 0) {
            return null;
        }
        return (Parcelable) creator.createFromParcel(data);
    }

    /** Fails when the parcel holds data the reader did not consume. */
    public static void finishReading(Parcel data) {
        int unread = data.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
