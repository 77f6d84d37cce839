package app.session;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: the result handed to a
 * session callback when a room is joined (no members are called).
 */
public interface SessionResult {
}
