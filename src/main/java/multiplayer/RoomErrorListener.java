package multiplayer;

/**
 * A screen registered in RoomClient.roomErrorListeners: it receives the outcome of the Hello request.
 */
public interface RoomErrorListener {

    /** The server refused the session (1-4) or answered something unexpected (999). */
    void finishWithError(int errorCode, String message);

    /** The session is open: ask for the room list. */
    void requestRoomList();
}
