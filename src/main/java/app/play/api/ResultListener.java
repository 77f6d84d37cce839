package app.play.api;

/**
 * Marker interface adding nothing to OnConnectionFailedListener.
 */
public interface ResultListener extends com.google.android.gms.common.api.internal.OnConnectionFailedListener {
}
