package compat;

import android.os.Handler;
import android.os.Looper;

import app.callback.Callback;
import web.NewsStore;

/**
 * Caches a downloaded text in the prefs "webmanager" under key, then shows it through the callback
 * on the main thread.
 */
public final class CachedResponseListener {
    public final NewsStore store;
    public final String key;
    public final Callback callback;
    public final int kind;

    public CachedResponseListener(NewsStore store, String key, Callback callback, int kind) {
        this.store = store;
        this.key = key;
        this.callback = callback;
        this.kind = kind;
    }

    public final void onResponse(final String body) {
        store.context.getSharedPreferences("webmanager", 0).edit().putString(key, body).apply();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.setHtmlText(body);
            }
        });
    }
}
