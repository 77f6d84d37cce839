package network;

import app.ads.internal.Packet;

import listeners.ResultCallback;

/**
 * Pairs a sent packet with its callback. NetworkClient matches results to these in send order.
 */
public final class PendingRequest {

    public final Packet request;
    public final ResultCallback callback;

    /** Construct a new pending request.
     *
     * @param request Packet of data to be sent.
     * @param callback Callback to be called when the result will be available. May be null.
     */
    public PendingRequest(Packet request, ResultCallback callback) {

        this.request = request;
        this.callback = callback;
    }

}
