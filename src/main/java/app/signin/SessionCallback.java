/*
 * Session events: one method for disconnection and one for a room-join result.
 */
package app.signin;

import app.play.api.ApiClient;
import app.session.SessionResult;

public interface SessionCallback extends ApiClient {
    void onDisconnected();

    void onRoomJoined(SessionResult result);
}
