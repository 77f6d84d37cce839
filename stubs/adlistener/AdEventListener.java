package adlistener;

import app.ads.base.LoadCallback;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here:
 * ScarAdListener, the base of an ad's listeners; it keeps the load listener of the current load.
 */
public abstract class AdEventListener {
    public final int kind;
    public LoadCallback loadCallback;

    public AdEventListener(int kind) {
        this.kind = kind;
    }

    public void onLoad(scarapi.LoadCallback callback) {
        this.loadCallback = callback;
    }
}
