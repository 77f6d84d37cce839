package app.geometry;

/**
 * Library name (stubs/): a size value of a Material internal that the GameRoomHandler
 * kind 5 holds in pairs (no members are called).
 */
public class Dimension {
    public final float value;

    public Dimension(float value) {
        this.value = value;
    }
}
