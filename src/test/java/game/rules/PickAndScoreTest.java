/*
 * Drives a four-seat game with fixed seeds through the picking phase and through a whole round,
 * checking who picks from whom and how the finished round is scored. Each test seeds the shared
 * GameRandom and a separate Random with the same number, so the deal and the choices made while
 * stepping repeat on every run.
 */
package game.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.game.FinalState;
import app.game.Game;
import app.game.GameRandom;
import app.game.Player;
import app.game.Round;
import app.game.Table;

import cards.CardModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Random;

/** Picking from the neighbour, and the end of a round with its points. */
@RunWith(RobolectricTestRunner.class)
public class PickAndScoreTest {

    @Test
    public void pickerTakesFromTheNearestEarlierSeatWithCardsThenIsTheLastPicker() throws Exception {
        GameRandom.random.setSeed(6);
        Random pick = new Random(6);
        Game game = Bots.newGame(4, false, 10);
        Bots.runCardActions(game);
        Table table = game.getTableState();
        // The dealer (seat 0) has no card left.
        table.seats.get(0).hand.copyFrom(table.defausse);

        // The first picker is the seat after the dealer; seat 0 is skipped as its target.
        ExchangeCardState exchange = Bots.stepTo(game, ExchangeCardState.class, pick);
        assertSame(table.seats.get(1), exchange.picker);
        PickCardAction pickCard = Bots.offered(game, PickCardAction.class, table.seats.get(1));
        // Seat 1 looks at earlier seats for one with cards; seat 0 is empty, so the search wraps
        // round to seat 3.
        assertSame(table.seats.get(3), pickCard.target);
        CardModel card = table.seats.get(3).hand.cards.get(0);
        // The size is read before the pick so that the loss of exactly one card can be checked
        // after it.
        int size3 = table.seats.get(3).hand.size();
        assertTrue(pickCard.canPlay(table.seats.get(1), card));
        assertTrue(Bots.mode().performAction(pickCard));
        assertTrue(table.seats.get(1).hand.cards.contains(card));
        assertEquals(size3 - 1, table.seats.get(3).hand.size());
        // Only the picker makes its pairs now.
        assertEquals(Arrays.asList(table.seats.get(1)), ((MakePairsState) Bots.state(game)).playersMakingPair);
        // After the pick, the round's current player is the picker.
        assertSame(table.seats.get(1), game.getCurrentRound().currentPlayer);

        // The next picker follows the last one and takes from it.
        exchange = Bots.stepTo(game, ExchangeCardState.class, pick);
        // Seat 2 follows seat 1, the last picker, and its target is seat 1 itself, the nearest
        // earlier seat that now holds cards.
        assertSame(table.seats.get(2), exchange.picker);
        assertSame(table.seats.get(1), Bots.offered(game, PickCardAction.class, table.seats.get(2)).target);
    }

    @Test
    public void roundEndsWithThePouilleuxAloneAndScoresTwoOneNothing() throws Exception {
        GameRandom.random.setSeed(7);
        Game game = Bots.newGame(4, false, 10);
        // Plays a whole round with seed 7 for both the deal and the choices.
        Bots.playRound(game, new Random(7));

        Round round = game.rounds.get(0);
        assertTrue(round.currentState instanceof FinalState);
        PointsEvaluator score = (PointsEvaluator) round.getScore();
        assertEquals(3, score.eligiblePlayers.size());
        int total = 0;
        for (Player p : game.getTableState().seats) {
            int index = score.eligiblePlayers.indexOf(p);
            // Points follow the order of eligiblePlayers: index 0 scores 2, any later eligible
            // seat scores 1, and a seat missing from the list (index -1) scores 0. With three
            // eligible seats that is 2, 1 and 1, and 0 for the fourth.
            int expected = index == 0 ? 2 : index > 0 ? 1 : 0;
            assertEquals(expected, score.getTeamScore(p.team));
            total += score.getTotal(p.team);
            // The one seat left out of the list is the one still holding a card, and that card
            // must be the one named S11.
            if (index < 0) {
                assertEquals(1, p.hand.size());
                assertEquals("S11", p.hand.cards.get(0).name);
            }
        }
        // The totals summed per seat come to 2 + 1 + 1 + 0 = 4 after this first round.
        assertEquals(4, total);
        // The game's score parameter holds the same text as the evaluator's formatted totals; "?"
        // is only the default for a missing parameter.
        assertEquals(score.formatTotals(), game.getParam("score", "?"));
    }
}
