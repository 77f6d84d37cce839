/*
 * Contract for a connected client: session id, access request, connection checks, disconnect,
 * state and scope set.
 */
package app.play.api;

import androidx.annotation.NonNull;

import java.util.Set;

import client.StateFactory;

public interface ApiClient {

    void setSessionId(String sessionId);

    void requestAccess(@NonNull StateFactory stateFactory, Set set);

    boolean isConnected();

    void disconnect();

    int getState();

    Set getScopes();
}
