package androidx.appcompat.widget;

import java.util.ArrayList;

/**
 * App helper merged under this name: the holder of the internet game's turn timers (one
 * app.drag.TurnTimer per player marker), read by CardGameView.onDraw.
 */
public final class f4_2 {

    /** Set on each frame while some timer has progress, so the view keeps redrawing. */
    public boolean a;
    /** Whether the timers run at all (internet games only). */
    public boolean b;
    /** The callback on a timer's expiry (an app.ads.internal.Packet whose target is the game view). */
    public Object c;
    /** The timers: app.drag.TurnTimer. */
    public final ArrayList d = new ArrayList();

    public f4_2(int kind) {
    }
}
