package game.rules;

import app.game.CardPlayAction;
import app.game.GameAction;
import app.game.State;
import app.game.action.MoveCardsAction;
import app.game.action.RemoveCardsAction;

import cards.CardModel;

import java.util.ArrayList;

/**
 * "MakePair": a card of the hand goes in front of the player. When the front card it joins is its
 * pair, both go to the discard pile. With one card in front, only the cards that pair with it can
 * be played.
 */
public final class MakePairAction extends CardPlayAction {

    public MakePairAction(State owner) {
        super(owner, null);
    }

    public MakePairAction(State owner, PlayerState p) {
        super(owner, p);
        CardModel front = p.cards.size() == 1 ? p.cards.cards.get(0) : null;
        for (CardModel card : p.hand.cards)
            if (front == null || com.bumptech.glide.d_2.isPair(front, card))
                sourceCards.add(card);
        destinations.add(p.cards);
    }

    @Override
    public ArrayList<app.game.action.CardAction> getNextActions(GameAction next) {
        PlayerState p = (PlayerState) player;
        ArrayList<app.game.action.CardAction> list = new ArrayList<>();
        CardModel front = p.cards.size() == 1 ? p.cards.cards.get(0) : null;
        if (playedCard == null) {
            playedCard = ActionChooser.findMatchingCard(sourceCards, front);
            if (playedCard == null && sourceCards.size() > 0)
                playedCard = sourceCards.get(0);
            playedDestination = p.cards;
            playedPos = -1;
        }
        if (playedCard == null)
            return list;
        list.add(new MoveCardsAction(this, playedCard, p.cards));
        if (front != null && com.bumptech.glide.d_2.isPair(front, playedCard)) {
            ArrayList<CardModel> pair = new ArrayList<>();
            pair.add(front);
            pair.add(playedCard);
            list.add(new RemoveCardsAction(this, pair));
        }
        return list;
    }

    @Override
    public State getNextState() {
        return new MakePairsState(state.round, ((MakePairsState) state).playersMakingPair);
    }

    @Override
    public String getName() {
        return "MakePair";
    }
}
