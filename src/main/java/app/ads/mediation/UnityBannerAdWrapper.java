/*
 * Wraps a Unity Ads 320x50 banner. The constructor initializes Unity Ads with a game id read from
 * manifest meta-data, with test mode off. It then builds a BannerView with UnityBannerListener
 * attached. If the package lookup fails, it keeps a plain View instead, and load and destroy skip
 * the banner calls for it.
 */
package app.ads.mediation;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import adcore.AdWrapper;
import util.ContextUtils;

public final class UnityBannerAdWrapper extends AdWrapper {
    public final View bannerView;
    
    public UnityBannerAdWrapper(final Context context, final String placementId) {
        super(context);
        try {
            // The game id is read as an int from manifest meta-data. GET_META_DATA is needed for
            // metaData to be filled.
            UnityAds.initialize(context, Integer.toString(context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("fr.selrerex.cgcore.adlibrary.UNITY_GAME_ID")), false);
            // The BannerView below takes this Activity, so without one construction stops here
            // with a RuntimeException, which the catch below does not handle.
            if (ContextUtils.findActivity(this.context) == null) {
                throw new RuntimeException();
            }
        }
        catch (PackageManager.NameNotFoundException ex) {
            // Only a failed package lookup leads here; the plain View keeps getView from returning
            // null.
            this.bannerView = new View(context);
            return;
        }
        final BannerView bannerView = new BannerView(ContextUtils.findActivity(this.context), placementId, new UnityBannerSize(320, 50));
        this.bannerView = bannerView;
        bannerView.setListener(new UnityBannerListener(this));
    }

    @Override
    public final View getView() {
        return this.bannerView;
    }

    @Override
    public final void load() {
        super.load();
        final View bannerView = this.bannerView;
        if (bannerView != null && bannerView instanceof BannerView) {
            ((BannerView) bannerView).load();
        }
    }

    @Override
    public final void destroy() {
        final View bannerView = this.bannerView;
        if (bannerView != null && bannerView instanceof BannerView) {
            ((BannerView) bannerView).destroy();
        }
    }
}
