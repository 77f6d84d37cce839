package ads.callback;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA signals), which is not served here: told the
 * signal collected for a placement, or why none was.
 */
public interface ISignalCollectionListener {
    void onSignalsCollected(String placementId, String signal);

    void onSignalsCollectionFailed(String errorMessage);
}
