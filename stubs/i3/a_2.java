package i3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcallbacks.RewardCallbackListener;
import adlistener.LoadHelper;
import d3.AdRequest;
import d3.i_2;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: InterstitialAd under its
 * shrunk members: a load, b setFullScreenContentCallback, c show. A load answers "no fill" (posted
 * on the main thread), so no interstitial is ever created.
 */
public class a_2 {
    public RewardCallbackListener fullScreenContentCallback;

    public static void a(Context context, String adUnitId, AdRequest adRequest, final LoadHelper callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.R(i_2.noFill()));
    }

    public void b(RewardCallbackListener callback) {
        this.fullScreenContentCallback = callback;
    }

    public void c(Activity activity) {
    }
}
