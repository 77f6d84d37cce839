/*
 * Holds position, rotation and scale state for an animated element, with a timer for each and a
 * shared easing choice. moveTo records a new target. When animation is on and the duration is
 * positive, it first folds the progress of the previous move into current and restarts the
 * position timer. Otherwise it jumps straight to the target. setInterpolatorType picks which
 * preallocated curve the next restart hands to the timer.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.ads.internal.SummaryProvider;

import kotlinx.coroutines.internal.k_2;

public final class PositionAnimator {
    public float scaleStart, rotationStart;

    public final PointF current = new PointF();
    public final PointF target = new PointF();
    public final PointF offset = new PointF();
    public final PointF offsetTarget = new PointF();

    public float rotation = 0.0f;
    public float scaleFactor = 1.0f;

    public final InterpolatedTimer positionTimer = new InterpolatedTimer();
    public final InterpolatedTimer rotationTimer = new InterpolatedTimer();
    public final InterpolatedTimer scaleTimer = new InterpolatedTimer();

    public final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    public final AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public final QuadInOutInterpolator quadInOutInterpolator = new QuadInOutInterpolator(
            new SummaryProvider(11, 0)
    );

    /**
     * Until setInterpolatorType is called, moves use the linear curve.
     */
    public TimeInterpolator interpolator = linearInterpolator;
    public long duration = 0;
    /**
     * False by default, so moveTo jumps instead of animating.
     */
    public boolean animating = false;

    public void moveTo(float x, float y) {
        // Asking for the current target again returns early, so a running move is not restarted.
        if (x == target.x && y == target.y)
            return;

        if (animating && duration > 0) {
            // While the previous move runs, current.x is recomputed from offsetTarget, current and
            // the timer's progress. Once it has ended, current snaps to the old offsetTarget. Each
            // isRunning poll can reset the timer, so the y branch may find it finished even where
            // x did not.
            if (positionTimer.isRunning()) {
                current.x = k_2.lerp(offsetTarget.x, current.x,
                        positionTimer.getInterpolatedValue(), current.x);
            } else {
                current.x = offsetTarget.x;
            }

            if (positionTimer.isRunning()) {
                current.y = k_2.lerp(offsetTarget.y, current.y,
                        positionTimer.getInterpolatedValue(), current.y);
            } else {
                current.y = offsetTarget.y;
            }

            // The timer restarts only after both axes have read its old progress, because start
            // resets that progress to zero.
            positionTimer.start(duration, interpolator);
        } else {
            // Without animation, current takes the raw target, without offset added.
            current.x = x;
            current.y = y;
        }

        target.x = x;
        target.y = y;

        // Uses offset as it is now, so a later change to offset is seen only at the next moveTo.
        offsetTarget.x = target.x + offset.x;
        offsetTarget.y = target.y + offset.y;
    }

    /**
     * Codes 2 to 5 pick accelerate, accelerate-decelerate, decelerate and quad in-out, and any
     * other value picks linear. A running move keeps the interpolator it was started with.
     */
    public void setInterpolatorType(int style) {
        switch (style) {
            default:
                interpolator = linearInterpolator;
                break;
            case 2:
                interpolator = accelerateInterpolator;
                break;
            case 3:
                interpolator = accelerateDecelerateInterpolator;
                break;
            case 4:
                interpolator = decelerateInterpolator;
                break;
            case 5:
                interpolator = quadInOutInterpolator;
                break;
        }
    }
}
