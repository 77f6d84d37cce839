package app.error;

/**
 * A card was taken from an empty pile.
 */
public class EmptyZoneException extends Exception {
    public EmptyZoneException() {
        super("Empty zone");
    }
}
