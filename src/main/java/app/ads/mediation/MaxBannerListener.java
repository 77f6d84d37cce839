/*
 * Listens to MAX banner events. A successful load makes the wrapper's view visible. A failed load
 * or display asks the wrapper's ad container to load an ad again. The other events are ignored.
 */
package app.ads.mediation;

import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import adcore.AdContainerHolder;
import fr.selrerex.adlibrary.MyAdContainer;

public final class MaxBannerListener implements MaxAdViewAdListener {
    
    public final MaxBannerAdWrapper wrapper;
    
    public MaxBannerListener(final MaxBannerAdWrapper wrapper) {
        this.wrapper = wrapper;
    }
    
    @Override
    public final void onAdLoaded(final MaxAd maxAd) {
        // Undoes the INVISIBLE state the wrapper set on the view when it was built.
        this.wrapper.getView().setVisibility(View.VISIBLE);
    }
    
    @Override
    public final void onAdDisplayed(final MaxAd maxAd) {}
    
    @Override
    public final void onAdHidden(final MaxAd maxAd) {}
    
    @Override
    public final void onAdClicked(final MaxAd maxAd) {}
    
    @Override
    public final void onAdLoadFailed(final String s, final MaxError maxError) {
        maxError.getMessage();
        final AdContainerHolder adContainer;
        // A null adContainer means the failure is dropped; a non-null one must be a MyAdContainer,
        // or the cast throws ClassCastException.
        if ((adContainer = this.wrapper.adContainer) != null) {
            ((MyAdContainer) adContainer).loadAd();
        }
    }
    
    @Override
    public final void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError) {
        maxError.getMessage();
        final AdContainerHolder adContainer;
        if ((adContainer = this.wrapper.adContainer) != null) {
            ((MyAdContainer) adContainer).loadAd();
        }
    }
    
    @Override
    public final void onAdExpanded(final MaxAd maxAd) {}
    
    @Override
    public final void onAdCollapsed(final MaxAd maxAd) {}
}
