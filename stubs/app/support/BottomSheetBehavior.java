package app.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Library name (stubs/): Material's BottomSheetBehavior with the shrunk members a newer Material's
 * window-insets callback reads (Material 1.2.1 keeps its insets handling private): w top inset, v
 * bottom inset, m gesture bottom inset; o, p, q pad bottom, left, right by the insets; s, t, u set
 * left, right, top margins. H() re-applies the peek height.
 */
public class BottomSheetBehavior extends com.google.android.material.bottomsheet.BottomSheetBehavior<View> {
    public int w;
    public int v;
    public int m;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean s;
    public boolean t;
    public boolean u;

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void H() {
        setPeekHeight(getPeekHeight(), false);
    }
}
