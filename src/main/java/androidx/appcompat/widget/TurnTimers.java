package androidx.appcompat.widget;

import java.util.ArrayList;

/**
 * The holder of the internet game's turn timers (one app.drag.TurnTimer per player marker),
 * read by CardGameView.onDraw.
 */
public final class TurnTimers {

    /** Set on each frame while some timer has progress, so the view keeps redrawing. */
    public boolean running;
    /** Whether the timers run at all (internet games only). */
    public boolean enabled;
    /** The callback on a timer's expiry (an app.ads.internal.Packet whose target is the game view). */
    public Object onExpired;
    /** The timers: app.drag.TurnTimer. */
    public final ArrayList timers = new ArrayList();

    public TurnTimers(int kind) {
    }
}
