package fab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Library name (stubs/): Material's FloatingActionButton with the member the
 * pre-draw listener reads: {@code expandableWidgetHelper.expanded} is the expanded state
 * (Material keeps its expansion helper private), kept in step by setExpanded.
 */
public class FloatingActionButton extends com.google.android.material.floatingactionbutton.FloatingActionButton {
    public final ExpansionState expandableWidgetHelper = new ExpansionState();

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean setExpanded(boolean expanded) {
        if (expandableWidgetHelper != null) {
            expandableWidgetHelper.expanded = expanded;
        }
        return super.setExpanded(expanded);
    }

    /** The expansion helper's state: {@code expanded} is true while expanded. */
    public static final class ExpansionState {
        public boolean expanded;
    }
}
