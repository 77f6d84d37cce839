package effect;

import android.os.SystemClock;

import app.animation.ProgressTimer;
import app.overlay.SceneNode;

/**
 * The glow drawn around a drop destination while a card is dragged: a gradient stroke whose
 * phase moves with time. SceneNode.startTweens runs it (for one hour) and stopTweens removes it.
 */
public class DropGlow {

    public final SceneNode target;
    public final ProgressTimer timer = new ProgressTimer();
    public boolean glow = true;

    public DropGlow(SceneNode target) {
        this.target = target;
    }

    /** The gradient shift in pixels: it grows by 100 per second since the glow started. */
    public float getPhase() {
        return (SystemClock.uptimeMillis() - timer.startTime) / 10f;
    }
}
