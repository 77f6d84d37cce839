package listeners;

import app.ads.internal.Packet;

/**
 * Receives the server's asynchronous messages ({"type":"Async",...}) on the main thread.
 */
public interface MessageListener {

    void onMessage(Packet packet);
}
