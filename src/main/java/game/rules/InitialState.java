/*
 * Starts a round: createActions builds a fresh list holding a ShufflePiocheAction, whose next
 * state is RemovePouilleuxState.
 */
package game.rules;

import app.game.Round;
import app.game.State;
import java.util.ArrayList;
import java.util.List;

public final class InitialState extends State {
    public InitialState(Round round) {
        super(round);
    }

    @Override
    public final List createActions() {
        // There is exactly one action: the initial step.
        ArrayList actions = new ArrayList();
        actions.add(new ShufflePiocheAction(this));
        return actions;
    }

    @Override
    public final String getName() {
        return "Initial";
    }
}
