package app.view;

import android.view.View;

/**
 * Library name (stubs/): androidx.core's OnApplyWindowInsetsListener with the shrunk insets type
 * the callback uses.
 */
public interface InsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
