package ads.base;

import android.content.Context;

import ads.callback.AdListener2;
import app.game2.GameRoomHandler;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA signals), which is not served here: the base
 * of the GMA v1920 signal provider.
 */
public abstract class RewardCallbackListener {
    public final int kind;

    public RewardCallbackListener(int kind) {
        this.kind = kind;
    }

    public abstract void getSignal(Context context, String placementId, boolean interstitial, AdListener2 listener, GameRoomHandler gameRoomHandler);

    public abstract void failMissingPlacement(Context context, boolean interstitial, AdListener2 listener, GameRoomHandler gameRoomHandler);

    public static void reportFailure(String errorMessage, AdListener2 listener, GameRoomHandler gameRoomHandler) {
        listener.onSignalsCollectionFailed(errorMessage);
    }
}
