/*
 * Scores a round from the order in which players ran out of cards. collectEligiblePlayers takes a
 * state and appends, once, each player whose hand and front pile are both empty. computeScore then
 * scores a team by its first player's place in that list, but only once the round's current state
 * is a FinalState.
 */
package game.rules;

import app.game.FinalState;
import app.game.Player;
import app.game.Round;
import app.game.Score;
import app.game.State;
import app.game.Team;
import java.util.ArrayList;
import java.util.Iterator;

public final class PointsEvaluator extends Score {
    /**
     * Players in the order they emptied both piles. No player appears twice.
     */
    public final ArrayList eligiblePlayers = new ArrayList();

    public PointsEvaluator(GameTurn gameTurn) {
        super(gameTurn);
    }

    @Override
    public final int computeScore(Team team) {
        Round round = this.round;
        boolean roundOver = round.currentState instanceof FinalState;
        if (!roundOver) {
            return 0;
        }
        PlayerState playerState = (PlayerState) team.players.get(0);
        ArrayList eligible = this.eligiblePlayers;
        int index = eligible.indexOf(playerState);
        // Example with 4 seats: index 0 scores 2, indexes 1 and 2 score 1, and index 3 or a player
        // absent from the list scores 0.
        if (index == 0) {
            return 2;
        }
        return (index != -1 && index < round.game.getTableState().getSeatCount() - 1) ? 1 : 0;
    }

    public final void collectEligiblePlayers(State state) {
        // Nothing is recorded during the setup states, so empty piles there are not counted as
        // finishing.
        if ((state instanceof InitialState) || (state instanceof DistributionState) || (state instanceof RemovePouilleuxState)) {
            return;
        }
        for (Player player : (ArrayList<Player>) this.round.game.getTableState().seats) {
            PlayerState playerState = (PlayerState) player;
            int size = playerState.hand.size();
            boolean frontEmpty = true;
            boolean handEmpty = size == 0;
            if (playerState.cards.size() != 0) {
                frontEmpty = false;
            }
            if (handEmpty & frontEmpty) {
                ArrayList eligible = this.eligiblePlayers;
                if (!eligible.contains(playerState)) {
                    eligible.add(playerState);
                }
            }
        }
    }

    @Override
    public final String toString() {
        String str = "Points ";
        Iterator it = this.round.getTable().teams.iterator();
        while (it.hasNext()) {
            int teamScore = getTeamScore((Team) it.next());
            str = str + ", " + teamScore;
        }
        return str;
    }
}
