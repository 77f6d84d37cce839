/*
 * A ViewGroup that shows one banner ad at a time, with an optional static image taken from its
 * layout attributes. Each attach to a window calls loadAd, which tears down the current ad and
 * picks the next network in AdSequence order after the current one. It keeps advancing until
 * AdUnitConfig reports a network that is enabled and has a unit id. The chosen wrapper's view is
 * added at index 0, given a back-reference to this container, and loaded. Children are measured
 * with the container's own specs and laid out centred horizontally at full height.
 */
package fr.selrerex.adlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import adcore.AdContainerHolder;
import adcore.AdWrapper;
import e6.AdSequence;
import e6.AdNetwork;

import app.ads.mediation.MaxBannerAdWrapper;
import app.ads.mediation.NullAdView;
import app.ads.mediation.UnityBannerAdWrapper;

import adconfig.AdUnitConfig;

public class MyAdContainer extends ViewGroup implements AdContainerHolder {
    /**
     * Current wrapper; null until the first load and again whenever no network yields one. Its
     * type also decides where the next loadAd resumes the rotation.
     */
    public AdWrapper ad;
    /**
     * Built from the same layout attributes as the view; stays null in edit mode, and
     * onAttachedToWindow repeats the edit-mode check so the attach path never calls loadAd there.
     */
    public AdUnitConfig adConfig;

    public MyAdContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // In the layout editor no ad settings or placeholder image are set up.
        if (isInEditMode()) {
            return;
        }
        this.adConfig = new AdUnitConfig(context, attributeSet);
        // A resource id of 0 means the attribute is absent; the image view is then still created
        // but never added.
        int staticBannerRes = attributeSet.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "AdViewStaticBannerRessource", 0);
        ImageView imageView = new ImageView(getContext());
        if (staticBannerRes != 0) {
            imageView.setImageResource(staticBannerRes);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(imageView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public final void loadAd() {
        // The old ad is removed and destroyed first. Its reference is kept until ad is
        // reassigned, because its type picks where the rotation resumes.
        AdWrapper oldAd = this.ad;
        if (oldAd != null) {
            removeView(oldAd.getView());
            this.ad.destroy();
        }
        Context context = getContext();
        AdWrapper currentAd = this.ad;
        // With no current ad, the search starts from whatever AdSequence.next returns for null.
        AdNetwork network = AdSequence.next(null);
        // The three type checks are independent; a wrapper of any other type leaves network at the
        // starting value, which the final next call then advances once more.
        if (currentAd != null) {
            // Continue with the network after the one currently shown
            if (currentAd instanceof MaxBannerAdWrapper) {
                network = AdNetwork.APPLOVIN;
            }
            if (currentAd instanceof NullAdView) {
                network = AdNetwork.ADMOB;
            }
            if (currentAd instanceof UnityBannerAdWrapper) {
                network = AdNetwork.UNITY;
            }
            network = AdSequence.next(network);
        }
        AdWrapper newAd = null;
        // Networks are tried in AdSequence order until one is enabled and has a non-empty unit id.
        // Ordinals other than 0, 1 and 2 build nothing, so the loop moves on. When next returns
        // null, ad ends up null.
        while (network != null) {
            AdUnitConfig adUnitConfig = this.adConfig;
            AdWrapper candidate = null;
            if (adUnitConfig.isEnabled(network)) {
                String unitId = adUnitConfig.getAdUnitId(network);
                if (!unitId.equals("")) {
                    int ordinal = network.ordinal();
                    if (ordinal == 0) {
                        candidate = new NullAdView(context);
                    } else if (ordinal == 1) {
                        candidate = new UnityBannerAdWrapper(context, unitId);
                    } else if (ordinal == 2) {
                        candidate = new MaxBannerAdWrapper(context, unitId);
                    }
                }
            }
            if (candidate != null) {
                adUnitConfig.pickedNetworks.put(network, Boolean.FALSE);
                newAd = candidate;
                break;
            }
            network = AdSequence.next(network);
        }
        // ad is replaced before the view check, so a wrapper whose view is null is kept but never
        // added to the layout or loaded.
        this.ad = newAd;
        if (newAd == null || newAd.getView() == null) {
            return;
        }
        // The back-reference is set before load() runs, so the wrapper already knows its container
        // while loading.
        this.ad.adContainer = this;
        View view = this.ad.getView();
        // Index 0 puts the ad ahead of any static image in child order; both are given
        // match-parent size.
        addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.ad.load();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        // Runs on every attach, so detaching and reattaching destroys the shown ad and moves on to
        // the next network.
        loadAd();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int index = 0; index < this.getChildCount(); index++) {
            View child = this.getChildAt(index);
            // Each child is centred by its measured width and stretched to the full height: with
            // width 400 and a child 320 wide it spans 40 to 360. Integer halving loses a pixel on
            // odd widths, so a 321-wide child also gets 40 to 360.
            child.layout(this.getWidth() / 2 - child.getMeasuredWidth() / 2, 0, this.getWidth() / 2 + child.getMeasuredWidth() / 2, this.getHeight());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The container sizes itself from the incoming specs alone; children are measured
        // afterwards with the same specs and do not change that size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int index = 0; index < this.getChildCount(); index++) {
            this.measureChild(this.getChildAt(index), widthMeasureSpec, heightMeasureSpec);
        }
    }
}
