package com.google.android.gms.ads;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: an ad error, its code and its
 * message.
 */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
