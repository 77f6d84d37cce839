/*
 * Places a card group's children in one centred horizontal row and maps a drop point to an
 * insertion index by comparing its x with each child's current x, read mid-animation when a
 * position timer runs.
 */
package app.overlay;

import android.graphics.PointF;

import app.animation.InterpolatedTimer;
import app.animation.PositionAnimator;
import app.layout.CardGroupLayout;

public final class RowLayout extends CardGroupLayout {
    @Override
    public final int findIndex(CardGroup root,PointF suggestedPos) {
        if(root.children.size() == 0) return 0;
        int idx = 0;
        for(int i = 0; i < root.children.size(); ++i) {
            PositionAnimator anim = root.children.get(i).animState;
            InterpolatedTimer timer = anim.positionTimer;
            float x;
            if(timer.isRunning()) {
                float progress = timer.getInterpolatedValue();
                float from = anim.current.x;
                x = kotlinx.coroutines.internal.k_2.lerp(anim.offsetTarget.x, from, progress, from);
            }
            else
                x = anim.offsetTarget.x;
            // Ends one past the last child, in list order, that lies left of the point: children
            // at -100, 0 and 100 with a point at 50 give 2.
            if(x < suggestedPos.x) idx = i+1;
        }
        return idx;
    }

    @Override
    public final void arrange(CardGroup root) {
        int count = root.children.size();
        if(count == 0) return;
        SceneNode first = root.children.get(0);
        float width = root.getWidth();
        /* la longueur occupée par la row avec un padding entre elements */
        float myWidth = Math.min(width,(first.getWidth()+first.getWidth()*0.1f)*count-first.getWidth()*0.1f);
        int idx = 0;
        float start = -(myWidth/2)+(first.getWidth()/2);
        float end = (myWidth/2)-(first.getWidth()/2);
        float diff = end-start;
        float stride = diff/(count-1);
        for (SceneNode e : root.children) {
            // A lone child sits at 0, so stride, divided by zero gaps, is never used.
            float delta = count == 1 ? 0f : start+idx*stride;
            e.setRotation(0);
            e.setTargetPosition(delta,0);
            e.setScale(1f);
            e.onSizeChanged();
            ++idx;
        }
    }
}
