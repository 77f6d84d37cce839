package app.graphics;

/**
 * Library name (stubs/): androidx.core's Insets (a final class) under the shrunk name the
 * insets callback reads; made from the real one.
 */
public final class Insets {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Insets(androidx.core.graphics.Insets insets) {
        this.left = insets.left;
        this.top = insets.top;
        this.right = insets.right;
        this.bottom = insets.bottom;
    }
}
