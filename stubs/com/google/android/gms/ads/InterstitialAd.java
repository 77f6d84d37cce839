package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d3.AdListener;
import d3.AdRequest;
import d3.LoadAdError;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the legacy InterstitialAd. A
 * load answers "no fill" to the listener (posted on the main thread); the ad never becomes loaded,
 * so show does nothing.
 */
public class InterstitialAd {
    public final Context context;
    public String adUnitId;
    public AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final AdListener listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
