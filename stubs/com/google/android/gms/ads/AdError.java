package com.google.android.gms.ads;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: an ad error, {@code a} its
 * code and {@code b} its message.
 */
public class AdError {
    public final int a;
    public final String b;

    public AdError(int code, String message) {
        this.a = code;
        this.b = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + a + ", message=" + b + "}";
    }
}
