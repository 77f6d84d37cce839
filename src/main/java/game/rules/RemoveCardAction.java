package game.rules;

import app.game.Game;
import app.game.GameAction;
import app.game.GameFactory;
import app.game.GameRandom;
import app.game.Player;
import app.game.State;
import app.game.action.MoveCardsAction;
import app.prefs.PrefNode;
import app.prefs.PrefsWriter;

import cards.CardModel;
import cards.CardPile;

import java.util.ArrayList;

/**
 * "RemoveCard": takes one card out of the game before the deal, so that one card stays without a
 * partner (the pouilleux). It is the clubs jack, which leaves the spades jack alone; with the
 * "mystère" variant (option 1001) it is a random card. It runs by itself; the card is saved.
 */
public final class RemoveCardAction extends GameAction {
    public int cardId = -1;

    public RemoveCardAction(State owner, Player player) {
        super(owner, player);
    }

    @Override
    public boolean isCardAction() {
        return true;
    }

    /** The card to remove, chosen once. */
    public CardModel getCard() {
        CardPile pioche = getTable().pioche;
        CardModel card = pioche.findCardById(cardId);
        if (card == null && pioche.size() > 0) {
            Object mystery = state.round.game.getOptions().getOption(1001).getValue();
            if (Boolean.TRUE.equals(mystery)) {
                card = pioche.cards.get(GameRandom.random.nextInt(pioche.size()));
            } else {
                for (CardModel c : pioche.cards)
                    if (c.suit == 'C' && c.value == 11)
                        card = c;
            }
            if (card != null)
                cardId = card.id;
        }
        return card;
    }

    @Override
    public ArrayList<app.game.action.CardAction> getNextActions(GameAction next) {
        ArrayList<app.game.action.CardAction> list = new ArrayList<>();
        CardModel card = getCard();
        if (card != null)
            list.add(new MoveCardsAction(this, card, getTable().offside));
        return list;
    }

    @Override
    public State getNextState() {
        return new DistributionState(state.round);
    }

    @Override
    public String getName() {
        return "RemoveCard";
    }

    @Override
    public void copyStateFrom(GameAction a) {
        cardId = ((RemoveCardAction) a).cardId;
    }

    @Override
    public void save(PrefsWriter writer) {
        super.save(writer);
        getCard();
        writer.context = "card";
        writer.writeObject(cardId);
    }

    @Override
    public boolean load(PrefNode node, GameFactory factory, Game game) {
        if (node.has("card"))
            cardId = (Integer) node.get("card");
        return super.load(node, factory, game);
    }
}
