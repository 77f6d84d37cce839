package game.rules;

import app.game.GameAction;
import app.game.GameFactory;
import cards.CardModel;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Picks one legal action for an automated player by trying action types in a fixed order.
 */
public final class ActionChooser {

    // Returns the first card of list matching the given card, or any matching pair inside list when no card is given.
    public static CardModel findMatchingCard(ArrayList list, CardModel model) {
        // The outer loop runs over candidates, so with no card given every card of list is tried
        // against the whole list.
        ArrayList candidates = new ArrayList();
        if (model == null) {
            candidates.addAll(list);
        } else {
            candidates.add(model);
        }
        Iterator it = candidates.iterator();
        while (it.hasNext()) {
            CardModel candidate = (CardModel) it.next();
            Iterator cards = list.iterator();
            while (cards.hasNext()) {
                CardModel card = (CardModel) cards.next();
                if (com.bumptech.glide.d_2.isPair(candidate, card)) {
                    return card;
                }
            }
        }
        return null;
    }

    /**
     * Priority is MakePairAction, then MakingPairCompleteAction, then PickCardAction, then
     * CancelPairAction. Returns null when none of them applies.
     */
    public final GameAction chooseAction(ArrayList actions) {
        PlayerState p;
        GameAction makePair = GameFactory.findAction(actions, MakePairAction.class);
        if (makePair != null) {
            MakePairAction makePairAction = (MakePairAction) makePair;
            p = (PlayerState) makePairAction.player;
            CardModel matchingCard = null;
            // With exactly one card in cards, the hand is searched for a match to that card.
            // Otherwise any matching pair inside the hand is searched for.
            if (p.cards.size() == 1) {
                CardModel model = (CardModel) p.cards.cards.get(0);
                matchingCard = findMatchingCard(p.hand.cards, model);
            } else {
                matchingCard = findMatchingCard(p.hand.cards, null);
            }
            // MakePairAction is chosen only when a match exists and canPlay accepts it.
            if (matchingCard != null ? makePairAction.canPlay(p, matchingCard) : false) {
                return makePair;
            }
        }
        // A MakingPairCompleteAction is returned whenever one is offered. PickCardAction and
        // CancelPairAction are reached only when the list holds no MakingPairCompleteAction.
        GameAction pairsDone = GameFactory.findAction(actions, MakingPairCompleteAction.class);
        if (pairsDone != null) {
            return pairsDone;
        }
        GameAction pickCard = GameFactory.findAction(actions, PickCardAction.class);
        if (pickCard != null) {
            PickCardAction pickAction = (PickCardAction) pickCard;
            ArrayList targetHand = pickAction.target.hand.cards;
            // The index is uniform in [0, size-1] of the target's hand. With 5 cards it is 0 to 4.
            if (pickAction.canPlay(pickAction.player, (CardModel) targetHand.get((int) (Math.random() * targetHand.size())))) {
                return pickCard;
            }
        }
        GameAction cancelPair = GameFactory.findAction(actions, CancelPairAction.class);
        if (cancelPair != null) {
            CancelPairAction cancelAction = (CancelPairAction) cancelPair;
            p = (PlayerState) cancelAction.player;
            // This action is used only when cards holds exactly one card.
            if (p.cards.size() == 1) {
                CardModel card = (CardModel) p.cards.cards.get(0);
                if (cancelAction.canPlay(p, card)) {
                    return cancelPair;
                }
            }
        }
        return null;
    }
}
