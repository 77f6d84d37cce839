package app.support;

/**
 * Library name (stubs/): the state of Material's bottom-sheet window-insets callback: the behavior
 * it updates and whether gesture insets count.
 */
public class InsetsState {
    public final Object behavior;
    public final boolean handleGestureInsets;

    public InsetsState(Object behavior, boolean handleGestureInsets) {
        this.behavior = behavior;
        this.handleGestureInsets = handleGestureInsets;
    }
}
