package fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Library name (stubs/): Material's ExpandableBehavior with the members the
 * pre-draw listener reads: {@code currentState} is the state the behavior last reported and
 * {@code changeExpandedState} hands on to onExpandedStateChange. Material keeps its own state
 * private, so {@code currentState} is kept here.
 */
public abstract class ExpandableBehavior extends com.google.android.material.transformation.ExpandableBehavior {
    public int currentState;

    public ExpandableBehavior() {
    }

    public ExpandableBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean changeExpandedState(View dependency, View child, boolean expanded, boolean animated) {
        return onExpandedStateChange(dependency, child, expanded, animated);
    }
}
