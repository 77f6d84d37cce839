package game.rules;

import app.game.CardPlayAction;
import app.game.Game;
import app.game.GameAction;
import app.game.GameFactory;
import app.game.GameRandom;
import app.game.Player;
import app.game.State;
import app.game.action.MoveCardsAction;
import app.prefs.PrefNode;
import app.prefs.PrefsWriter;

import java.util.ArrayList;

/**
 * "PickCard": the picker takes one card from the hand of target (the nearest earlier seat that
 * holds cards), then makes its pairs. Without a chosen card a random one is taken. The target is
 * saved.
 */
public final class PickCardAction extends CardPlayAction {
    public Player target;

    public PickCardAction(State owner) {
        super(owner, null);
    }

    public PickCardAction(State owner, PlayerState picker, Player target) {
        super(owner, picker);
        this.target = target;
        sourceCards.addAll(target.hand.cards);
        destinations.add(picker.hand);
    }

    @Override
    public ArrayList<app.game.action.CardAction> getNextActions(GameAction next) {
        ArrayList<app.game.action.CardAction> list = new ArrayList<>();
        if (playedCard == null && sourceCards.size() > 0) {
            playedCard = sourceCards.get(GameRandom.random.nextInt(sourceCards.size()));
            playedDestination = player.hand;
            playedPos = -1;
        }
        if (playedCard != null)
            list.add(new MoveCardsAction(this, playedCard, player.hand));
        return list;
    }

    /** The picker makes its pairs and is the last picker from now on. */
    @Override
    public State getNextState() {
        state.round.currentPlayer = player;
        return new MakePairsState(state.round, player);
    }

    @Override
    public String getName() {
        return "PickCard";
    }

    @Override
    public void copyStateFrom(GameAction a) {
        super.copyStateFrom(a);
        target = ((PickCardAction) a).target;
    }

    @Override
    public void save(PrefsWriter writer) {
        super.save(writer);
        if (target != null) {
            writer.context = "target";
            writer.writeObject(target.position);
        }
    }

    @Override
    public boolean load(PrefNode node, GameFactory factory, Game game) {
        if (node.has("target"))
            target = getTable().getSeatByIndex((Integer) node.get("target"));
        return super.load(node, factory, game);
    }
}
