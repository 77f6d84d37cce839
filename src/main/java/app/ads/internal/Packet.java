package app.ads.internal;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.game.ui.VariantFragment;
import app.game2.GameRoomHandler;
import fr.selrerex.cgandroidapp.activities.CGActivityMultiRooms;
import com.unity3d.scar.adapter.v2000.scarads.ScarRewardedListener;

/**
 * Two things under one name. {@code new Packet()} is a network message: {@code payload} holds its
 * JSON object. {@code new Packet(target, kind)} is a callback whose behaviour depends on kind:
 * 2 AppSet fallback continuation, 11 SCAR reward, 12 turn timeout of a CardGameView (the view
 * reads target), 13 options result (nothing to do), 14 pull to refresh of the room list,
 * 15 variant editor result.
 */
public final class Packet implements ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener, Continuation, OnUserEarnedRewardListener {
  public final int kind;
  public final Object target;
  public Object payload;

  public Packet() {
    this.kind = 0;
    this.target = null;
  }

  public Packet(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onActivityResult(ActivityResult result) {
    // Kind 13 (back from the options) needs nothing; kind 15 shows the edited variant's summary.
    if (this.kind == 15) {
      VariantFragment fragment = (VariantFragment) this.target;
      if (fragment.variant != null)
        fragment.summaryText.setText(fragment.variant.describe());
      else
        fragment.summaryText.setText("");
    }
  }

  @Override
  public final void onRefresh() {
    ((CGActivityMultiRooms) this.target).requestRoomList();
  }

  /** Kind 2: keeps a successful AppSet task, else asks the fallback client held by the handler. */
  @Override
  public final Object then(Task task) {
    if (task.isSuccessful()) {
      return task;
    }
    return ((AppSetIdClient) ((GameRoomHandler) this.target).holder).getAppSetIdInfo();
  }

  /** Kind 11: hands the reward on to the SCAR handler. */
  @Override
  public final void onUserEarnedReward(RewardItem rewardItem) {
    ((ScarRewardedListener) this.target).handler.onUserEarnedReward();
  }

  @Override
  public final String toString() {
    return String.valueOf(this.payload);
  }
}
