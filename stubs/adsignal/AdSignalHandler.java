package adsignal;

import app.game2.GameRoomHandler;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA signals), which is not served here: the signal
 * callback of the GMA v2000 adapter (see ads.callback.AdSignalHandler).
 */
public class AdSignalHandler extends ads.callback.AdSignalHandler {
    public AdSignalHandler(ISignalCollectionListener listener, GameRoomHandler dispatchGroup) {
        super(listener, null, dispatchGroup, 0, 0);
    }
}
