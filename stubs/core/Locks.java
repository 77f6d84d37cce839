package core;

/**
 * Library name (stubs/): androidx.core's ContextCompat lock object (private there), under the
 * shrunk name the receiver helper reads.
 */
public final class Locks {
    public static final Object LOCK = new Object();

    private Locks() {
    }
}
