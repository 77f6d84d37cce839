package adsignal;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA signals), which is not served here: the signal
 * listener type of the GMA v2000 adapter (the same contract).
 */
public interface ISignalCollectionListener extends ads.callback.ISignalCollectionListener {
}
