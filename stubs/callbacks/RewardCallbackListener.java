package callbacks;

import android.content.Context;

import adsignal.AdListener2;
import app.game2.GameRoomHandler;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA signals), which is not served here: the base
 * of the GMA v2000 signal provider.
 */
public abstract class RewardCallbackListener {
    public final int kind;

    public RewardCallbackListener(int kind) {
        this.kind = kind;
    }

    public abstract void requestSignal(Context context, String signalName, boolean interstitial, AdListener2 listener, GameRoomHandler handler);

    public abstract void requestBiddingSignal(Context context, boolean interstitial, AdListener2 listener, GameRoomHandler handler);
}
