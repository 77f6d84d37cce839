/*
 * Tracks one timed animation as start and end times on the uptime clock and maps elapsed time
 * through an interpolator to a progress fraction. A caller sets the window with start, then polls
 * each frame. The first poll past the end zeroes both times, and a timer that was never started
 * has zero times as well, so both report finished.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;

public final class InterpolatedTimer {
    public long startTime;
    public long endTime;
    public TimeInterpolator interpolator;

    public InterpolatedTimer() {
        interpolator = new LinearInterpolator();
    }

    /**
     * Elapsed time is divided by the duration, so start 1000, end 1400 and now 1100 give 0.25.
     * With zero times the float division by zero gives infinity, which is clamped to 1.
     */
    public float getInterpolatedValue() {
        float timeDiff = SystemClock.uptimeMillis() - startTime;
        float interpolationValue = timeDiff / (endTime - startTime);

        if (interpolationValue > 1) {
            startTime = endTime = 0;
            interpolationValue = 1;
        }

        interpolationValue = interpolator.getInterpolation(interpolationValue);
        return interpolationValue;
    }

    /**
     * Because it polls getInterpolatedValue, calling it may itself clear the times once the end
     * has passed.
     */
    public boolean isRunning() {
        return getInterpolatedValue() < 1;
    }

    /**
     * The duration is in milliseconds, and a null interpolator falls back to linear.
     */
    public void start(long duration, TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        startTime = SystemClock.uptimeMillis();
        endTime = startTime + duration;

        if (this.interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }
}
