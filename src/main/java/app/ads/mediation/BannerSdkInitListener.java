/*
 * Resumes a banner load once the AppLovin SDK finishes initializing, but only if the wrapper's
 * load was deferred earlier.
 */
package app.ads.mediation;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class BannerSdkInitListener implements AppLovinSdk.SdkInitializationListener {

    public final MaxBannerAdWrapper wrapper;

    public BannerSdkInitListener(final MaxBannerAdWrapper maxBannerAdWrapper) {
        this.wrapper = maxBannerAdWrapper;
    }

    @Override
    public final void onSdkInitialized(final AppLovinSdkConfiguration sdkConfiguration) {
        // loadPending is set only when load ran before the SDK was enabled, so otherwise nothing
        // loads here.
        if (this.wrapper.loadPending) {
            this.wrapper.load();
        }
    }
}
