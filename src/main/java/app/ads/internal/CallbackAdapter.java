/*
 * One adapter class implements many unrelated callback interfaces, and each method casts the
 * shared target field to the type it expects. The constructors set target and kind together, so a
 * method must only be called on an instance built for it; a mismatched target fails with
 * ClassCastException. The field kind matters only in onComplete, where it picks which ad type is
 * cached. The other methods cover several jobs: dismissing listeners, opening a file channel,
 * showing a game-creation result, calling the App Set service, forwarding rewards, reading a
 * stored flag string and handling room-server replies.
 */
package app.ads.internal;

import android.content.Context;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.appset.zza;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.ads.InterstitialLoader;
import app.ads.mediation.InterstitialAdWrapper;
import com.unity3d.scar.adapter.v2000.scarads.ScarAdAdapter;
import game.room.RoomClient;
import multiplayer.RoomErrorListener;
import response.Result;
import fr.selrerex.cgandroidapp.activities.CGActivityCreateGame;
import fr.selrerex.cgandroidapp.activities.CGActivityMultiRooms;
import fr.selrerex.pouilleux.R;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CallbackAdapter implements ValueProvider, events.EventCallback, com.google.android.gms.common.api.internal.RemoteCall, tasks.TaskCallback, adload.LoadCallback, rewardevents.RewardListener, listeners.ResultCallback, org.chromium.net.c_2 {
  /**
   * Selects the onComplete branch; the constructors set it to 1, 5, 8, 14, 18 or to a value the
   * caller supplies.
   */
  public int kind;
  /**
   * Its type follows the method in use: LoadTask for onComplete, a Set for removeListener,
   * ParcelFileDescriptor for h, CGActivityCreateGame for showResultDialog, RewardedAdHandler,
   * PreferenceStore, or RoomClient.
   */
  public Object target;

  public CallbackAdapter(AdCallbackListener listener) {
    this.kind = 1;
    this.target = listener;
  }

  @Override
  public final void onComplete() {
    // Kinds 9, 10 and 11 store the loaded ad as an interstitial, banner or rewarded loader, keyed
    // by the request's placementId; every other kind casts it to ScarAdAdapter, so the kind must
    // match the ad's real class.
    switch (this.kind) {
      case 9:
        adtask.LoadTask task4 = (adtask.LoadTask) this.target;
        ((adcache.AdCache) task4.cache).loadedAds.put(((adload.AdRequestInfo) task4.request).placementId, (InterstitialLoader) task4.ad);
        break;
      case 10:
        adtask.LoadTask task3 = (adtask.LoadTask) this.target;
        ((adcache.AdCache) task3.cache).loadedAds.put(((adload.AdRequestInfo) task3.request).placementId, (bannerads.BannerLoader) task3.ad);
        break;
      case 11:
        adtask.LoadTask task2 = (adtask.LoadTask) this.target;
        ((adcache.AdCache) task2.cache).loadedAds.put(((adload.AdRequestInfo) task2.request).placementId, (rewarded.RewardedLoader) task2.ad);
        break;
      default:
        adtask.LoadTask task1 = (adtask.LoadTask) this.target;
        ((adcache.AdCache) task1.cache).loadedAds.put(((adload.AdRequestInfo) task1.request).placementId, (ScarAdAdapter) task1.ad);
        break;
    }
  }

  /**
   * Synchronized so that removals on one adapter don't interleave; the target must be the Set that
   * the no-argument constructor creates.
   */
  public final synchronized void removeListener(okhttp3.Route handler) {
    ((Set) this.target).remove(handler);
  }

  @Override
  public final FileChannel h() throws IOException {
    ParcelFileDescriptor descriptor = (ParcelFileDescriptor) target;
    // getStatSize returns -1 when the descriptor is not a regular file, such as a pipe or socket;
    // the descriptor is closed before throwing so it is not leaked.
    if (descriptor.getStatSize() == -1) {
      ((ParcelFileDescriptor) this.target).close();
      throw new IllegalArgumentException("Not a file: " + target);
    }
    // AutoCloseInputStream closes the descriptor once the stream is closed, so the caller owns the
    // returned channel and its cleanup.
    ParcelFileDescriptor.AutoCloseInputStream inputStream =
        new ParcelFileDescriptor.AutoCloseInputStream(
            (ParcelFileDescriptor) this.target);
    return inputStream.getChannel();
  }

  public final void showResultDialog(boolean isSuccess, int resultCode) {
    CGActivityCreateGame activity = (CGActivityCreateGame) this.target;
    // A finishing activity gets no dialog and no result, so a late callback does nothing.
    if (activity.isFinishing()) {
      return;
    }
    if (isSuccess) {
      // On success the activity returns result code 3 to its caller and closes, and no dialog is
      // shown.
      activity.setResult(3);
      activity.finish();
      return;
    }
    // The create button is re-enabled on failure so the user can try again.
    activity.createButton.setEnabled(true);
    String title = activity
            .getResources()
            .getString(R.string.impossible_creer_partie);
    String resultString;
    // The message is the title, a space and a reason; codes 2 to 5 each pick one reason and any
    // other code gets the unknown-error text. For example, code 5 gives the title followed by the
    // name-in-use string.
    if (resultCode == 2) {
      StringBuilder temp = text.TextBuilder.concat(title, " ")
              .append(activity
                      .getResources()
                      .getString(R.string.mise_a_jour_requise));
      resultString = temp.toString();
    } else if (resultCode == 3) {
      StringBuilder temp = text.TextBuilder.concat(title, " ")
              .append(
                  activity.getResources().getString(
                      R.string.multijoueur_temporairement_inaccessible));
      resultString = temp.toString();
    } else if (resultCode == 4) {
      StringBuilder temp = text.TextBuilder.concat(title, " ")
              .append(activity
                      .getResources()
                      .getString(R.string.multijoueur_maintenance_serveur));
      resultString = temp.toString();
    } else if (resultCode == 5) {
      StringBuilder temp = text.TextBuilder.concat(title, " ")
              .append(activity
                      .getResources()
                      .getString(R.string.nom_partie_utilise));
      resultString = temp.toString();
    } else {
      StringBuilder temp = text.TextBuilder.concat(title, " ")
              .append(activity
                      .getResources()
                      .getString(R.string.erreur_inconnu_sest_produite));
      resultString = temp.toString();
    }
    // The OK button has a null listener, so it only dismisses the dialog.
    new androidx.appcompat.app.AlertDialog.Builder(
            activity, fr.selrerex.pouilleux.R.style.Theme_AppCompat_Light_Dialog_Alert)
        .setTitle(R.string.nouvelle_partie)
        .setMessage(resultString)
        .setPositiveButton(R.string.ok, null)
        .show();
  }

  @Override // com.google.android.gms.common.api.internal.RemoteCall
  public final void accept(apiclient.BaseClient client, Object taskSource) {
    try {
      // Call the service to retrieve the App Set ID
      appset.AppSetService service =
          (appset.AppSetService) ((appset.AppSetClient) client).getService();
      Parcelable request =
          new zza(null, null);
      appset.AppSetCallback callback = new appset.AppSetCallback(
          (TaskCompletionSource) taskSource);
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
      data.writeInt(1);
      request.writeToParcel(data, 0);
      data.writeStrongBinder(callback);
      Parcel reply = Parcel.obtain();
      try {
        service.remote.transact(1, data, reply, 0);
        // readException rethrows any exception the remote side reported; both parcels are recycled
        // on success and on failure.
        reply.readException();
        data.recycle();
        reply.recycle();
      } catch (Throwable th) {
        data.recycle();
        reply.recycle();
        throw th;
      }
    } catch (Throwable throwable) {
      // Rethrows the original throwable unwrapped, including checked ones that accept does not
      // declare.
      throw sneakyThrow(throwable);
    }
  }

  @Override // RewardListener
  public final void onUserEarnedReward() {
    // Call the reward listener.
    ((rewarded.RewardedAdHandler) this.target).rewardCallback.onUserEarnedReward();
  }

  @Override // ValueProvider
  public final Object provideValue() {
    // Returns the stored JSON configuration, or "{}" when the key is missing.
    return ((PreferenceStore) target).preferences.getString("flag_configuration", "{}");
  }

  @Override
  public final void onResult(Result response) {
    int returnStatus = response.code;
    switch (returnStatus) {
      case 0: {
        // Status 0: the response carries the player ID.
        int playerId = -1;
        try {
          String playerIdString = response.getMessage();
          playerId = Integer.parseInt(playerIdString);
          ((RoomClient) this.target).localPlayer.id = playerId;
        } catch (Exception e) {
          RoomClient client = (RoomClient) this.target;
          // Every listener is cast to CGActivityMultiRooms, so registering any other
          // RoomErrorListener would throw here.
          for (RoomErrorListener listener : (ArrayList<RoomErrorListener>) client.roomErrorListeners) {
            ((CGActivityMultiRooms) listener).finishWithError(999, "Cannot fetch player ID.");
          }
          client.closeConnection();
          break;
        }
        RoomClient client = (RoomClient) this.target;
        // The state becomes 2 before the listeners request the room list, so the client is marked
        // connected when that request is made.
        client.connectionState = 2;
        for (RoomErrorListener listener : (ArrayList<RoomErrorListener>) client.roomErrorListeners) {
          ((CGActivityMultiRooms) listener).requestRoomList();
        }
        break;
      }
      // Codes 1 to 4 are passed through with an empty message, and the connection is not closed
      // here.
      case 1:
      case 2:
      case 3:
      case 4:
        for (RoomErrorListener listener : (ArrayList<RoomErrorListener>) ((RoomClient) this.target).roomErrorListeners) {
          ((CGActivityMultiRooms) listener).finishWithError(response.code, "");
        }
        break;
      // For 999 the server's own message is forwarded.
      case 999:
        for (RoomErrorListener listener : (ArrayList<RoomErrorListener>) ((RoomClient) this.target).roomErrorListeners) {
          ((CGActivityMultiRooms) listener).finishWithError(returnStatus, response.getMessage());
        }
        break;
      // Any other status is reported as 999 and the connection is closed.
      default:
        RoomClient client = (RoomClient) this.target;
        for (RoomErrorListener listener : (ArrayList<RoomErrorListener>) client.roomErrorListeners) {
          ((CGActivityMultiRooms) listener).finishWithError(999, "Unknown return status.");
        }
        client.closeConnection();
    }
  }

  /**
   * General constructor: the caller chooses the kind and a target whose type matches the method it
   * will invoke.
   */
  public CallbackAdapter(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Loads only the first enabled network at ordinal 2 with a non-empty unit id. Target stays null
   * if none match. A null unit id throws.
   */
  public CallbackAdapter(Context context, adconfig.AdUnitConfig config) {

    // Kind 14 never reaches onComplete's own branches; it falls to the default case there.
    kind = 14;

    // Networks are tried in enum declaration order, and an enabled network that doesn't match
    // resets target to null, so the loop goes on.
    for (e6.AdNetwork network
            : e6.AdNetwork.values()) {
      if (!config.isEnabled(network)) {
        continue;
      }

      if (config.isEnabled(network)) {
        String adUnitId = config.getAdUnitId(network);

        if (adUnitId.equals("") || network.ordinal() != 2) {
          this.target = null;
        } else {
          this.target = new InterstitialAdWrapper(context, adUnitId);
        }


        if (this.target != null) {
          ((adcore.AdWrapper) this.target).load();
          // Exit the loop once we found an ad.
          return;
        }
      }

    }
  }

  public CallbackAdapter() {
    // Kind 18 with an empty insertion-ordered set, which removeListener removes from.
    kind = 18;
    this.target = new LinkedHashSet();
  }

  public CallbackAdapter(SwipeDismissBehavior swipeDismissBehavior) {
    this.kind = 8;
    // getClass() forces a NullPointerException on a null argument before any setter runs; the
    // target stays null.
    swipeDismissBehavior.getClass();
    // The view fades from 10% to 60% of the swipe distance; direction 0 is the library's
    // start-to-end constant.
    swipeDismissBehavior.setStartAlphaSwipeDistance(0.1f);
    swipeDismissBehavior.setEndAlphaSwipeDistance(0.6f);
    swipeDismissBehavior.setSwipeDirection(0);
  }

  public CallbackAdapter(MaterialButtonToggleGroup materialButtonToggleGroup) {
    // Delegates with kind 5, keeping the toggle group as the target.
    this(materialButtonToggleGroup, 5);
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
