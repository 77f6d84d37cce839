// Stand-in for AppLovin MAX's interstitial. It has no ad: a load never completes, so the ad never
// becomes ready, and showAd shows nothing.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
    }

    public void showAd() {
        Log.d("MaxInterstitialAd", "No ad to show for " + adUnitId);
    }
}
