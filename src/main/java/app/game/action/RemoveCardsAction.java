/*
 * Discards cards. run moves each model card to the table's defausse pile. apply detaches each
 * card's scene node from its parent group and asks for a redraw. Both durations are zero.
 */
package app.game.action;

import android.util.Log;

import app.drag.CardGameView;
import app.game.GameAction;
import cards.CardModel;
import app.overlay.CardGroup;
import app.overlay.CardNode;
import app.overlay.SceneNode;

import java.util.ArrayList;

public final class RemoveCardsAction extends CardAction {

    public final ArrayList<CardModel> cards = new ArrayList<>();

    public RemoveCardsAction(GameAction context, ArrayList<CardModel> cards) {
        super(context);
        // The cards are copied, so the caller's list can change afterwards without effect.
        this.cards.addAll(cards);

        this.outDuration = 0;
        this.inDuration = 0;
    }

    @Override
    public void apply(CardGameView cardGameView) {
        for (CardModel model : cards) {
            // Each model is looked up in entityRegistry. A missing node is logged and skipped, and
            // a node with no parent is skipped without a log.
            SceneNode rawNode = cardGameView.entityRegistry.getNode(model);
            CardNode node = (CardNode) rawNode;
            if (node == null) {
                Log.e("Event", "Remove card cannot fetch entity for card");
            } else {
                CardGroup modelGroup = rawNode.parent;
                if (modelGroup == null) continue;

                modelGroup.detachChild(rawNode);
                // A redraw is requested after each detach, not once per action.
                cardGameView.postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public final void run() {
        // Chaining runs before the cards go to the defausse.
        super.run();

        for (CardModel model : cards) {
            model.moveTo(context.getTable().defausse, -1);
        }
    }
}
