/*
 * Starts a query-info request for one placement and routes its result to the listener. getSignal
 * picks the interstitial or rewarded format and builds an AdRequest from a fresh builder. It wraps
 * the listener, storage and dispatch group in an AdSignalHandler and hands a ScarCallback for the
 * placement to QueryInfo.generate. failMissingPlacement makes no request and reports a fixed
 * failure message through the base class.
 */
package ads.signal;

import android.content.Context;

import ads.base.SignalsCollectorBase;
import ads.callback.ISignalCollectionListener;
import ads.callback.AdSignalHandler;
import ads.factory.SignalsStorage;

import app.game2.GameRoomHandler;

import d3.AdFormat;
import d3.AdRequest;

import ads.QueryInfo;

public final class ScarSignalProvider extends SignalsCollectorBase {
    public final SignalsStorage signalsStorage;

    public ScarSignalProvider(SignalsStorage signalsStorage) {
        super(0);
        this.signalsStorage = signalsStorage;
    }

    @Override
    public final void getSignal(Context context, String placementId, boolean interstitial, ISignalCollectionListener listener, GameRoomHandler dispatchGroup) {
        // Example: interstitial false gives REWARDED.
        AdFormat format = interstitial
                ? AdFormat.INTERSTITIAL
                : AdFormat.REWARDED;
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = new AdRequest(builder);
        AdSignalHandler handler = new AdSignalHandler(listener, signalsStorage, dispatchGroup, 19, 0);
        // Variant 0, although ScarCallback forwards results the same way for every variant.
        ScarCallback callback = new ScarCallback(placementId, handler, 0);
        QueryInfo.generate(context, format, request, callback);
    }

    @Override
    public final void failMissingPlacement(Context context, boolean interstitial, ISignalCollectionListener listener, GameRoomHandler dispatchGroup) {
        String message = "GMA v1920 - SCAR signal retrieval required a placementId";
        SignalsCollectorBase.reportFailure(message, listener, dispatchGroup);
    }
}
