package safeparcel;

import android.os.Parcelable;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the base of the SDK's safe
 * parcels (see com.bumptech.glide.c_2 for the writers and androidx.activity.result.a_2 for the
 * reader).
 */
public abstract class SafeParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
