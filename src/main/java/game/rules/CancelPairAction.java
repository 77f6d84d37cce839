/*
 * Undoes a started pair by moving the cards in front of the player back to the hand. The cards in
 * front are the sources and the hand is the only destination. The same players then keep making
 * pairs in a new MakePairsState.
 */
package game.rules;

import app.game.CardPlayAction;
import app.game.GameAction;
import app.game.State;
import app.game.action.MoveCardsAction;

import java.util.ArrayList;

/**
 * "CancelPair": the single card in front of the player goes back to the hand.
 */
public final class CancelPairAction extends CardPlayAction {

    public CancelPairAction(State owner) {
        super(owner, null);
    }

    public CancelPairAction(State owner, PlayerState p) {
        super(owner, p);
        sourceCards.addAll(p.cards.cards);
        destinations.add(p.hand);
    }

    @Override
    public ArrayList<app.game.action.CardAction> getNextActions(GameAction next) {
        PlayerState p = (PlayerState) player;
        ArrayList<app.game.action.CardAction> list = new ArrayList<>();
        // When no card has been chosen yet, the first source card is taken; a card already chosen
        // is kept.
        if (playedCard == null && sourceCards.size() > 0) {
            playedCard = sourceCards.get(0);
            playedDestination = p.hand;
            playedPos = -1;
        }
        if (playedCard != null)
            list.add(new MoveCardsAction(this, playedCard, p.hand));
        return list;
    }

    @Override
    public State getNextState() {
        // The state must be a MakePairsState, whose player list is carried over unchanged.
        return new MakePairsState(state.round, ((MakePairsState) state).playersMakingPair);
    }

    @Override
    public String getName() {
        return "CancelPair";
    }
}
