package androidx.activity;

/**
 * Static string helpers that R8 merged into one class under this shrunk name.
 */
public final class f_2 {
    private f_2() {
    }

    /** a followed by b. */
    public static String concat(String a, String b) {
        return a + b;
    }

    /** s followed by the number. */
    public static String concat(String s, int number) {
        return s + number;
    }

    /** Does nothing (R8's leftover of a check on the value). */
    public static void valueCheck(Object value) {
    }

    /** Does nothing: R8's leftover of a cast of a drop listener whose type it removed (the path after it is unreachable). */
    public static void dropListenerCast(Object value) {
    }
}
