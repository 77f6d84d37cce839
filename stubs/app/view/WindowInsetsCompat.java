package app.view;

import app.graphics.Insets;

/**
 * Library name (stubs/): androidx.core's WindowInsetsCompat under the shrunk name the
 * insets callback uses; it hands on to the real one.
 */
public class WindowInsetsCompat {
    public final androidx.core.view.WindowInsetsCompat insets;

    public WindowInsetsCompat(androidx.core.view.WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public Insets getInsets(int typeMask) {
        return new Insets(insets.getInsets(typeMask));
    }

    public int getSystemWindowInsetBottom() {
        return insets.getSystemWindowInsetBottom();
    }
}
