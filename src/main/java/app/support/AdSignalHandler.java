package app.support;

/**
 * What the create-room reply (GameRoomHandler kind 15) needs: the room client, the chosen variant
 * (may be null) and the creation screen's CallbackAdapter that shows the outcome.
 */
public final class AdSignalHandler {

    public final Object client;
    public final Object settings;
    public final Object target;

    public AdSignalHandler(Object client, Object settings, Object target) {
        this.client = client;
        this.settings = settings;
        this.target = target;
    }
}
