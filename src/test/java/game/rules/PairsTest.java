package game.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.errors.ActionNotAllowedException;
import app.game.Game;
import app.game.GameAction;
import app.game.GameRandom;

import cards.CardModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/** Making and cancelling pairs, ending one's pairs, and the bots' choice among those moves. */
@RunWith(RobolectricTestRunner.class)
public class PairsTest {

    private static CardModel partnerIn(ArrayList<CardModel> cards, CardModel card) {
        return ActionChooser.findMatchingCard(cards, card);
    }

    private static void play(Game game, GameAction action, PlayerState p, CardModel card) throws Exception {
        assertTrue(action.canPlay(p, card));
        assertTrue(Bots.mode().performAction(action));
    }

    @Test
    public void pairIsMadeOnlyWithItsTwinAndCanBeCancelledOrEnded() throws Exception {
        GameRandom.random.setSeed(3);
        Game game = Bots.newGame(3, false, 10);
        Bots.runCardActions(game);
        PlayerState p = Bots.seat(game, 1);
        CardModel x = ActionChooser.findMatchingCard(p.hand.cards, null);
        CardModel y = partnerIn(p.hand.cards, x);
        CardModel other = null;
        for (CardModel c : p.hand.cards)
            if (c != x && c != y)
                other = c;
        int handSize = p.hand.size();

        // Any hand card goes in front; then only its twin is offered, with CancelPair, not Terminer.
        MakePairAction make = Bots.offered(game, MakePairAction.class, p);
        assertEquals(handSize, make.sourceCards.size());
        // A move equal to the listed one but another object (as a relayed move is): the listed
        // choice takes its play and is the one started.
        play(game, new MakePairAction(Bots.state(game), p), p, x);
        assertTrue(make.started);
        assertSame(x, make.playedCard);
        assertEquals(Arrays.asList(x), p.cards.cards);
        make = Bots.offered(game, MakePairAction.class, p);
        assertEquals(Arrays.asList(y), make.sourceCards);
        assertFalse(make.canPlay(p, other));
        assertNull(Bots.offered(game, MakingPairCompleteAction.class, p));
        try {
            Bots.mode().performAction(new MakingPairCompleteAction(Bots.state(game), p));
            fail("Terminer with a card in front");
        } catch (ActionNotAllowedException expected) {
        }

        // CancelPair: the card goes back to the hand.
        play(game, Bots.offered(game, CancelPairAction.class, p), p, x);
        assertEquals(0, p.cards.size());
        assertEquals(handSize, p.hand.size());

        // The twin joins it: both go to the discard pile.
        play(game, Bots.offered(game, MakePairAction.class, p), p, x);
        play(game, Bots.offered(game, MakePairAction.class, p), p, y);
        assertEquals(0, p.cards.size());
        assertEquals(handSize - 2, p.hand.size());
        assertTrue(game.getTableState().defausse.cards.containsAll(Arrays.asList(x, y)));

        // Terminer with no card in front: the seat leaves the pair making, the others stay.
        assertTrue(Bots.mode().performAction(Bots.offered(game, MakingPairCompleteAction.class, p)));
        assertEquals(handSize - 2, p.hand.size());
        assertNull(Bots.offered(game, MakePairAction.class, p));
        assertEquals(Arrays.asList(Bots.seat(game, 0), Bots.seat(game, 2)),
                ((MakePairsState) Bots.state(game)).playersMakingPair);
    }

    @Test
    public void botsPairWhatTheyCanThenCancelAPairlessCardThenEndThenPick() throws Exception {
        GameRandom.random.setSeed(3);
        Game game = Bots.newGame(3, false, 10);
        Bots.runCardActions(game);
        PlayerState p = Bots.seat(game, 1);
        ActionChooser chooser = new ActionChooser();
        Random pick = new Random(1);

        // Seat 1 pairs its whole hand first: MakePair while a pair is left.
        for (int i = 0; i < 30 && (ActionChooser.findMatchingCard(p.hand.cards, null) != null || p.cards.size() > 0); i++) {
            GameAction choice = chooser.chooseAction(Bots.mine(game, p));
            assertTrue(choice.toString(), choice instanceof MakePairAction);
            assertTrue(Bots.mode().performAction(choice));
        }
        assertNull(ActionChooser.findMatchingCard(p.hand.cards, null));
        // A card with no twin in the hand, put in front: the bot takes it back.
        play(game, Bots.offered(game, MakePairAction.class, p), p, p.hand.cards.get(0));
        GameAction choice = chooser.chooseAction(Bots.mine(game, p));
        assertTrue(choice instanceof CancelPairAction);
        assertTrue(Bots.mode().performAction(choice));
        // No pair left: Terminer (a card never pairs with itself).
        assertTrue(chooser.chooseAction(Bots.mine(game, p)) instanceof MakingPairCompleteAction);

        Bots.stepTo(game, ExchangeCardState.class, pick);
        for (int i = 0; i < 3; i++)
            assertNull(ActionChooser.findMatchingCard(Bots.seat(game, i).hand.cards, null));
        GameAction pickCard = chooser.chooseAction(new ArrayList<GameAction>(Bots.state(game).getActions()));
        assertTrue(pickCard instanceof PickCardAction);
        assertNotNull(((PickCardAction) pickCard).playedCard);
        assertSame(pickCard.player, ((ExchangeCardState) Bots.state(game)).picker);
    }
}
