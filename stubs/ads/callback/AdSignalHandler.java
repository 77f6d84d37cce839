package ads.callback;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA signals), which is not served here: R8 merged
 * two things under this name: the query data of a QueryInfo ({@code payload} is the query string)
 * and the callback that hands a collected signal (or the error) on to the signal listener.
 */
public class AdSignalHandler {
    public Object payload;
    public final ISignalCollectionListener listener;
    public final Object signalStorage;
    public final Object dispatchGroup;

    public AdSignalHandler(Object payload) {
        this.payload = payload;
        this.listener = null;
        this.signalStorage = null;
        this.dispatchGroup = null;
    }

    public AdSignalHandler(ISignalCollectionListener listener, Object signalStorage, Object dispatchGroup, int kind, int variant) {
        this.listener = listener;
        this.signalStorage = signalStorage;
        this.dispatchGroup = dispatchGroup;
    }

    public void handleSignal(Object queryInfo, String placementId, String signal) {
        if (listener != null) {
            listener.onSignalsCollected(placementId, signal);
        }
    }

    public void handleError(String errorMessage) {
        if (listener != null) {
            listener.onSignalsCollectionFailed(errorMessage);
        }
    }
}
