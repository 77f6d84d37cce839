package kotlinx.coroutines.internal;

/**
 * Small app helpers merged under this name: linear interpolation and string concatenation.
 */
public final class k_2 {

    private k_2() {
    }

    /** Interpolates from start towards end: (end - start) * t + base, base being the start value. */
    public static float lerp(float end, float start, float t, float base) {
        return (end - start) * t + base;
    }

    /** Concatenates three strings. */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
