/*
 * Shared interpolator instances and a linear interpolation helper limited to a window of
 * fractions, for animations.
 */
package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import kotlinx.coroutines.internal.k_2;

public abstract  class  AnimationUtils  {

    /**
     * Held as static singletons so every animation can reuse one instance of each.
     */
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    public static final LinearOutSlowInInterpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();

    static {

        new DecelerateInterpolator();

    }
    /**
     * Returns startValue up to startFraction and endValue from endFraction on. In between, the
     * result comes from k_2.lerp with the rescaled fraction.
     */
    public static  float lerp(float startValue, float endValue, float startFraction, float endFraction, float fraction) {

        // Equal start and end fractions always return here, so the division below never sees a
        // zero span.
        if (fraction <= startFraction) return startValue;
        if (fraction >= endFraction) return endValue;

        // Rescales fraction to 0..1 within the window. For example, startFraction 0.2, endFraction
        // 0.6 and fraction 0.4 give (0.4-0.2)/0.4 = 0.5.
        float fraction1 = (fraction - startFraction) / (endFraction - startFraction);
       return  k_2.lerp(endValue, startValue, fraction1, startValue);
    }
}
