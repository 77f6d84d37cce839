/*
 * Callback for AppLovin SDK initialization that creates the held wrapper's interstitial ad;
 * createAd then loads it if a load was requested earlier.
 */
package app.ads.mediation;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class InterstitialSdkInitListener implements AppLovinSdk.SdkInitializationListener {
    
    public final InterstitialAdWrapper wrapper;

    public InterstitialSdkInitListener(final InterstitialAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
        this.wrapper.createAd();
    }
}
