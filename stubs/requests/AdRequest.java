package requests;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the SDK's internal request
 * parcel; {@code info} is what the signal loader reads.
 */
public class AdRequest {
    public final Object info;

    public AdRequest(Object info) {
        this.info = info;
    }
}
