/*
 * Runs one of two network steps for a NetworkStatus. With mode 0 it takes a line read from the
 * socket, parses it as JSON and routes it by its type field. Results go to the client's oldest
 * pending request, Async messages go to every request handler, and anything else is logged and
 * dropped. With any other mode it loads a BKS trust store from the given stream and opens a TLS
 * socket to the status host and port. On success it starts socket IO; on failure it reports a
 * connection error and goes idle.
 */
package network;

import android.util.Log;

import app.ads.internal.Packet;

import listeners.MessageListener;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import json.JsonException;
import json.JsonObject;

import response.Result;

public final class ReceivedDataTask implements Runnable {

    /**
     * Selects the step and what data holds: a String line for 0, an InputStream for any other
     * value.
     */
    public final int mode;
    public final NetworkStatus socket;
    public final Object data;
    public ReceivedDataTask(NetworkStatus socket, Object data, int mode) {

        this.mode=mode;
        this.socket=socket;
        this.data=data;
    }

    public void run() {

        if (mode==0) {

            NetworkClient client = this.socket.client;
            // With no client, the line is dropped.
            if (client != null) {

                String line = (String) data;

                Packet packet = new Packet();

                try {

                    // A null line becomes an empty object instead of reaching the parser.
                    packet.payload = line==null ? new JsonObject() : new JsonObject(line);

                } catch (Exception e) {

                    packet.payload = new JsonObject();

                    try {

                        ((JsonObject) packet.payload).put("Result", "type");
                        ((JsonObject) packet.payload).put("Error", "result");

                    } catch (JsonException e2) {}

                }

                boolean good;

                Log.d("NetworkProtocol","Receive : "+line);

                try {

                    // Any JsonException from the lookup counts as not a result.
                    good = ((JsonObject) packet.payload).get("type").equals("Result");
                } catch (JsonException e) {
                    good = false;

                }

                if (good) {

                    Log.v("NetworkProtocol","  -> is a result");

                    try {

                        // Results go to NetworkClient, which hands each one to the oldest pending
                        // request. A line that did not parse is handed on as the error result
                        // above, so its request is not left pending.
                        client.onResultReceived(new Result((JsonObject) packet.payload));

                    } catch (JsonException e) {

                        // When the Result can't be built, onResultReceived is not reached, so no
                        // pending request is taken.
                        Log.e("NetworkProtocol","Invalid data format");

                    }

                } else {

                    try {

                        good = ((JsonObject) packet.payload).get("type").equals("Async");

                    } catch (JsonException e) {
                        good = false;

                    }

                    if (good) {

                        Log.v("NetworkProtocol","  -> is an asynchronous Request");

                        // Every handler gets the same Packet, in list order.
                        for(MessageListener handler : (ArrayList<MessageListener>) client.requestHandlers) {

                            handler.onMessage(packet);

                        }
                    } else {

                        Log.w("NetworkProtocol","Received Request is neither a result nor an asynchronous Request");

                    }
                }
            }
        } else {

            final NetworkStatus status = this.socket;
            InputStream inputStream = (InputStream) data;

            // Locks status for the whole attempt, and reset runs before every new connection.
            synchronized(status){

                status.reset();

                try {

                    final KeyStore trustStore = KeyStore.getInstance("BKS");
                    trustStore.load(inputStream, new char[0]);
                    final TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    tmf.init(trustStore);
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    // Only certificates in the loaded store are trusted; no key managers are
                    // given, so no client certificate is offered.
                    sslContext.init(null, tmf.getTrustManagers(), null);
                    final SSLSocketFactory factory = sslContext.getSocketFactory();
                    SSLSocket sslSocket = (SSLSocket)factory.createSocket(status.host, status.port);
                    // Forcing the handshake here makes certificate or protocol errors throw into
                    // the catch below instead of surfacing on the first read.
                    sslSocket.startHandshake();
                    status.socket = sslSocket;
                    // Only a connected socket starts IO. Otherwise onConnectionError is posted and goIdle
                    // is called.
                    if (sslSocket.isConnected()) {

                        status.startIo();

                    } else {

                        status.handler.post(new SocketIoTask(status,1));
                        status.goIdle();

                    }

                } catch (Exception e) {

                    // Any failure, from loading the store to the handshake, posts the mode-1 task
                    // so onConnectionError runs on the handler's thread, then goes idle.
                    status.handler.post(new SocketIoTask(status,1));
                    status.goIdle();

                }

            }

        }
    }


}
