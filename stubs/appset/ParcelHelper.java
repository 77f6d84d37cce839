package appset;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: the app set service's
 * parcel helper (only its load marker is read).
 */
public final class ParcelHelper {
    public static final int MARKER = 0;

    private ParcelHelper() {
    }
}
