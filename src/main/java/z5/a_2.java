package z5;

import android.content.Context;

import d.c_2;
import d.m_2;

import d1.w_2;

import d3.AdRequest;
import d3.b_2;

import j.f_2;

import app.game2.e_2;

import ads.QueryInfo;

/**
 * GMA v2000 provider for SCAR signals.
 */
public final class a_2 extends f_2 {

    public final w_2 c;

    public a_2(w_2 signalHandler) {
        super(0);
        this.c = signalHandler;
    }

    @Override
    public final void e(final Context context, final String placementId, boolean isInterstitial, m_2 adListener, e_2 gameRoomHandler) {
        AdRequest.Builder builder = new AdRequest.Builder();
        final AdRequest adRequest = new AdRequest(builder);
        // The ad format follows isInterstitial; the callback carries the placementId so the
        // signals come back tied to that placement.
        QueryInfo.a(context, isInterstitial ? b_2.INTERSTITIAL : b_2.REWARDED, adRequest, new v5.a_2(placementId, new c_2(adListener, c, gameRoomHandler, 19, 0), 2));
    }

    @Override
    public final void f(Context context, boolean isInterstitial, m_2 adListener, e_2 gameRoomHandler) {
        // This provider needs a placementId, so this overload fetches no signals and only passes a
        // message and the listeners to p.
        p("GMA v2000 - SCAR signal retrieval without a placementId not relevant", adListener, gameRoomHandler);
    }
}
