/*
 * Round state in which one player, the picker, takes a card from the nearest earlier seat that
 * still holds cards. The picker is saved as a seat position under "pickingPlayer". On load, that
 * position is turned back into a seat of the round's table before the base state loads.
 */
package game.rules;

import app.game.Game;
import app.game.GameFactory;
import app.game.Player;
import app.game.Round;
import app.game.State;
import app.game.Table;
import app.prefs.PrefNode;
import app.prefs.PrefsWriter;
import java.util.ArrayList;
import java.util.List;

public final class ExchangeCardState extends State {
    /**
     * Set by the two-argument constructor. The round-only constructor leaves it null until load
     * fills it.
     */
    public PlayerState picker;

    public ExchangeCardState(Round round) {
        super(round);
        this.picker = null;
    }

    @Override
    public final void save(PrefsWriter prefsWriter) {
        super.save(prefsWriter);
        prefsWriter.context = "pickingPlayer";
        prefsWriter.writeObject(Integer.valueOf(this.picker.position));
    }

    @Override
    public final boolean load(PrefNode prefNode, GameFactory gameFactory, Game game) {
        int position = ((Integer) prefNode.get("pickingPlayer")).intValue();
        this.picker = (PlayerState) this.round.getTable().getSeatByIndex(position);
        super.load(prefNode, gameFactory, game);
        return false;
    }

    @Override
    public final List createActions() {
        ArrayList actions = new ArrayList();
        Table tableState = this.round.game.getTableState();
        PlayerState playerState = this.picker;
        Player previousSeat = tableState.previousSeat(playerState);
        int seatCount = tableState.getSeatCount();
        // Skip seats whose hand is already empty.
        while (previousSeat.hand.size() == 0 && seatCount >= 0) {
            // Walks backward one seat per step. seatCount caps the steps, so the loop ends even
            // when every hand is empty, and in that case the seat last reached is used.
            previousSeat = tableState.previousSeat(previousSeat);
            seatCount--;
        }
        actions.add(new PickCardAction(this, playerState, previousSeat));
        return actions;
    }

    @Override
    public final String getName() {
        return "ExchangeCard";
    }

    public ExchangeCardState(GameTurn gameTurn, Player player) {
        super(gameTurn);
        this.picker = (PlayerState) player;
    }
}
