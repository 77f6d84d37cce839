package com.google.android.gms.common.api;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: a call's status, {@code d}
 * the status code and {@code e} its message, under the shrunk field names the decompiled code
 * reads.
 */
public final class Status {
    public final int d;
    public final String e;

    public Status(int statusCode, String statusMessage) {
        this.d = statusCode;
        this.e = statusMessage;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + d + ", message=" + e + "}";
    }
}
