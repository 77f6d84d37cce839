package app.session;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: a games session handed to a
 * service callback (no members are called).
 */
public interface Session {
}
