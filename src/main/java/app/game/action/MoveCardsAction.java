/*
 * Moves one or more cards to a target pile, always passing position -1, because both constructors
 * set it and it is final. run updates the model and apply asks the view to move each card. Both
 * durations are 350 ms, shorter than the 1000 ms default.
 */
package app.game.action;

import app.drag.CardGameView;
import app.game.GameAction;
import cards.CardModel;
import cards.CardPile;

import java.util.ArrayList;

public final class MoveCardsAction extends CardAction {

    public final ArrayList<CardModel> cards = new ArrayList<>();
    public final CardPile targetZone;

    public final int position;

    public MoveCardsAction(GameAction context, CardModel card, CardPile targetZone) {
        super(context);
        this.cards.add(card);
        this.targetZone = targetZone;
        this.position = -1;

        this.outDuration = 350;
        this.inDuration = 350;
    }

    @Override
    public void apply(CardGameView cardGameView) {
        for (CardModel card : cards) {
            cardGameView.moveCard(card, targetZone, this);
        }
    }

    @Override
    public final void run() {
        // Chaining runs before these cards move, unlike DrawCardAction, which chains afterwards.
        super.run();

        // Cards move in list order, one moveTo call each.
        for (CardModel card : cards) {
            if (position >= 0) {
                card.moveTo(targetZone, position);
            } else {
                card.moveTo(targetZone, -1);
            }
        }
    }

    public MoveCardsAction(GameAction context, ArrayList<CardModel> cards, CardPile targetZone) {
        super(context);
        // The cards are copied, so later changes to the caller's list do not affect this action.
        this.cards.addAll(cards);
        this.targetZone = targetZone;
        this.position = -1;

        this.outDuration = 350;
        this.inDuration = 350;
    }
}
