/*
 * Receives binder transactions from the remote rewarded-ad service and turns each transaction code
 * into a call on the full-screen callback or the reward listener. Both listener fields are set
 * from outside and may be null, and events for a null listener are dropped. Every recognized code
 * replies with no exception, while an unknown code returns false.
 */
package app.ads.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class RewardedAdCallbackStub extends BinderStubBase implements RewardedAdCallbackApi {

  public adcallbacks.FullScreenContentCallback callback;

  public rewardevents.RewardListener userEarnedListener;

  public RewardedAdCallbackStub() {
    super("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCallback");
  }

  @Override // BinderStubBase
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
    // Code 1 means opened, 2 closed, 3 reward earned, 5 failed to show, 6 impression and 7
    // clicked; code 4 reads one int and is otherwise ignored.
    switch (code) {
      case 1: {
        adcallbacks.FullScreenContentCallback listener = this.callback;
        if (listener != null) {
          listener.onAdOpened();
        }
        break;
      }
      case 2: {
        adcallbacks.FullScreenContentCallback listener = this.callback;
        if (listener != null) {
          listener.onAdClosed();
        }
        break;
      }
      case 3: {
        // queryLocalInterface returns null for a binder from another process, so the reward item
        // is found only when the binder is local.
        IBinder binder = data.readStrongBinder();
        RewardItemApi rewardItem = null;
        if (binder != null) {
          IInterface localInterface =
                  binder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
          if (localInterface instanceof RewardItemApi) {
            rewardItem = (RewardItemApi) localInterface;
          }
        }
        // The incoming parcel is fully consumed before the listener runs.
        ParcelUtils.finishReading(data);
        rewardevents.RewardListener listener = this.userEarnedListener;
        if (listener != null) {
          listener.onUserEarnedReward();
        }
        break;
      }
      case 4:
        data.readInt();
        ParcelUtils.finishReading(data);
        break;
      case 5: {
        // The error is read with the parcelable creator and converted to an AdError only when a
        // callback exists.
        adclient.AdErrorParcel errorParcel = (adclient.AdErrorParcel) ParcelUtils.readParcelable(data, adclient.AdErrorParcel.CREATOR);
        ParcelUtils.finishReading(data);
        adcallbacks.FullScreenContentCallback listener = this.callback;
        if (listener != null) {
          listener.onAdFailedToShow(errorParcel.toAdError());
        }
        break;
      }
      case 6: {
        adcallbacks.FullScreenContentCallback listener = this.callback;
        if (listener != null) {
          listener.onAdImpression();
        }
        break;
      }
      case 7: {
        adcallbacks.FullScreenContentCallback listener = this.callback;
        if (listener != null) {
          listener.onAdClicked();
        }
        break;
      }
      default:
        // Returning false tells the binder layer that this stub did not handle the code.
        return false;
    }
    // A no-exception marker is written so the caller's readException sees success.
    reply.writeNoException();
    return true;
  }
}
