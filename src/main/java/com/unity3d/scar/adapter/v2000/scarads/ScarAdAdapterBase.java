/*
 * Holds what an ad adapter needs and starts loading its ad. load builds a request that carries the
 * config's adString, gives the callback to the listener, and then starts an interstitial or
 * rewarded load according to the adapter's adType. The load callback comes from the listener, so
 * the listener must be set before load is called.
 */
package com.unity3d.scar.adapter.v2000.scarads;

import android.content.Context;

import adlistener.AdEventListener;

import adrequest.AdRequestFactory;

import d3.AdRequest;

import scarapi.AdAdapter;
import scarapi.AdConfig;
import scarapi.LoadCallback;

public abstract class ScarAdAdapterBase implements AdAdapter {
    public final Context context;
    public final AdConfig config;
    public final AdRequestFactory requestBuilderFactory;
    public final com.unity3d.scar.adapter.common.IAdsErrorHandler errorReporter;

    public Object ad;
    public AdEventListener listener;

    public ScarAdAdapterBase(
            Context context,
            AdConfig config,
            AdRequestFactory requestBuilderFactory,
            com.unity3d.scar.adapter.common.IAdsErrorHandler errorReporter) {
        this.context = context;
        this.config = config;
        this.requestBuilderFactory = requestBuilderFactory;
        this.errorReporter = errorReporter;
    }

    public final void load(LoadCallback callback) {
        String adString = config.adString;
        AdRequest.Builder builder = requestBuilderFactory.createBuilder();
        builder.values.adString = adString;
        AdRequest adRequest = new AdRequest(builder);

        // The callback goes to the listener before loading starts, so it is already in place when
        // the load callback fires.
        listener.onLoad(callback);
        // The cast assumes the subclass is ScarAdAdapter; adType 0 loads an interstitial and any
        // other value a rewarded ad.
        ScarAdAdapter adapter = (ScarAdAdapter) this;
        switch (adapter.adType) {
            case 0:
                i3.InterstitialAd.load(adapter.context, adapter.config.adUnitId, adRequest, ((ScarInterstitialListener) adapter.listener).adLoadCallback);
                break;
            default:
                o3.RewardedAd.load(adapter.context, adapter.config.adUnitId, adRequest, ((ScarRewardedListener) adapter.listener).adLoadCallback);
                break;
        }
    }
}
