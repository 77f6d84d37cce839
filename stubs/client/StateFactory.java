package client;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: the account accessor a
 * client is handed with an access request (no members are called).
 */
public interface StateFactory {
}
