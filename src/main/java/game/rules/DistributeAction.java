package game.rules;

import app.game.GameAction;
import app.game.Player;
import app.game.State;
import app.game.Table;
import app.game.action.DrawCardAction;

import java.util.ArrayList;

/**
 * "Distribuer": the dealer deals the whole draw pile, one card at a time, starting with the seat
 * after the dealer. It runs by itself (a card action).
 */
public final class DistributeAction extends GameAction {

    public DistributeAction(State owner) {
        super(owner, null);
    }

    public DistributeAction(State owner, Player dealer) {
        super(owner, dealer);
    }

    public Player getDealer() {
        return player != null ? player : getTable().seats.get(0);
    }

    @Override
    public ArrayList<app.game.action.CardAction> getNextActions(GameAction next) {
        Table table = getTable();
        ArrayList<app.game.action.CardAction> list = new ArrayList<>();
        Player seat = getDealer();
        for (int i = 0; i < table.pioche.size(); i++) {
            seat = table.nextSeat(seat);
            list.add(new DrawCardAction(this, seat.hand));
        }
        return list;
    }

    /** Every seat makes its pairs; the first exchange starts after the dealer. */
    @Override
    public State getNextState() {
        state.round.currentPlayer = getDealer();
        return new MakePairsState(state.round, getTable().seats);
    }

    @Override
    public String getName() {
        return "Distribuer";
    }
}
