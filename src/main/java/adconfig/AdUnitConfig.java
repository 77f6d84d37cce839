package adconfig;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.util.EnumMap;
import java.util.HashMap;

import e6.AdNetwork;
import fr.selrerex.pouilleux.R;

/**
 * The ad unit configuration: one ad unit id per network, "" where a network is not used.
 */
public final class AdUnitConfig {
    private final EnumMap<AdNetwork, String> adUnitIds = new EnumMap<>(AdNetwork.class);
    /** Networks MyAdContainer has picked (set to false there). */
    public final HashMap<AdNetwork, Boolean> pickedNetworks = new HashMap<>();

    /** The ids a MyAdContainer declares in its layout attributes. */
    public AdUnitConfig(Context context, AttributeSet attributeSet) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.MyAdContainer);
        put(AdNetwork.ADMOB, a.getString(R.styleable.MyAdContainer_AdViewAdMobUnitId));
        put(AdNetwork.UNITY, a.getString(R.styleable.MyAdContainer_AdViewUnityUnitId));
        put(AdNetwork.APPLOVIN, a.getString(R.styleable.MyAdContainer_AdViewAppLovinUnitId));
        a.recycle();
    }

    /** An AppLovin MAX ad unit only. */
    public AdUnitConfig(String appLovinAdUnitId) {
        put(AdNetwork.APPLOVIN, appLovinAdUnitId);
    }

    private void put(AdNetwork network, String adUnitId) {
        adUnitIds.put(network, adUnitId == null ? "" : adUnitId);
    }

    public boolean isEnabled(AdNetwork network) {
        return !getAdUnitId(network).isEmpty();
    }

    public String getAdUnitId(AdNetwork network) {
        String adUnitId = adUnitIds.get(network);
        return adUnitId == null ? "" : adUnitId;
    }
}
