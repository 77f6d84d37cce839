/*
 * Uses the same clock logic as InterpolatedTimer but has no start method. The caller writes
 * startTime and endTime directly, then polls getInterpolatedProgress. Both times begin at zero, so
 * it reports the end value until they are set.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;

public final class ProgressTimer {
    public long startTime;
    public long endTime;

    public TimeInterpolator interpolator;

    public ProgressTimer() {
        interpolator = new LinearInterpolator();

        startTime = 0;
        endTime = 0;
    }

    public float getInterpolatedProgress() {
        float timeDiff = SystemClock.uptimeMillis() - startTime;
        float interpolationValue = timeDiff / (endTime - startTime);

        // Past the end both times reset to zero, and later calls keep returning the interpolated
        // end value.
        if (interpolationValue > 1) {
            startTime = endTime = 0;
            interpolationValue = 1;
        }

        interpolationValue = interpolator.getInterpolation(interpolationValue);
        return interpolationValue;
    }
}
