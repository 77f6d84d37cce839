/*
 * Receives Unity banner events. A loaded banner is made visible through the wrapper's view. A
 * failed load asks the wrapper's ad container, when there is one, to load an ad again. Click,
 * shown and left-application events are ignored.
 */
package app.ads.mediation;

import android.view.View;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

import adcore.AdContainerHolder;
import fr.selrerex.adlibrary.MyAdContainer;

public final class UnityBannerListener implements BannerView.IListener {
    
    public final UnityBannerAdWrapper wrapper;
    
    public UnityBannerListener(final UnityBannerAdWrapper wrapper) {
        this.wrapper = wrapper;
    }
    
    @Override
    public final void onBannerLoaded(final BannerView view) {
        this.wrapper.getView().setVisibility(View.VISIBLE);
    }
    
    @Override
    public final void onBannerClick(final BannerView view) {
    }
    
    @Override
    public final void onBannerFailedToLoad(final BannerView view, final BannerErrorInfo errorInfo) {
        final String errorMessage = errorInfo.errorMessage;
        final AdContainerHolder adContainer;
        // A null container means the failure is ignored; otherwise it must be a MyAdContainer, or
        // the cast throws ClassCastException.
        if ((adContainer = this.wrapper.adContainer) != null) {
            ((MyAdContainer) adContainer).loadAd();
        }
    }
    
    @Override
    public final void onBannerLeftApplication(final BannerView view) {
    }
    
    @Override
    public final void onBannerShown(final BannerView view) {
    }
}
