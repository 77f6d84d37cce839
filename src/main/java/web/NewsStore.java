package web;

import android.content.Context;

/**
 * The news cache: the downloaded news kept in the shared preferences "webmanager" of context.
 */
public final class NewsStore {
    public final Context context;

    public NewsStore(Context context) {
        this.context = context;
    }
}
