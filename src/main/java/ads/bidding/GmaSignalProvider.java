/*
 * Collects bidding signals. Each request builds a fresh AdRequest from the shared factory and
 * passes it to QueryInfo.generate. The result reaches the caller's listener through a ScarCallback
 * that wraps an AdSignalHandler holding the listener and the dispatch group. requestBiddingSignal
 * only picks a fixed signal name by format and delegates to requestSignal.
 */
package ads.bidding;

import android.content.Context;

import adsignal.AdSignalHandler;
import adsignal.ISignalCollectionListener;

import ads.AdRequest;
import ads.AdFormat;

import callbacks.SignalsCollectorBase;

import app.game2.GameRoomHandler;

import ads.QueryInfo;

import adconfig.AdRequestFactory;

import ads.signal.ScarCallback;

public final class GmaSignalProvider
  extends SignalsCollectorBase
{
  public final AdRequestFactory adRequestFactory;
  
  public GmaSignalProvider(AdRequestFactory factory)
  {
    super(0);
    adRequestFactory = factory;
  }
  
  @Override
  public final void requestSignal(Context context, String signalName, boolean interstitial, ISignalCollectionListener listener, GameRoomHandler dispatchGroup)
  {
    AdRequest.Builder builder = adRequestFactory.newBuilder();
    AdRequest request = new AdRequest(builder);
    QueryInfo.generate(context, interstitial ? AdFormat.INTERSTITIAL : AdFormat.REWARDED, request, new ScarCallback(signalName, new AdSignalHandler(listener, dispatchGroup), 3));
  }
  
  @Override
  public final void requestBiddingSignal(Context context, boolean interstitial, ISignalCollectionListener listener, GameRoomHandler dispatchGroup)
  {
    // The same boolean picks the name here and the format in requestSignal, so a bidding request
    // never pairs the interstitial name with the rewarded format.
    requestSignal(context, interstitial ? "gmaScarBiddingInterstitialSignal" : "gmaScarBiddingRewardedSignal", interstitial, listener, dispatchGroup);
  }
}
