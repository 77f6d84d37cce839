package app.drag;

import androidx.appcompat.widget.TurnTimers;

import app.overlay.PlayerMarkerNode;

import java.util.ArrayList;

/**
 * Tracks one drag of a PlayerMarkerNode: its scale, start and last times, and whether it has
 * moved.
 */
public final class DragState {

    public final TurnTimers owner;
    public final PlayerMarkerNode item;
    public final float scale;
    public final ArrayList children;
    public long lastTime;
    public long startTime;
    public boolean moved;

    public DragState(final TurnTimers owner, final PlayerMarkerNode item, final float scale) {
        this.owner = owner;
        this.item = item;
        this.scale = scale;
        this.children = new ArrayList<>();
    }
}
