package com.google.android.gms.common.api.internal;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: the connection callbacks
 * type (no members are called).
 */
public interface ConnectionCallbacks {
}
