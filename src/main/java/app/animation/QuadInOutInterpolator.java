package app.animation;

import android.animation.TimeInterpolator;

import app.ads.internal.SummaryProvider;

public final class QuadInOutInterpolator implements TimeInterpolator {

    public final SummaryProvider base;

    public QuadInOutInterpolator(SummaryProvider base) {
        this.base = base;
    }

    @Override
    public final float getInterpolation(float input) {
        base.getClass();
        // Slow at both ends and fast in the middle; e.g. 0.25 gives 0.125, 0.5 gives 0.5 and 0.75
        // gives 0.875.
        return (float) (input < 0.5f
                ? Math.pow(input * 2.0, 2.0) / 2.0
                : (1.0 - Math.pow(2.0 - input * 2.0, 2.0) / 2.0)
        );
    }
}
