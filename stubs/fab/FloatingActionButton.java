package fab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Library name (stubs/): Material's FloatingActionButton with the shrunk member the decompiled
 * pre-draw listener reads: {@code q.a} is the expanded state (Material keeps its expansion helper
 * private), kept in step by setExpanded.
 */
public class FloatingActionButton extends com.google.android.material.floatingactionbutton.FloatingActionButton {
    public final ExpansionState q = new ExpansionState();

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean setExpanded(boolean expanded) {
        if (q != null) {
            q.a = expanded;
        }
        return super.setExpanded(expanded);
    }

    /** The expansion helper's state: {@code a} is true while expanded. */
    public static final class ExpansionState {
        public boolean a;
    }
}
