package com.unity3d.scar.adapter.v2000.scarads;

import app.ads.RewardedLoadCallback;

import adlistener.AdEventListener;
import adlistener.ScarFullScreenContentCallback;

import app.ads.internal.Packet;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

/**
 * Listener for rewarded adapters. load reads adLoadCallback and show reads rewardListener through
 * casts in the adapter classes, so both must stay here.
 */
public final class ScarRewardedListener extends AdEventListener {

    public final ScarRewardedAdHandler handler;
    public final ScarAdAdapter adapter;
    public final RewardedLoadCallback adLoadCallback =
            new RewardedLoadCallback(this, 3);
    public final Packet rewardListener =
            new Packet(this, 11);

    public final ScarFullScreenContentCallback fullScreenContentCallback =
            new ScarFullScreenContentCallback(this, 3);

    public ScarRewardedListener(ScarRewardedAdHandler scarRewardedAdHandler, ScarAdAdapter scarAdAdapter) {
        super(1);
        this.handler = scarRewardedAdHandler;
        this.adapter = scarAdAdapter;
    }
}
