/*
 * Three static helpers that each return a followed by b by plain string concatenation.
 */
package text;

/**
 * Text joining helpers (plain concatenation).
 */
public final class Strings {
    private Strings() {
    }

    public static String format(String a, String b) {
        // A null argument is written as "null" by Java's string concatenation.
        return a + b;
    }

    public static String join(String a, String b) {
        return a + b;
    }

    public static String append(String a, String b) {
        return a + b;
    }
}
