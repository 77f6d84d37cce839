package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.f_2;

import app.ads.internal.Packet;
import app.util.MathUtils;
import app.widget.ActionBar;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Iterator;

public final class SideSheetDragCallback extends ActionBar {

    public final SideSheetBehavior behavior;

    public SideSheetDragCallback(SideSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean tryCaptureView(int pointerId, View child) {
        return behavior.h != 1 &&
                behavior.o != null && behavior.o.get() == child;
    }

    @Override
    public void onViewPositionChanged(
            View changedView,
            int left,
            int top
    ) {
        View outerView = behavior.p != null ? (View) behavior.p.get() : null;
        if (outerView != null){
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) outerView.getLayoutParams();
            if (lp != null) {
                int sheetViewLeft = changedView.getLeft();
                changedView.getRight();
                final int expandHiddenClipBoundsEdge = ((SideSheetBehavior) behavior.a.sheetBehavior).m;
                // The margin changes only when the sheet's left edge is at or inside this edge;
                // e.g. edge 300 and left 260 give rightMargin 40. Otherwise the previous margin is
                // kept.
                if (sheetViewLeft <= expandHiddenClipBoundsEdge) {
                    lp.rightMargin = expandHiddenClipBoundsEdge - sheetViewLeft;
                }
                // The params are set back even when unchanged, so the outer view re-lays out with
                // the current margin.
                outerView.setLayoutParams(lp);
            }
        }

        if (!behavior.t.isEmpty()) {
            Packet delegate = behavior.a;
            delegate.getHiddenOffset();
            delegate.getExpandedOffset();
            Iterator iterator = behavior.t.iterator();
            if (iterator.hasNext()) {
                f_2.z(iterator.next());
                throw null;
            }
        }
    }

    @Override
    public void onViewDragStateChanged(int state) {
        // Only drag state 1 is handled, and it acts only when behavior.g is set. All other states
        // are ignored.
        if (state == 1) {
            if (behavior.g) {
                behavior.s(1);
            }
        }
    }

    @Override
    public void onViewReleased(View child, float xVelocity, float yVelocity) {
        Packet delegate = behavior.a;
        int targetState;
        // Any leftward velocity, however small, settles to state 3.
        if (!(xVelocity < 0.0f)) {
            float sheetRight = child.getRight();
            // Projects the right edge by k times the velocity; e.g. k 0.1, velocity 1000 and right
            // 400 give 500.
            float projectedRight = Math.abs(((SideSheetBehavior) delegate.sheetBehavior).k * xVelocity + sheetRight);
            if (projectedRight > 0.5f) {
                boolean significantSwipe = Math.abs(xVelocity) > Math.abs(yVelocity) && yVelocity > 500;
                // A mostly horizontal release with downward speed over 500 settles to 5. So does a
                // left edge past half the hidden-minus-expanded span; e.g. offsets 600 and 100
                // give a threshold of 250.
                if (!significantSwipe
                        && !(child.getLeft() > (delegate.getHiddenOffset() - delegate.getExpandedOffset()) / 2)) {
                    targetState = 3;
                } else {
                    targetState = 5;
                }
            } else if (xVelocity == 0.0f || !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
                int sheetLeft = child.getLeft();
                if (Math.abs(sheetLeft - delegate.getExpandedOffset()) < Math.abs(sheetLeft - delegate.getHiddenOffset())) {
                    targetState = 3;
                } else {
                    targetState = 5;
                }
            } else {
                targetState = 5;
            }
        } else {
            targetState = 3;
        }
        behavior.t(child, targetState, true);
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return behavior.m;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left) {
        // The left edge stays between the expanded offset and behavior.m, which is also the drag
        // range reported above.
        return MathUtils.clamp(
                left, behavior.a.getExpandedOffset(), behavior.m);
    }

    @Override
    public int clampViewPositionVertical(View child, int top) {
        // Vertical drags never move the sheet; the current top is returned.
        return child.getTop();
    }

}
