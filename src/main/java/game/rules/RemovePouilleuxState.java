/*
 * Comes between the shuffle and the deal: its single RemoveCardAction takes the pouilleux out of
 * the draw pile and leads on to DistributionState.
 */
package game.rules;

import app.game.Player;
import app.game.Round;
import app.game.State;
import java.util.ArrayList;
import java.util.List;

public final class RemovePouilleuxState extends State {
    public RemovePouilleuxState(Round round) {
        super(round);
    }

    @Override
    public final List createActions() {
        ArrayList actions = new ArrayList();
        // The cast requires the round to be a GameTurn; any other Round throws ClassCastException.
        GameTurn gameTurn = (GameTurn) this.round;
        // The removal is always made by seat 0, whoever the dealer is.
        Player player = (Player) gameTurn.game.getTableState().seats.get(0);
        actions.add(new RemoveCardAction(this, player));
        return actions;
    }

    @Override
    public final String getName() {
        return "RemovePouilleux";
    }
}
