package i3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcallbacks.FullScreenContentCallback;
import adlistener.ScarInterstitialLoadCallback;
import d3.AdRequest;
import d3.LoadAdError;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: InterstitialAd. A load answers "no fill" (posted
 * on the main thread), so no interstitial is ever created.
 */
public class InterstitialAd {
    public FullScreenContentCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest adRequest, final ScarInterstitialLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
    }
}
