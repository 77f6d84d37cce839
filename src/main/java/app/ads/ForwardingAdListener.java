/*
 * Adapts ad lifecycle events to one of two holder types, chosen by the mode given at construction.
 * Each callback casts forwardingTarget to the matching holder and calls the method of the same
 * name on that holder's handler or listener. On a successful load it also fires the holder's
 * optional load callback, after the holder's listener or handler has been told.
 */
package app.ads;

import app.ads.holder.AdHolder;
import app.ads.base.LoadCallback;

import d3.AdListener;
import d3.LoadAdError;

// Mode 0 forwards to an InterstitialHandlerHolder, any other mode to an AdHolder.
public final class ForwardingAdListener extends AdListener {

    /**
     * Must be an InterstitialHandlerHolder when mode is 0 and an AdHolder for any other mode; a
     * mismatch throws ClassCastException on the first event.
     */
    public final Object forwardingTarget;
    public final int mode;

    public ForwardingAdListener(Object forwardingTarget, int mode) {
        super();
        this.mode = mode;
        this.forwardingTarget = forwardingTarget;
    }

    @Override
    public final void onAdClicked() {
        switch(mode) {
            case 0:
                ((InterstitialHandlerHolder) forwardingTarget).handler.onAdClicked();
                break;
            default:
                ((AdHolder) forwardingTarget).listener.onAdClicked();
        }
    }

    @Override
    public final void onAdClosed() {
        switch(mode) {
            case 0:
                ((InterstitialHandlerHolder) forwardingTarget).handler.onAdClosed();
                break;
            default:
                ((AdHolder) forwardingTarget).listener.onAdClosed();
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Unlike the other callbacks, this one handles only modes 0 and 1; any other mode drops
        // the failure without forwarding it.
        switch(mode) {
            case 0:
                ((InterstitialHandlerHolder) forwardingTarget)
                        .handler.onAdFailedToLoad(error.code, error.toString());
                break;
            case 1:
                ((AdHolder) forwardingTarget)
                        .listener.onAdFailedToLoad(error.code, error.toString());
                break;
        }
    }

    @Override
    public final void onAdLoaded() {
        switch(mode) {
            case 0:
                InterstitialHandlerHolder holder = (InterstitialHandlerHolder) forwardingTarget;

                holder.handler.onAdLoaded();

                // The load callback is optional, so it is null-checked; it runs only after the
                // handler's onAdLoaded has returned.
                LoadCallback loadListener = holder.loadListener;
                if (loadListener != null) {
                    loadListener.onLoaded();
                }
                break;
            default:
                AdHolder adHolder = (AdHolder) forwardingTarget;

                adHolder.listener.onAdLoaded();

                LoadCallback loadCallback = adHolder.loadCallback;
                if (loadCallback != null) {
                    loadCallback.onLoaded();
                }
        }

    }

    @Override
    public final void onAdOpened() {
        switch(mode) {
            case 0:
                ((InterstitialHandlerHolder) forwardingTarget).handler.onAdOpened();
                break;
            default:
                ((AdHolder) forwardingTarget).listener.onAdOpened();
        }
    }
}
