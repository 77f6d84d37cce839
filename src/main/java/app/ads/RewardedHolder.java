/*
 * Creates a RewardedLoadCallback in mode 0 that targets this holder, alongside an empty rewarded
 * ad callback.
 */
package app.ads;

public final class RewardedHolder {
    public final RewardedLoadCallback loadCallback;
    public final RewardedAdCallbackStub rewardedCallback;

    public RewardedHolder() {
        this.loadCallback = new RewardedLoadCallback(this, 0);
        this.rewardedCallback = new RewardedAdCallbackStub();
    }
}
