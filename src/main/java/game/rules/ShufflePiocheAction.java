package game.rules;

import app.game.Game;
import app.game.GameAction;
import app.game.GameFactory;
import app.game.GameRandom;
import app.game.State;
import app.game.action.ReorderAction;
import app.prefs.PrefNode;
import app.prefs.PrefsWriter;

import cards.CardModel;
import cards.CardPile;

import java.util.ArrayList;
import java.util.Collections;

/**
 * "ShufflePioche": shuffles the draw pile. Nobody takes it; it runs by itself. The order (card
 * ids) is chosen once and saved, so a reloaded or received action shuffles the same way.
 */
public final class ShufflePiocheAction extends GameAction {
    public ArrayList<Integer> order;

    public ShufflePiocheAction(State owner) {
        super(owner, null);
    }

    @Override
    public boolean isCardAction() {
        return true;
    }

    /** Chooses the order of the pile's cards unless one was chosen for these cards already. */
    public ArrayList<Integer> getOrder() {
        CardPile pioche = getTable().pioche;
        if (order == null || order.size() != pioche.size()) {
            order = new ArrayList<>();
            for (CardModel card : pioche.cards)
                order.add(card.id);
            Collections.shuffle(order, GameRandom.random);
        }
        return order;
    }

    @Override
    public ArrayList<app.game.action.CardAction> getNextActions(GameAction next) {
        CardPile pioche = getTable().pioche;
        ArrayList<CardModel> newOrder = new ArrayList<>();
        for (int id : getOrder())
            newOrder.add(pioche.findCardById(id));
        ArrayList<app.game.action.CardAction> list = new ArrayList<>();
        list.add(new ReorderAction(this, pioche, newOrder));
        return list;
    }

    @Override
    public State getNextState() {
        return new RemovePouilleuxState(state.round);
    }

    @Override
    public String getName() {
        return "ShufflePioche";
    }

    @Override
    public void copyStateFrom(GameAction a) {
        order = ((ShufflePiocheAction) a).order;
    }

    @Override
    public void save(PrefsWriter writer) {
        super.save(writer);
        writer.context = "order";
        writer.writeObject(getOrder());
    }

    @Override
    public boolean load(PrefNode node, GameFactory factory, Game game) {
        if (node.has("order")) {
            order = new ArrayList<>();
            for (PrefNode n : node.children("order"))
                order.add((Integer) n.node.plainValue());
        }
        return super.load(node, factory, game);
    }
}
