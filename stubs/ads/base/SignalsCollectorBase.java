package ads.base;

import android.content.Context;

import ads.callback.ISignalCollectionListener;
import app.game2.GameRoomHandler;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA signals), which is not served here: the base
 * of the GMA v1920 signal provider.
 */
public abstract class SignalsCollectorBase {
    public final int kind;

    public SignalsCollectorBase(int kind) {
        this.kind = kind;
    }

    public abstract void getSignal(Context context, String placementId, boolean interstitial, ISignalCollectionListener listener, GameRoomHandler dispatchGroup);

    public abstract void failMissingPlacement(Context context, boolean interstitial, ISignalCollectionListener listener, GameRoomHandler dispatchGroup);

    public static void reportFailure(String errorMessage, ISignalCollectionListener listener, GameRoomHandler dispatchGroup) {
        listener.onSignalsCollectionFailed(errorMessage);
    }
}
