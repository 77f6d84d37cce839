package network;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import app.ads.internal.Packet;

import listeners.ConnectionListener;
import listeners.ResultCallback;

import java.util.ArrayList;
import java.util.Vector;

import json.JsonException;
import json.JsonObject;

import response.Result;

/**
 * Results carry no request id. Each one goes to the oldest pending request, so replies must come
 * back in send order.
 */
public final class NetworkClient implements ConnectionListener {

    public final Context context;
    public final ArrayList listeners;
    public final ArrayList requestHandlers;
    public final Vector pendingRequests;
    public final NetworkStatus socket;
    /** Create a client.
     *
     * @param context Context in which the client is created.
     */
    public NetworkClient(Context context) {

        this.context = context;
        listeners = new ArrayList();
        requestHandlers = new ArrayList();
        pendingRequests = new Vector();
        socket = new NetworkStatus();
        // Links the status object back here, so its tasks can route results and connection events
        // to this client.
        socket.client = this;
        socket.connectionListener = this;
    }


    /** Send a request to the server.
     *
     * @param request Data packet to send to the server.
     * @param resultCallback Object to be called when the server answer to the request. May be null.
     */
    public void sendRequest(Packet request, ResultCallback resultCallback) {

        // Requests are only queued from the main thread, which keeps the pending list in the same
        // order as the outgoing lines.
        if (Looper.myLooper()!=Looper.getMainLooper())
            throw new RuntimeException("Request must be sent from UI thread");

        Log.d("NetworkProtocol", "Request : "+request.toString());
        PendingRequest pendingRequest = new PendingRequest(request, resultCallback);
        // The request becomes pending before its line is queued, so the writer cannot send a
        // request that has no pending entry yet.
        pendingRequests.add(pendingRequest);
        // One JSON object per line, because the reader splits incoming data on line ends.
        socket.outgoing.add(((JsonObject) request.payload).toString()+"\n");
        // One permit per queued line lets the writer loop take exactly one entry for each permit.
        socket.sendPermits.release();
    }

    /** Notify the request that a result was received from the server.
     *
     * @param result Object containing data returned by the server.
     */
    public void onResultReceived(Result result) {

        // A result with nothing pending is logged and dropped.
        if (pendingRequests.size()==0) {

            Log.e("NetworkProtocol", "Result Request available meanwhile no pending request.");
            return;

        }
        PendingRequest request = (PendingRequest) pendingRequests.remove(0);
        // Used only for logging when the request has no readable action.
        String action = "<UNDEFINED>";
        try {
            action = ((JsonObject) request.request.payload).get("action").toString();
        } catch (JsonException e) {}
        Log.v("NetworkProtocol", "  -> Request was "+action);
        if (request.callback!=null)
            request.callback.onResult(result);

    }

    @Override
    public void onEnabledChanged(boolean enabled) {

        // Listeners are notified in list order.
        for (ConnectionListener listener: (ArrayList<ConnectionListener>) listeners) {

            listener.onEnabledChanged(enabled);

        }

    }

    @Override
    public void onConnectionError() {

        for (ConnectionListener listener: (ArrayList<ConnectionListener>) listeners) {

            listener.onConnectionError();

        }

    }

    @Override
    public void onConnected() {

        for (ConnectionListener listener: (ArrayList<ConnectionListener>) listeners) {

            listener.onConnected();

        }

    }

    @Override
    public void onDisconnected() {

        for (ConnectionListener listener: (ArrayList<ConnectionListener>) listeners) {

            listener.onDisconnected();

        }
        // Pending requests are dropped without calling their callbacks, so results for them are no
        // longer matched.
        pendingRequests.clear();

    }

}
