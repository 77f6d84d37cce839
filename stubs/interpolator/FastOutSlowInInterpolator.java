package interpolator;

/**
 * Library name (stubs/): androidx.interpolator's FastOutSlowInInterpolator under the shrunk package
 * that the decompiled Material code imports. It only extends the real class.
 */
public class FastOutSlowInInterpolator extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
