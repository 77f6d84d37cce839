package app.ads.mediation;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Keeps an interstitial loaded: a failed load is retried after 2, 4, 8 ... up to 64 seconds, and
 * a new ad is loaded once one has been shown or could not be shown.
 */
public final class MaxInterstitialListener implements MaxAdListener {

    public final InterstitialAdWrapper wrapper;

    public MaxInterstitialListener(final InterstitialAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onAdLoaded(final MaxAd maxAd) {
        this.wrapper.loadAttempts = 0;
    }

    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError maxError) {
        this.wrapper.loadAttempts++;
        final long delayMs = 1000L << Math.min(6, this.wrapper.loadAttempts);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                wrapper.interstitialAd.loadAd();
            }
        }, delayMs);
    }

    @Override
    public final void onAdDisplayed(final MaxAd maxAd) {}

    @Override
    public final void onAdHidden(final MaxAd maxAd) {
        this.wrapper.interstitialAd.loadAd();
    }

    @Override
    public final void onAdClicked(final MaxAd maxAd) {}

    @Override
    public final void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError) {
        this.wrapper.interstitialAd.loadAd();
    }
}
