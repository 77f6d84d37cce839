/*
 * Terminal round state with no actions; Round.isFinished and the Score cache both test for it.
 */
package app.game;

import java.util.List;

/**
 * Etat final
 *
 */
public final class FinalState extends State {

    public FinalState(Round round) {
        super(round);
    }

    /**
     * @see State#getName()
     */
    @Override
    public final String getName() {
        return "Final";
    }

    /**
     * @see State#createActions()
     */
    @Override
    public final List createActions() {
        // State.getActions turns this null into an empty list.
        return null;
    }

}
