package adlistener;

import d3.LoadAdError;
import com.unity3d.scar.adapter.v2000.scarads.ScarInterstitialListener;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here:
 * the interstitial load callback of a SCAR ad (the loaded ad is an i3.InterstitialAd).
 */
public final class ScarInterstitialLoadCallback {
    public final ScarInterstitialListener target;
    public final int kind;

    public ScarInterstitialLoadCallback(ScarInterstitialListener target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onAdFailedToLoad(LoadAdError error) {
        target.handler.onAdFailedToLoad(error.code, error.toString());
    }

    public void onAdLoaded(Object interstitialAd) {
        target.handler.onAdLoaded();
        ((i3.InterstitialAd) interstitialAd).setFullScreenContentCallback(target.fullScreenContentCallback);
        target.adapter.ad = interstitialAd;
        if (target.loadCallback != null) {
            target.loadCallback.onLoaded();
        }
    }
}
