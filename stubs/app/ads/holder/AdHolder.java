package app.ads.holder;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import app.ads.base.LoadCallback;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here: a
 * GMA v1920 SCAR ad: its event handler and the load listener of the current load.
 */
public class AdHolder {
    public final ScarInterstitialAdHandler listener;
    public LoadCallback loadCallback;

    public AdHolder(ScarInterstitialAdHandler listener) {
        this.listener = listener;
    }
}
