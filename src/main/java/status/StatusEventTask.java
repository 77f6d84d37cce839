package status;

import listeners.ConnectionListener;

import network.NetworkStatus;

/**
 * Posted on the main thread by the read loop: event 4 when the server stops answering, 5 when it
 * answers again.
 */
public final class StatusEventTask implements Runnable {

    public final int event;
    public final int kind;
    public final NetworkStatus status;

    public StatusEventTask(int event, int kind, NetworkStatus status) {
        this.event = event;
        this.kind = kind;
        this.status = status;
    }

    @Override
    public void run() {
        ConnectionListener listener = status.connectionListener;
        if (listener != null)
            listener.onEnabledChanged(event == 5);
    }
}
