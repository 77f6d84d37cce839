package app.api;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: the marker type of an API's
 * options.
 */
public interface ApiOptions {
}
