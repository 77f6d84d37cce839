package tasks;

import android.content.Context;

import ads.signal.ScarCallback;
import app.ads.internal.SignalLoader;
import requests.AdRequest;
import requests.SignalListener;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the background task that loads
 * a query signal through {@link SignalLoader}.
 */
public final class LoadAdTask implements Runnable {
    public final Context context;
    public final SignalListener listener;
    public final AdRequest request;
    public final ScarCallback callback;
    public final int kind;

    public LoadAdTask(Context context, SignalListener listener, AdRequest request, ScarCallback callback, int kind) {
        this.context = context;
        this.listener = listener;
        this.request = request;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        new SignalLoader(context, listener, request.info).load(callback);
    }
}
