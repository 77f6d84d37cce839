package adcallbacks;

import com.google.android.gms.ads.AdError;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: FullScreenContentCallback:
 * the events of an ad shown full screen.
 */
public abstract class FullScreenContentCallback {
    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToShow(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }
}
