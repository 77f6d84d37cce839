package web;

import compat.CachedResponseListener;

/**
 * A GET request for the news text; the listener gets the body when the download succeeds.
 */
public final class NewsRequest {
    public final String url;
    public CachedResponseListener listener;

    public NewsRequest(String url) {
        this.url = url;
    }
}
