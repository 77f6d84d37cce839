package t3;

import ads.QueryInfo;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: told the result of generating
 * a query (the signal of a bidding request).
 */
public abstract class QueryInfoGenerationCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String error) {
    }
}
