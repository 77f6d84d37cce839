/*
 * Piles every child at the group's centre with no rotation and scale 1, and always inserts a
 * dropped card after all existing children.
 */
package app.overlay;

import android.graphics.PointF;

import app.layout.CardGroupLayout;

public final class StackLayout extends CardGroupLayout {
    @Override
    public final int findIndex(CardGroup root,PointF suggestedPos) {
        return root.children.size();
    }

    @Override
    public final void arrange(CardGroup root) {
        for (SceneNode e : root.children) {
            e.setTargetPosition(0,0);
            e.setRotation(0);
            e.setScale(1f);
            e.onSizeChanged();
        }
    }
}
