/*
 * Robolectric tests of whole games driven by Bots, with GameRandom.random seeding the game and a
 * separate Random seeding the bots' picks. The first plays rounds of a game to 5 points and checks
 * that each dealer is the seat after the previous round's dealer and that play stops once a team
 * reaches 5. The second saves in the middle of a round, reloads, and checks that the loaded copy
 * and the original, reseeded alike, produce the same sequence of dumps.
 */
package game.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.game.Game;
import app.game.GameRandom;
import app.game.Round;
import app.game.Team;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** A game over several rounds: the dealer moves on, it ends at the points to win, and a save goes on the same way. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * The highest total any team has in this round's score, or 0 when there are no teams.
     */
    private static int best(Game game, Round round) {
        int best = 0;
        for (Team t : game.getTableState().teams)
            best = Math.max(best, round.getScore().getTotal(t));
        return best;
    }

    @Test
    public void dealerMovesOnEachRoundAndTheGameEndsAtThePointsToWin() throws Exception {
        GameRandom.random.setSeed(8);
        Random pick = new Random(8);
        Game game = Bots.newGame(3, false, 5);
        // Capped at 40 rounds, so a game that never ends fails the isOver assertion below instead
        // of looping.
        for (int n = 0; n < 40 && !game.isOver(); n++) {
            Round round = game.getCurrentRound();
            if (game.rounds.size() > 0)
                assertSame(game.getTableState().nextSeat(game.rounds.get(game.rounds.size() - 1).dealer), round.dealer);
            assertTrue(best(game, round) < 5);
            Bots.playRound(game, pick);
            // Starts the next round; once the game is over it starts none, as checked below.
            Bots.mode().onResume();
        }
        int rounds = game.rounds.size();
        assertTrue(game.isOver());
        assertTrue(rounds > 1);
        assertTrue(best(game, game.getCurrentRound()) >= 5);
        assertNull(game.currentRound);
        Bots.mode().onResume();
        assertNull(game.currentRound);
        assertEquals(rounds, game.rounds.size());
    }

    /**
     * Counts the cards in front of seats 0 to 2, the cards put down while making pairs.
     */
    private static int front(Game game) {
        int front = 0;
        for (int i = 0; i < 3; i++)
            front += Bots.seat(game, i).cards.size();
        return front;
    }

    private static List<String> playOn(Game game) throws Exception {
        // Reseeds both random sources, so two games in the same written state should produce
        // identical traces.
        GameRandom.random.setSeed(11);
        Random pick = new Random(11);
        List<String> trace = new ArrayList<>();
        for (int n = 0; n < 20000 && !game.isOver(); n++) {
            // A false step means no round is running, so onResume is called to go on to the next
            // round.
            if (!Bots.step(game, pick))
                Bots.mode().onResume();
            trace.add(Bots.dump(game));
        }
        return trace;
    }

    @Test
    public void gameSavedAndLoadedMidRoundGoesOnTheSameWay() throws Exception {
        GameRandom.random.setSeed(9);
        Random pick = new Random(9);
        Game game = Bots.newGame(3, false, 5);
        Bots.playRound(game, pick);
        Bots.mode().onResume();
        // Saved after two picks, while a seat has a card in front.
        int picks = 0;
        // Stops once at least two steps were taken in ExchangeCardState and some seat has a card
        // in front; 3000 steps is the cap.
        for (int n = 0; n < 3000 && (picks < 2 || front(game) == 0); n++) {
            if (Bots.state(game) instanceof ExchangeCardState)
                picks++;
            assertTrue(Bots.step(game, pick));
        }

        Game loaded = Bots.saveAndReload(game);
        assertFalse(loaded == game);
        // The reloaded game writes out exactly as the original did.
        assertEquals(Bots.dump(game), Bots.dump(loaded));
        List<String> fromLoaded = playOn(loaded);

        // Puts the original game back in the app so the mode plays it rather than the loaded copy.
        Bots.app().setGame(Bots.TYPE, game);
        Bots.mode().onResume();
        assertEquals(playOn(game), fromLoaded);

        // A round saved with no dealer (written as an empty string) loads too.
        game.getCurrentRound().dealer = null;
        assertNotNull(Bots.saveAndReload(game));
    }
}
