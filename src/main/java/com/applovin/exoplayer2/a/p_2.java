package com.applovin.exoplayer2.a;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import accessibility.ViewCommand;

import sheet.SettleRunnable;

import viewcompat.LayoutState;
import viewcompat.ViewRegistry;

import java.util.WeakHashMap;

/**
 * One class serves two callback roles. perform reads d as a SideSheetBehavior and e as the target
 * state; invoke dispatches on c.
 */
public final class p_2
        implements com.applovin.exoplayer2.l.p_2.a_2, ViewCommand {
    public final int c;
    public final Object d;
    public final int e;

    /**
     * Parameter order differs from field order: value goes to e, kind to c, target to d.
     */
    public p_2(int value, int kind, Object target) {
        this.c = kind;
        this.d = target;
        this.e = value;
    }

    @Override
    public final boolean perform(View view) {
        String str;
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.d;
        int i = this.e;
        // States 1 and 2 are rejected with IllegalArgumentException.
        if (i == 1 || i == 2) {
            if (i == 1) {
                str = "DRAGGING";
            } else {
                str = "SETTLING";
            }
            throw new IllegalArgumentException(androidx.activity.f_2.j(new StringBuilder("STATE_"), str, " should not be set externally."));
        } else if (sideSheetBehavior.o == null || sideSheetBehavior.o.get() == null) {
            sideSheetBehavior.s(i);
        } else {
            View sheetView = (View) sideSheetBehavior.o.get();
            SettleRunnable runnable = new SettleRunnable(i, 1, sideSheetBehavior);
            ViewParent parent = sheetView.getParent();
            boolean layoutRequested = parent != null && parent.isLayoutRequested();
            WeakHashMap weakHashMap = ViewRegistry.viewMap;
            // If the parent has a layout pending and the view is laid out, the runnable is
            // deferred with post; otherwise it runs now.
            if (layoutRequested && LayoutState.isLaidOut(sheetView)) {
                sheetView.post(runnable);
            } else {
                runnable.run();
            }
        }
        return true;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.c;
        int value = this.e;
        Object target = this.d;
        b_2 listener = (b_2) obj;
        // Any kind outside 0–3 falls through to Z.
        switch (kind) {
            case 0:
                a_2.X((b_2.a_2) target, value, listener);
                return;
            case 1:
                a_2.w((b_2.a_2) target, value, listener);
                return;
            case 2:
                a_2.n((b_2.a_2) target, value, listener);
                return;
            case 3:
                a_2.S((b_2.a_2) target, value, listener);
                return;
            default:
                a_2.Z((b_2.a_2) target, value, listener);
                return;
        }
    }
}
