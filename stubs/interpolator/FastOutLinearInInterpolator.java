package interpolator;

/**
 * Library name (stubs/): androidx.interpolator's FastOutLinearInInterpolator under the shrunk
 * package that the decompiled Material code imports. It only extends the real class.
 */
public class FastOutLinearInInterpolator extends androidx.interpolator.view.animation.FastOutLinearInInterpolator {
}
