/*
 * Wraps an AppLovin MAX interstitial ad. If the SDK is already enabled, the constructor creates
 * the ad at once; otherwise it starts SDK initialization, and InterstitialSdkInitListener calls
 * createAd later. load and show act on the ad only once it exists. loadRequested covers the gap,
 * so createAd issues any load asked for earlier.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

import adcore.AdWrapper;
import util.ContextUtils;

public final class InterstitialAdWrapper extends AdWrapper {
    public MaxInterstitialAd interstitialAd;
    public int loadAttempts;
    public final String adUnitId;
    public boolean loadRequested;
    public boolean showRequested;
    
    public InterstitialAdWrapper(final Context context, final String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
        this.loadRequested = false;
        this.showRequested = false;
        // The mediation provider is set before either branch, so it is in place whether the ad is
        // created now or after initialization.
        AppLovinSdk.getInstance(context).setMediationProvider("max");
        if (AppLovinSdk.getInstance(context).isEnabled()) {
            this.createAd();
        } else {
            AppLovinSdk.initializeSdk(context, new InterstitialSdkInitListener(this));
        }
    }
    
    @Override
    public final void load() {
        this.loadRequested = true;
        this.loadAttempts = 0;
        final MaxInterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }
    
    @Override
    public final void show() {
        this.showRequested = true;
        final MaxInterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.showAd();
        }
    }
    
    public final void createAd() {
        final Activity activity = ContextUtils.findActivity(this.context);
        final MaxInterstitialAd interstitialAd = new MaxInterstitialAd(this.adUnitId, activity);
        (this.interstitialAd = interstitialAd).setListener(new MaxInterstitialListener(this));
        // Issues the load that load() could not, because interstitialAd was still null when it
        // ran.
        if (this.loadRequested) {
            interstitialAd.loadAd();
        }
    }
}
