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
        // The outer loop runs over list2, so with no card given every card of list is tried
        // against the whole list.
        ArrayList list2 = new ArrayList();
        if (model == null) {
            list2.addAll(list);
        } else {
            list2.add(model);
        }
        Iterator it = list2.iterator();
        while (it.hasNext()) {
            CardModel model2 = (CardModel) it.next();
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                CardModel model3 = (CardModel) it2.next();
                if (com.bumptech.glide.d_2.isPair(model2, model3)) {
                    return model3;
                }
            }
        }
        return null;
    }

    /**
     * Priority is MakePairAction, then MakingPairCompleteAction, then PickCardAction, then
     * CancelPairAction. Returns null when none of them applies.
     */
    public final GameAction chooseAction(ArrayList arrayList) {
        PlayerState p;
        GameAction findAction = GameFactory.findAction(arrayList, MakePairAction.class);
        if (findAction != null) {
            MakePairAction playAction = (MakePairAction) findAction;
            p = (PlayerState) playAction.player;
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
            if (matchingCard != null ? playAction.canPlay(p, matchingCard) : false) {
                return findAction;
            }
        }
        // A MakingPairCompleteAction is returned whenever one is offered. PickCardAction and
        // CancelPairAction are reached only when the list holds no MakingPairCompleteAction.
        GameAction findAction2 = GameFactory.findAction(arrayList, MakingPairCompleteAction.class);
        if (findAction2 != null) {
            MakingPairCompleteAction passAction = (MakingPairCompleteAction) findAction2;
            return findAction2;
        }
        GameAction findAction3 = GameFactory.findAction(arrayList, PickCardAction.class);
        if (findAction3 != null) {
            PickCardAction cardAction = (PickCardAction) findAction3;
            ArrayList models = cardAction.target.hand.cards;
            // The index is uniform in [0, size-1] of the target's hand. With 5 cards it is 0 to 4.
            if (cardAction.canPlay(cardAction.player, (CardModel) models.get((int) (Math.random() * models.size())))) {
                return findAction3;
            }
        }
        GameAction findAction4 = GameFactory.findAction(arrayList, CancelPairAction.class);
        if (findAction4 != null) {
            CancelPairAction action = (CancelPairAction) findAction4;
            p = (PlayerState) action.player;
            // This action is used only when cards holds exactly one card.
            if (p.cards.size() == 1) {
                CardModel card = (CardModel) p.cards.cards.get(0);
                if (action.canPlay(p, card)) {
                    return findAction4;
                }
            }
        }
        return null;
    }
}
