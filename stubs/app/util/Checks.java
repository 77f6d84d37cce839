package app.util;

import java.util.Objects;

/**
 * Library name (stubs/): Play services' Preconditions.checkNotNull under the shrunk name the
 * code calls; it hands on to Objects.requireNonNull.
 */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        return Objects.requireNonNull(value);
    }
}
