package talnenor;

import adlistener.AdEventListener;
import adlistener.LoadHelper;
import adlistener.TimeoutHelper;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

/**
 * Listener for interstitial adapters. load passes loadHelper to the loader, and field initialisers
 * run before the constructor body, so the helper is ready.
 */
public final class ScarInterstitialListener extends AdEventListener {

    public ScarInterstitialListener(ScarInterstitialAdHandler scarInterstitialAdHandler, ScarAdAdapter scarAdAdapter) {
        super(1);
        this.handler = scarInterstitialAdHandler;
        this.adapter = scarAdAdapter;
    }

    public final ScarAdAdapter adapter;
    public final ScarInterstitialAdHandler handler;

    public final LoadHelper loadHelper = new LoadHelper(this, 1);
    public final TimeoutHelper showHelper =
            new TimeoutHelper(this, 2);
}
