package fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Library name (stubs/): Material's ExpandableBehavior with the shrunk members the decompiled
 * pre-draw listener reads: {@code a} is the state the behavior last reported and {@code s} hands on
 * to onExpandedStateChange. Material keeps its own state private, so {@code a} is kept here.
 */
public abstract class ExpandableBehavior extends com.google.android.material.transformation.ExpandableBehavior {
    public int a;

    public ExpandableBehavior() {
    }

    public ExpandableBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean s(View dependency, View child, boolean expanded, boolean animated) {
        return onExpandedStateChange(dependency, child, expanded, animated);
    }
}
