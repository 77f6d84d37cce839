/*
 * One-shot pre-draw hook. Just before the anchor view is next drawn, it syncs an expandable
 * widget's shown state with its behavior, but only when the behavior's current state matches the
 * hint.
 */
package fab;

import android.view.View;
import android.view.ViewTreeObserver;


import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandableBehaviorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableWidget expandableWidget;
    public final int expandedComponentIdHint;
    public final View anchorView;
    public final ExpandableBehavior behavior;

    public ExpandableBehaviorPreDrawListener(ExpandableBehavior behavior, View anchorView, int expandedComponentIdHint, ExpandableWidget expandableWidget) {
        this.behavior = behavior;
        this.anchorView = anchorView;
        this.expandedComponentIdHint = expandedComponentIdHint;
        this.expandableWidget = expandableWidget;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public boolean onPreDraw() {
        // Removes itself first, so it runs for a single frame only.
        this.anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (this.behavior.currentState == this.expandedComponentIdHint) {
            ExpandableWidget expandableWidget = this.expandableWidget;
            // The widget is cast to both View and FloatingActionButton, so any other
            // ExpandableWidget fails here.
            behavior.changeExpandedState((View) expandableWidget, this.anchorView, ((FloatingActionButton) expandableWidget).expandableWidgetHelper.expanded, false);
            return false;
        }
        // Returning false in either branch cancels this drawing pass.
        return false;
    }
}
