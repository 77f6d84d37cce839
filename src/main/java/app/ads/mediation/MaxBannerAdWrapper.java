/*
 * Wraps an AppLovin MAX banner view, created invisible with MaxBannerListener attached. When the
 * SDK is already enabled, the constructor loads at once. Otherwise it initializes the SDK, and
 * BannerSdkInitListener completes a load only if one was deferred in the meantime.
 */
package app.ads.mediation;

import android.content.Context;
import android.view.View;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;

import adcore.AdWrapper;
import util.ContextUtils;

public final class MaxBannerAdWrapper extends AdWrapper {
    public final MaxAdView adView;
    public boolean loadPending;
    
    public MaxBannerAdWrapper(final Context context, final String adUnitId) {
        super(context);
        this.loadPending = false;
        (this.adView = new MaxAdView(adUnitId, ContextUtils.findActivity(this.context))).setListener(new MaxBannerListener(this));
        // The banner keeps its layout space but shows nothing until loaded.
        this.adView.setVisibility(View.INVISIBLE);
        if (AppLovinSdk.getInstance(context).isEnabled()) {
            this.load();
        } else {
            AppLovinSdk.getInstance(context).setMediationProvider("max");
            AppLovinSdk.initializeSdk(context, new BannerSdkInitListener(this));
        }
    }
    
    @Override
    public final void destroy() {
        this.adView.destroy();
    }
    
    @Override
    public final View getView() {
        return this.adView;
    }
    
    @Override
    public final void load() {
        super.load();
        if (AppLovinSdk.getInstance(this.context).isEnabled()) {
            this.adView.loadAd();
        } else {
            // Records the request so BannerSdkInitListener can repeat load once the SDK is ready;
            // this class never resets the flag to false.
            this.loadPending = true;
        }
    }
}
