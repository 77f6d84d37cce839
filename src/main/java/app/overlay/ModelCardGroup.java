/*
 * Card group that rebuilds its children from its CardPile whenever the model changes, using
 * layoutMode 2 so that its cards draw on pass 2.
 */
package app.overlay;


import cards.CardModel;
import cards.CardPile;

import app.engine.EngineContext;

public final class ModelCardGroup extends CardGroup {
    public ModelCardGroup(EngineContext world, CardPile ownedPile) {
        super(world, ownedPile);
        this.layoutMode = 2;
    }

    @Override
    public final void onModelChanged() {
        var world  = this.world;
        int pIndex = 0;
        // Animation stays off during the rebuild so reattached cards take their places without
        // tweening, and it is turned back on at each exit.
        this.setAnimationEnabled(false);

        var children = this.children;
        // Clearing the list leaves each old child's parent set to this group, so addChildAt treats
        // it as a move: its world pose is kept and no orphan relayout runs.
        children.clear();

        var pile = this.model;
        if (pile == null) {
            this.setAnimationEnabled(true);
            return;
        }

        try {
            // A model that is not a CardPile throws here and leaves the group with no children.
            var owned = ((CardPile) pile).cards;
            for (var cardModel : owned) {
                // An existing node for the card is reused, or else a new CardNode is made; the
                // running index keeps the children in pile order.
                var card   = world.getNode(cardModel);
                if (card != null) {
                    this.addChildAt(card, pIndex);
                } else {
                    card = new CardNode(world, cardModel);
                    this.addChildAt(card, pIndex);
                }
                pIndex++;
            }
        } catch (ClassCastException e) {
            // type mismatch — silently ignore
        }

        this.setAnimationEnabled(true);
    }

    @Override
    public final int computeInsertIndex(SceneNode child, int index) {
        return index;
    }
}
