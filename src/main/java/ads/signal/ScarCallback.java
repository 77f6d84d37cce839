/*
 * Receives the outcome of a query-info request and passes it to an AdSignalHandler, tagged with
 * the placement given at construction. On success the handler gets the QueryInfo, the placement
 * and the payload held in info.queryData. On failure it gets only the error text. The variant
 * chooses a switch branch, but every branch makes the same call.
 */
package ads.signal;

import ads.callback.AdSignalHandler;

import ads.QueryInfo;

import t3.QueryInfoGenerationCallback;

public final class ScarCallback extends QueryInfoGenerationCallback {
    public final int variant;
    public final AdSignalHandler handler;
    public final String placement;

    public ScarCallback(String placement, AdSignalHandler handler, int variant) {
        super();
        this.variant = variant;
        this.placement = placement;
        this.handler = handler;
    }

    @Override
    public final void onSuccess(QueryInfo info) {
        // The payload is cast to String, so a non-null payload of any other type throws
        // ClassCastException here.
        AdSignalHandler queryData = info.queryData;
        switch (variant) {
            case 0:
                handler.handleSignal(info, placement, (String) queryData.payload);
                return;
            case 1:
                handler.handleSignal(info, placement, (String) queryData.payload);
                return;
            case 2:
                handler.handleSignal(info, placement, (String) queryData.payload);
                return;
            default:
                handler.handleSignal(info, placement, (String) queryData.payload);
                return;
        }
    }

    @Override
    public final void onFailure(String error) {
        switch (variant) {
            case 0:
                handler.handleError(error);
                return;
            case 1:
                handler.handleError(error);
                return;
            case 2:
                handler.handleError(error);
                return;
            default:
                handler.handleError(error);
                return;
        }
    }
}
