package app.graphics;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in type: the animated drawable that Material's checkbox hands to
 * AnimatedStateListDrawable.addTransition (androidx's AnimatedVectorDrawableCompat, whose
 * constructor is not public). The helper only passes it on.
 */
public abstract class StateTransition extends Drawable implements Animatable {
}
