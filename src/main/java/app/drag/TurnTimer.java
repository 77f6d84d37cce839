package app.drag;

import androidx.appcompat.widget.TurnTimers;

import app.overlay.PlayerMarkerNode;

import java.util.ArrayList;

/**
 * Tracks the turn timer of a PlayerMarkerNode: its scale, start and end times, and whether it is
 * done.
 */
public final class TurnTimer {

    public final TurnTimers owner;
    public final PlayerMarkerNode item;
    public final float scale;
    public final ArrayList actions;
    public long endTime;
    public long startTime;
    public boolean done;

    public TurnTimer(final TurnTimers owner, final PlayerMarkerNode item, final float scale) {
        this.owner = owner;
        this.item = item;
        this.scale = scale;
        this.actions = new ArrayList<>();
    }
}
