// Stand-in for AppLovin MAX's error: a code and a message.
package com.applovin.mediation;

public final class MaxError {
    /** The code the stand-in reports when it has no ad. */
    public static final int NO_FILL = 204;

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
