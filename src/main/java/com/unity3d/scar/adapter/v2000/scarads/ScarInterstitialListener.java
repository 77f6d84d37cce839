package com.unity3d.scar.adapter.v2000.scarads;

import adlistener.AdEventListener;
import adlistener.ScarInterstitialLoadCallback;
import adlistener.ScarFullScreenContentCallback;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

/**
 * Listener for interstitial adapters. load passes adLoadCallback to the loader, and field
 * initialisers run before the constructor body, so the callback is ready.
 */
public final class ScarInterstitialListener extends AdEventListener {

    public ScarInterstitialListener(ScarInterstitialAdHandler scarInterstitialAdHandler, ScarAdAdapter scarAdAdapter) {
        super(1);
        this.handler = scarInterstitialAdHandler;
        this.adapter = scarAdAdapter;
    }

    public final ScarAdAdapter adapter;
    public final ScarInterstitialAdHandler handler;

    public final ScarInterstitialLoadCallback adLoadCallback = new ScarInterstitialLoadCallback(this, 1);
    public final ScarFullScreenContentCallback fullScreenContentCallback =
            new ScarFullScreenContentCallback(this, 2);
}
