package app.availability;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: GoogleApiAvailability, the
 * shared availability checker.
 */
public class DefaultConfig extends ResourceResolver {
    public static final DefaultConfig INSTANCE = new DefaultConfig();
}
