/*
 * Base for ad loaders. It keeps the config, the query info and the error handler given at
 * construction. loadAd builds an ad request from the query info and the config's response info,
 * then hands that request to the subclass's performLoad. If no query info was supplied, no request
 * is built and a query-not-found error goes to the error handler instead.
 */
package app.ads;

import android.content.Context;

import com.unity3d.scar.adapter.common.GMAAdsError;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;

import app.ads.base.IScarAd;
import app.ads.base.AdConfig;
import app.ads.base.LoadCallback;

import d3.AdRequest;

import ads.QueryInfo;

public abstract class AdLoaderBase implements IScarAd {

    public final IAdsErrorHandler errorHandler;

    public final AdConfig config;

    public final QueryInfo queryInfo;

    public AdLoaderBase(Context context,
                 AdConfig adConfig,
                 QueryInfo queryInfo,
                 IAdsErrorHandler errorHandler) {
        this.config = adConfig;
        this.queryInfo = queryInfo;
        this.errorHandler = errorHandler;
    }

    public final void loadAd(LoadCallback loadCallback) {
        AdConfig adConfig = this.config;
        // A null queryInfo is the only failure checked here. On that path the load callback is
        // never invoked, so the caller learns of the failure only through errorHandler.
        if (this.queryInfo != null) {
            com.google.android.gms.ads.query.AdInfo adInfo =
                    new com.google.android.gms.ads.query.AdInfo(
                            queryInfo, adConfig.getResponseInfo());

            AdRequest adRequest = new AdRequest.Builder().setAdInfo(adInfo).build();
            performLoad(adRequest, loadCallback);
        }
        else {
            GMAAdsError errorGmaScarAdapter = GMAAdsError.queryNotFoundError(adConfig);
            errorHandler.handleError(errorGmaScarAdapter);
        }
    }

    public abstract void performLoad(AdRequest adRequest, LoadCallback loadCallback);
}
