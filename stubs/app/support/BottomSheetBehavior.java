package app.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Library name (stubs/): Material's BottomSheetBehavior with the members a newer Material's
 * window-insets callback reads (Material 1.2.1 keeps its insets handling private): the top, bottom
 * and gesture bottom insets, whether the insets pad the bottom, left and right and set the left,
 * right and top margins; updatePeekHeight() re-applies the peek height.
 */
public class BottomSheetBehavior extends com.google.android.material.bottomsheet.BottomSheetBehavior<View> {
    public int insetTop;
    public int insetBottom;
    public int gestureInsetBottom;
    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;
    public boolean marginLeftSystemWindowInsets;
    public boolean marginRightSystemWindowInsets;
    public boolean marginTopSystemWindowInsets;

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updatePeekHeight() {
        setPeekHeight(getPeekHeight(), false);
    }
}
