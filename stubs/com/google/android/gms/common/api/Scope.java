package com.google.android.gms.common.api;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: an OAuth scope of a sign-in
 * request.
 */
public final class Scope {
    public final int versionCode;
    public final String scopeUri;

    public Scope(int versionCode, String scopeUri) {
        this.versionCode = versionCode;
        this.scopeUri = scopeUri;
    }

    @Override
    public String toString() {
        return scopeUri;
    }
}
