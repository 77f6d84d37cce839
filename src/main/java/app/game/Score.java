/*
 * Per-team score for one round, with totals and ranks reached by recursing through the
 * previousRound chain. Subclasses supply computeScore. getTeamScore fills the teamScores cache
 * once the round is in FinalState, and save and load persist that cache keyed by team id.
 */
package app.game;

import app.prefs.PrefNode;
import app.prefs.PrefsWriter;
import app.prefs.Storable;
import text.Strings;
import game.rules.GameTurn;
import java.util.HashMap;

/**
 * Handles score for multiplayer carts game
 *
 */
public abstract class Score implements Storable {

    public final HashMap<Team, Integer> teamScores;
    public final Round round;

    public Score(GameTurn round)
    {
        teamScores = new HashMap<Team, Integer>();
        this.round = round;
    }

    public abstract int computeScore(Team team);

    @Override
    public final void save(PrefsWriter writer)
    {
        for (Team team : round.game.getTableState().teams)
            if (teamScores.containsKey(team)) {
                // The team id, as a string, is the key; load parses it back.
                writer.context = "" + team.id;
                writer.writeObject(teamScores.get(team));
            }
    }

    @Override
    public final boolean load(PrefNode node, GameFactory factory, Game game)
    {
        // Support team recreation
        teamScores.clear();

        // Each key is a team id as written by save; Integer.parseInt throws NumberFormatException
        // on a non-numeric key.
        for (String key : node.entries()) {
            int id = Integer.parseInt(key);
            Team team = null;

            // Retrieving associated team
            for (Team t : game.getTableState().teams)
                if (t.id == id) {
                    team = t;
                    break;
                }

            if (team == null) {
                throw new RuntimeException("Cannot find team with id " + key);
            }

            int score = (int) node.get(key);
            teamScores.put(team, score);
        }

        return true;
    }

    /**
     * Calcule le score des équipes
     *
     * @param team
     *
     * @return int
     */
    public final int getTeamScore(Team team)
    {
        // If game not finished, do not cache scores
        // and requires full recompute
        if (round.currentState instanceof FinalState && teamScores.size() == 0) {
            // The cache is filled for all teams on the first call after the round reaches
            // FinalState; later calls read from it.
            for (Team t : round.getTable().teams)
                teamScores.put(t, computeScore(t));
        }

        // A team missing from the cache, as in any call made before the round ends, is recomputed
        // on every call.
        return (teamScores.containsKey(team)) ?
                teamScores.get(team) : computeScore(team);
    }

    /**
     * Renvoie le som des scores de la manche + celui des manches préalables
     *
     * @param team
     *
     * @return int
     */
    public final int getTotal(Team team)
    {
        Score previous = null;
        if (round.previousRound != null)
            previous = round.previousRound.score;

        // An unfinished round adds 0, so only finished rounds count: if the previous round
        // finished at 30 and the current one is unfinished, the result is 0 + 30 = 30.
        int result = (round.currentState instanceof FinalState) ? getTeamScore(team) : 0;
        return (previous != null) ? result + previous.getTotal(team) : result;
    }

    /**
     * Hackish totals formatting routine
     *
     * @return String
     */
    public final String formatTotals()
    {
        String result = "";

        // Produces the totals in table team order, with " / " joined in before every team after
        // the first; two teams totalling 30 and 12 give 30 / 12.
        for (int i = 0; i < round.getTable().teams.size(); i++) {
            Team team = round.getTable().teams.get(i);
            if (i > 0)
                result = Strings.join(result, " / ");

            result += this.getTotal(team);
        }

        return result;
    }

    /**
     * @param team
     *
     * @return rank
     */
    public final int getRank(Team team)
    {
        Score previous = null;
        if (round.previousRound != null)
            previous = round.previousRound.score;

        int score = getTeamScore(team);

        // Computing team's rank
        int rank = 1;
        // Rank starts at 1 and drops to 0 as soon as any other team scores higher. The team's rank
        // from the previous round is then added, so a team that is not outscored in either of two
        // rounds gets 2.
        for (Team t : round.getTable().teams)
            if (t != team)
                if (getTeamScore(t) > score) {
                    rank = 0;
                    break;
                }

        return (previous != null) ? rank + previous.getRank(team) : rank;
    }
}
