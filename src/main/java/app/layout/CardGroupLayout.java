package app.layout;

import android.graphics.PointF;

import app.overlay.CardGroup;

/**
 * Layout of a card group: places the group's children and tells where a dropped card goes.
 */
public abstract class CardGroupLayout {

    /** The child index at which a card dropped at {@code suggestedPos} (group space) would be inserted. */
    public abstract int findIndex(CardGroup root, PointF suggestedPos);

    /** Sets the target position, rotation and scale of every child of {@code root}. */
    public abstract void arrange(CardGroup root);
}
