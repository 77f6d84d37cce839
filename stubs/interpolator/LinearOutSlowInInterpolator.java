package interpolator;

/**
 * Library name (stubs/): androidx.interpolator's LinearOutSlowInInterpolator under the shrunk
 * package that the decompiled Material code imports. It only extends the real class.
 */
public class LinearOutSlowInInterpolator extends androidx.interpolator.view.animation.LinearOutSlowInInterpolator {
}
