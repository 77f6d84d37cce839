package callbacks;

import android.content.Context;

import adsignal.ISignalCollectionListener;
import app.game2.GameRoomHandler;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA signals), which is not served here: the base
 * of the GMA v2000 signal provider.
 */
public abstract class SignalsCollectorBase {
    public final int kind;

    public SignalsCollectorBase(int kind) {
        this.kind = kind;
    }

    public abstract void requestSignal(Context context, String signalName, boolean interstitial, ISignalCollectionListener listener, GameRoomHandler dispatchGroup);

    public abstract void requestBiddingSignal(Context context, boolean interstitial, ISignalCollectionListener listener, GameRoomHandler dispatchGroup);
}
