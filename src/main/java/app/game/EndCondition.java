/*
 * Decides whether a game is over from three optional limits, each switched off when not positive;
 * isSatisfied checks them in a fixed order, and the first enabled one alone gives the result.
 */
package app.game;

public final class EndCondition {
    public final Game game;
    public int roundLimit;
    public int scoreTarget;
    /**
     * Not initialised in the constructor, so it starts at 0, which also counts as off.
     */
    public int pointTarget;

    public EndCondition(Game game) {
        this.game = game;
        roundLimit = -1;
        scoreTarget = -1;
        // TODO : ajouter des conditions plus fines
    }

    public final boolean isSatisfied() {
        // A rule engine can be used in the futur ...
        if (roundLimit > 0)
            return game.rounds.size() >= roundLimit;
        if (scoreTarget > 0 && game.getCurrentRound() != null) {
            Round r = game.getCurrentRound();
            // Best total among all teams, starting from 0. Example: totals 40 and 75 with a target
            // of 70 give 75 >= 70, so true.
            int score = 0;
            for (Team t : game.getTableState().teams)
                score = Math.max(score, r.score.getTotal(t));
            return score >= scoreTarget;
        }
        if (pointTarget > 0 && game.getCurrentRound() != null) {
            Round r = game.getCurrentRound();
            int points = 0;
            for (Team t : game.getTableState().teams)
                points = Math.max(points, r.score.getRank(t));
            return points >= pointTarget;
        }
        return false;
    }
}
