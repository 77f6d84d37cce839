/*
 * Moves the top card of the table's pioche pile to a target pile. run changes the model and
 * remembers the card, and apply then asks the view to move that same card. apply relies on run
 * having set card first.
 */
package app.game.action;

import app.drag.CardGameView;
import app.error.EmptyZoneException;
import app.game.GameAction;
import cards.CardModel;
import cards.CardPile;

public final class DrawCardAction extends CardAction {

    public final CardPile sourceZone;
    public final CardPile targetZone;

    public CardModel card;

    public DrawCardAction(GameAction context, CardPile targetZone) {
        super(context);
        this.sourceZone = context.getTable().pioche;
        this.targetZone = targetZone;
    }

    @Override
    public void apply(CardGameView cardGameView) {
        cardGameView.moveCard(card, targetZone, this);
    }

    @Override
    public final void run() {
        try {
            // An empty draw pile is only printed as a stack trace. card keeps its earlier value,
            // and chaining still runs.
            if (sourceZone.cards.size() == 0)
                throw new EmptyZoneException();

            // The top card is the last element of the list.
            card = sourceZone.cards.get(sourceZone.cards.size() - 1);
            card.moveTo(targetZone, -1);
        } catch (EmptyZoneException e) {
            e.printStackTrace();
        }
        super.run();
    }
}
