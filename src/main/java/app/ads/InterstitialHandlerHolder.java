/*
 * Pairs an interstitial ad handler with a mode-0 ForwardingAdListener that points back at this
 * holder, so ad events reach the handler. The load callback is mutable and is replaced by each
 * setLoadListener call.
 */
package app.ads;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import app.ads.base.LoadCallback;

public final class InterstitialHandlerHolder {
    public final ScarInterstitialAdHandler handler;
    public final ForwardingAdListener listener;
    public LoadCallback loadListener;

    public InterstitialHandlerHolder(ScarInterstitialAdHandler handler) {
        this.listener = new ForwardingAdListener(this, 0);
        this.handler = handler;
    }

    public final ForwardingAdListener getCallback() {
        return this.listener;
    }

    public final void setLoadListener(LoadCallback loadListener) {
        this.loadListener = loadListener;
    }
}
