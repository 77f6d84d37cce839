package network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import listeners.ConnectionListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;
import java.util.concurrent.Semaphore;

/**
 * The game-server socket. state is 0 idle, 1 connecting (ReceivedDataTask opens the TLS socket on
 * its own thread), 2 connected (SocketIoTask mode 2 reads lines, mode 3 writes the outgoing queue,
 * one permit per queued line). Events are posted to the main thread through handler.
 * host and port come from the settings (RoomClient.connect); they default to this machine.
 */
public final class NetworkStatus {

    public NetworkClient client;
    public ConnectionListener connectionListener;
    public final Vector outgoing = new Vector();
    public final Semaphore sendPermits = new Semaphore(0);
    public volatile int state;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BufferedReader reader;
    public Writer writer;
    public Socket socket;
    public volatile boolean notResponding;
    public volatile boolean stopped;
    public volatile boolean closedReported;
    public String host = "127.0.0.1";
    public int port = 7777;

    /**
     * Clears what a previous connection left: queued lines, permits, flags and the requests still
     * waiting for a result (a new Hello must not be matched to a stale request).
     */
    public void reset() {
        outgoing.clear();
        sendPermits.drainPermits();
        notResponding = false;
        stopped = false;
        closedReported = false;
        if (client != null)
            client.pendingRequests.clear();
    }

    /** Called on the handshake thread once the socket is connected: starts reading and writing. */
    public void startIo() throws java.io.IOException {
        reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        // No read timeout: a timeout would post event 4, which closes the lobby's connection.
        socket.setSoTimeout(0);
        state = 2;
        new Thread(new SocketIoTask(this, 2), "Socket reader").start();
        new Thread(new SocketIoTask(this, 3), "Socket writer").start();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (connectionListener != null)
                    connectionListener.onConnected();
            }
        });
    }

    /** Back to idle; a connection that was up reports onDisconnected. */
    public void goIdle() {
        int old = state;
        state = 0;
        if (old == 2) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (connectionListener != null)
                        connectionListener.onDisconnected();
                }
            });
        }
    }

    /** The reader or writer saw the socket end; reported once per connection. */
    public synchronized void onSocketClosed() {
        if (closedReported || state != 2) {
            state = 0;
            return;
        }
        closedReported = true;
        Log.d("NetworkSocket", "Socket closed");
        goIdle();
    }

    public boolean isStopped() {
        return stopped;
    }

    /** Closes on purpose: no event is posted. */
    public void close() {
        stopped = true;
        state = 0;
        try {
            if (socket != null)
                socket.close();
        } catch (Exception e) {
        }
    }
}
