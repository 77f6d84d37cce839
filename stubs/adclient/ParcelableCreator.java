package adclient;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: a safe-parcel creator under
 * the name the SDK's string pair parcel uses; it is the merged creator {@link
 * androidx.activity.result.a_2} (kind 20).
 */
public final class ParcelableCreator extends androidx.activity.result.a_2 {
    public ParcelableCreator(int kind) {
        super(kind);
    }
}
