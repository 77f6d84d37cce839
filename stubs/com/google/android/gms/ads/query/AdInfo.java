package com.google.android.gms.ads.query;

import ads.QueryInfo;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: a query and the ad string
 * answered for it.
 */
public class AdInfo {
    public final QueryInfo queryInfo;
    public final String adString;

    public AdInfo(QueryInfo queryInfo, String adString) {
        this.queryInfo = queryInfo;
        this.adString = adString;
    }
}
