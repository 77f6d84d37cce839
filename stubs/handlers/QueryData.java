package handlers;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: a QueryInfo's query data
 * ({@code payload} is the query string); see ads.callback.AdSignalHandler.
 */
public class QueryData extends ads.callback.AdSignalHandler {
    public QueryData(String query) {
        super(query);
    }
}
