/*
 * Parcelable pair of two strings, written as numbered fields inside one header block.
 */
package app.ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairParcel extends safeparcel.SafeParcelableBase {
  public static final Parcelable.Creator<StringPairParcel> CREATOR =
      new adclient.ParcelableCreator(20);
  public final String key;
  public final String value;

  public StringPairParcel(String key, String value) {
    this.key = key;
    this.value = value;
  }

  @Override // android.os.Parcelable
  public final void writeToParcel(Parcel parcel, int flags) {
    // beginField writes the 20293 header and returns its position, which endField uses to fill in
    // the block length.
    int start = com.bumptech.glide.c_2.beginField(parcel, 20293);
    // Field ids 1 and 2 identify key and value on the reading side.
    com.bumptech.glide.c_2.writeString(parcel, 1, this.key);
    com.bumptech.glide.c_2.writeString(parcel, 2, this.value);
    com.bumptech.glide.c_2.endField(parcel, start);
  }
}
