package app.util;

/**
 * R8's helper for enums stored as int codes 1..n: the ordinal of a code.
 */
public final class EnumCodes {
    private EnumCodes() {
    }

    /** The ordinal of an enum stored as its code; codes start at 1, so code 3 has ordinal 2. */
    public static int ordinal(int code) {
        return code - 1;
    }
}
