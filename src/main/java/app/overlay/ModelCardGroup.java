package app.overlay;

import java.util.ArrayList;

import app.model.CardModel;
import app.model.CardRef;

import app.engine.EngineContext;

public final class ModelCardGroup extends CardGroup {
    public ModelCardGroup(EngineContext world, CardRef ownedPile) {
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

        var pile = this.userData;
        if (pile == null) return;

        try {
            var owned = (ArrayList<CardModel>) ((CardRef) pile).cards;
            for (var cd : owned) {
                var card   = world.findNode(cd);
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
        var   model = child.userData;
        var card    = model instanceof CardModel ? (CardModel) model : null;
        var pileObj = this.userData;
        var pile    = pileObj instanceof CardRef ? (CardRef) pileObj : null;
        return index;
    }
}
