package listeners;

/**
 * Connection events of the game-server socket, posted on the main thread by NetworkStatus and its
 * tasks. NetworkClient forwards each one to its listeners.
 */
public interface ConnectionListener {

    /** The TLS socket is connected and its reader and writer threads run. */
    void onConnected();

    /** A connected socket was lost. */
    void onDisconnected();

    /** Connecting failed (socket or TLS handshake). */
    default void onConnectionError() {}

    /** The server stopped answering (false) or answers again (true). */
    default void onEnabledChanged(boolean enabled) {}
}
