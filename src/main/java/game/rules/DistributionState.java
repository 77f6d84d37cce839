/*
 * Round state that offers exactly one action, a DistributeAction for the dealer. The round must be
 * a GameTurn, because createActions casts it to reach the dealer.
 */
package game.rules;

import app.game.Round;
import app.game.State;
import java.util.ArrayList;
import java.util.List;

public final class DistributionState extends State {
    public DistributionState(Round round) {
        super(round);
    }

    @Override
    public final List createActions() {
        ArrayList actions = new ArrayList();
        GameTurn gameTurn = (GameTurn) this.round;
        actions.add(new DistributeAction(this, gameTurn.dealer));
        return actions;
    }

    @Override
    public final String getName() {
        return "Distribution";
    }
}
