package adlistener;

import adcallbacks.FullScreenContentCallback;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here:
 * the full-screen content callback of a SCAR ad ({@code target} is its listener).
 */
public final class ScarFullScreenContentCallback extends FullScreenContentCallback {
    public final AdEventListener target;
    public final int kind;

    public ScarFullScreenContentCallback(AdEventListener target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
