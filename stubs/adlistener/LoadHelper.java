package adlistener;

import d3.i_2;
import talnenor.ScarInterstitialListener;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here:
 * the interstitial load callback of a SCAR ad: R failed to load, S loaded (the ad is an i3.a_2).
 */
public final class LoadHelper {
    public final ScarInterstitialListener target;
    public final int kind;

    public LoadHelper(ScarInterstitialListener target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void R(i_2 error) {
        target.handler.onAdFailedToLoad(error.a, error.toString());
    }

    public void S(Object interstitialAd) {
        target.handler.onAdLoaded();
        ((i3.a_2) interstitialAd).b(target.showHelper);
        target.adapter.ad = interstitialAd;
        if (target.loadCallback != null) {
            target.loadCallback.onLoaded();
        }
    }
}
