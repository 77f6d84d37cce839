package game.rules;

import app.game.FinalState;
import app.game.GameAction;
import app.game.Player;
import app.game.State;
import app.game.Table;
import app.game.action.MoveCardsAction;

import java.util.ArrayList;

/**
 * "MakingPairComplete" (the "Terminer" button): the player has made its pairs; a card left in
 * front goes back to the hand. When every player is done, the next player with cards picks a
 * card from its neighbour, or the round ends when at most one player still holds cards.
 */
public final class MakingPairCompleteAction extends GameAction {

    public MakingPairCompleteAction(State owner) {
        super(owner, null);
    }

    public MakingPairCompleteAction(State owner, Player player) {
        super(owner, player);
    }

    @Override
    public ArrayList<app.game.action.CardAction> getNextActions(GameAction next) {
        PlayerState p = (PlayerState) player;
        ArrayList<app.game.action.CardAction> list = new ArrayList<>();
        if (p.cards.size() > 0)
            list.add(new MoveCardsAction(this, new ArrayList<>(p.cards.cards), p.hand));
        return list;
    }

    @Override
    public State getNextState() {
        ArrayList players = new ArrayList(((MakePairsState) state).playersMakingPair);
        players.remove(player);
        if (!players.isEmpty())
            return new MakePairsState(state.round, players);
        GameTurn turn = (GameTurn) state.round;
        if (turn.hasAtMostOneActivePlayer())
            return new FinalState(turn);
        // The picker is the first seat after the last picker (at first, after the dealer) that
        // still holds cards.
        Table table = getTable();
        Player picker = turn.currentPlayer != null ? turn.currentPlayer : turn.dealer;
        for (int i = 0; i < table.getSeatCount(); i++) {
            picker = table.nextSeat(picker);
            if (picker.hand.size() > 0)
                break;
        }
        return new ExchangeCardState(turn, picker);
    }

    @Override
    public String getName() {
        return "MakingPairComplete";
    }
}
