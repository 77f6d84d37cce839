package adconfig;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.util.EnumMap;
import java.util.HashMap;

import e6.Game;
import fr.selrerex.pouilleux.R;

/**
 * The ad unit configuration: one ad unit id per network, "" where a network is not used. Not the
 * scene graph's EngineContext.
 */
public final class EngineContext {
    private final EnumMap<Game, String> adUnitIds = new EnumMap<>(Game.class);
    /** Networks MyAdContainer has picked (set to false there). */
    public final HashMap<Game, Boolean> stateMap = new HashMap<>();

    /** The ids a MyAdContainer declares in its layout attributes. */
    public EngineContext(Context context, AttributeSet attributeSet) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.MyAdContainer);
        put(Game.ADMOB, a.getString(R.styleable.MyAdContainer_AdViewAdMobUnitId));
        put(Game.UNITY, a.getString(R.styleable.MyAdContainer_AdViewUnityUnitId));
        put(Game.APPLOVIN, a.getString(R.styleable.MyAdContainer_AdViewAppLovinUnitId));
        a.recycle();
    }

    /** An AppLovin MAX ad unit only. */
    public EngineContext(String appLovinAdUnitId) {
        put(Game.APPLOVIN, appLovinAdUnitId);
    }

    private void put(Game network, String adUnitId) {
        adUnitIds.put(network, adUnitId == null ? "" : adUnitId);
    }

    public boolean isEnabled(Game network) {
        return !getAdUnitId(network).isEmpty();
    }

    public String getAdUnitId(Game network) {
        String adUnitId = adUnitIds.get(network);
        return adUnitId == null ? "" : adUnitId;
    }
}
