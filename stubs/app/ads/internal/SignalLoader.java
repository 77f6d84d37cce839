package app.ads.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.signal.ScarCallback;
import requests.SignalListener;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: loads a query signal. There is
 * no ad service here, so the callback is told (on the main thread) that no signal could be made.
 */
public final class SignalLoader {
    public final Context context;
    public final SignalListener listener;
    public final Object info;

    public SignalLoader(Context context, SignalListener listener, Object info) {
        this.context = context;
        this.listener = listener;
        this.info = info;
    }

    public void load(final ScarCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("No ad service available"));
    }
}
