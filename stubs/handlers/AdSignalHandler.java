package handlers;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: a QueryInfo's query data
 * ({@code payload} is the query string); see ads.callback.AdSignalHandler.
 */
public class AdSignalHandler extends ads.callback.AdSignalHandler {
    public AdSignalHandler(String query) {
        super(query);
    }
}
