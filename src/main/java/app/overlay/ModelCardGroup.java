package app.overlay;

import java.util.ArrayList;

import cards.CardModel;
import cards.CardPile;

import app.engine.EngineContext;

public final class ModelCardGroup extends CardGroup {
    public ModelCardGroup(EngineContext world, CardPile ownedPile) {
        super(world, ownedPile);
        this.layoutMode = 2;
    }

    /**
     * Rebuilds the children in pile order, reusing existing nodes through findNode so moved cards
     * keep their world pose. Animation is off while rebuilding. A null pile leaves the group
     * empty.
     */
    @Override
    public final void onModelChanged() {
        var world  = this.world;
        int pIndex = 0;
        this.setAnimationEnabled(false);

        var childs = this.children;
        childs.clear();

        var pile = this.model;
        if (pile == null) {
            this.setAnimationEnabled(true);
            return;
        }

        try {
            var owned = (ArrayList<CardModel>) ((CardPile) pile).cards;
            for (var cd : owned) {
                var card   = world.getNode(cd);
                var cardIndex = cd;
                if (card != null) {
                    // The running pIndex is saved as each card's slot, so card i lands at index i.
                    this.addChildAt(card, pIndex);
                } else {
                    card = new CardNode(world, cardIndex);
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
        var   model = child.model;
        var card    = model instanceof CardModel ? (CardModel) model : null;
        var pileObj = this.model;
        var pile    = pileObj instanceof CardPile ? (CardPile) pileObj : null;
        return index;
    }
}
