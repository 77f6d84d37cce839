package app.platform;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: an API client's module,
 * with the lowest Play services version it needs.
 */
public interface ApiModule {
    int getMinVersion();
}
