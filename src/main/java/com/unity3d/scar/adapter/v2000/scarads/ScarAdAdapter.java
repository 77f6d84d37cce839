/*
 * Loads and shows one full-screen ad whose kind is fixed by the constructor that runs. The
 * interstitial constructor sets adType 0 with an interstitial listener, and the rewarded one sets
 * adType 1 with a rewarded listener. show and the base class's load both switch on adType and cast
 * ad and listener to the matching types, so the two must stay paired. When no ad has loaded, show
 * reports a not-loaded error instead.
 */
package com.unity3d.scar.adapter.v2000.scarads;

import android.app.Activity;
import android.content.Context;

import adrequest.AdRequestFactory;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import scarapi.AdConfig;

public final class ScarAdAdapter extends ScarAdAdapterBase {

    // 0: interstitial, 1: rewarded
    public final int adType;

    public ScarAdAdapter(Context context, AdRequestFactory requestBuilderFactory, AdConfig config, com.unity3d.scar.adapter.common.IAdsErrorHandler errorReporter, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        super(context, config, requestBuilderFactory, errorReporter);
        // adType and listener are set together, since the casts in show and load rely on them
        // matching.
        this.adType = 0;

        listener =
                new ScarInterstitialListener(scarInterstitialAdHandler, this);
    }

    @Override
    public final void show(Activity activity) {
        switch (adType) {
            case 1: {
                if (ad != null) {
                    ((o3.RewardedAd) ad).show(activity, ((ScarRewardedListener) listener).rewardListener);
                } else {
                    errorReporter.handleError(com.unity3d.scar.adapter.common.GMAAdsError.adNotLoadedError(config));
                }
                break;
            }
            // 0 and any unknown value take the interstitial path.
            case 0:
            default: {
                if (ad != null) {
                    ((i3.InterstitialAd) ad).show(activity);
                } else {
                    errorReporter.handleError(com.unity3d.scar.adapter.common.GMAAdsError.adNotLoadedError(config));
                }
                break;
            }
        }
    }

    public ScarAdAdapter(Context context, AdRequestFactory requestBuilderFactory, AdConfig config, com.unity3d.scar.adapter.common.IAdsErrorHandler errorReporter, ScarRewardedAdHandler scarRewardedAdHandler) {
        super(context, config, requestBuilderFactory, errorReporter);
        this.adType = 1;

        listener = new ScarRewardedListener(scarRewardedAdHandler, this);
    }
}
