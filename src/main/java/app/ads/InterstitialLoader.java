/*
 * Loads and shows an interstitial ad. The constructor creates the ad for the configured ad unit
 * and wraps the handler in a holder. performLoad attaches the holder's forwarding listener and
 * stores the load callback before requesting the ad. show displays the ad only once it has loaded.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.scar.adapter.common.GMAAdsError;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import app.ads.base.AdConfig;
import app.ads.base.LoadCallback;

import d3.AdRequest;

import ads.QueryInfo;

public final class InterstitialLoader extends AdLoaderBase {

    public final InterstitialHandlerHolder handlerHolder;
    public final InterstitialAd interstitialAd;

    public InterstitialLoader(Context context,
                       QueryInfo queryInfo,
                       AdConfig adConfig,
                       IAdsErrorHandler errorHandler,
                       ScarInterstitialAdHandler scarAdHandler) {

        super(context, adConfig, queryInfo, errorHandler);
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(adConfig.getAdUnitId());
        this.handlerHolder = new InterstitialHandlerHolder(scarAdHandler);
    }

    @Override
    public final void performLoad(AdRequest adRequest, LoadCallback loadCallback) {
        // The listener and the callback are set before loadAd, so load events from this request
        // find both already in place.
        ForwardingAdListener adListener = handlerHolder.getCallback();
        interstitialAd.setAdListener(adListener);

        handlerHolder.setLoadListener(loadCallback);
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public final void show(Activity activity) {
        // Calling show before loading has finished reports an ad-not-loaded error through
        // errorHandler and shows nothing.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        else {
            GMAAdsError errorGmaScarAdapter = GMAAdsError.adNotLoadedError(this.config);
            this.errorHandler.handleError(errorGmaScarAdapter);
        }
    }
}
