/*
 * Robolectric tests of the opening deal. Each game is built through Bots with a seeded GameRandom,
 * and its automatic card actions are run until a player must act. The first test checks the card
 * set aside, the hand sizes around the dealer, that all 52 ids are accounted for, and which dealt
 * card has no partner. The second runs eight mystery games and checks that the unpaired card
 * always pairs with the removed one, and that the removed card varies.
 */
package game.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.game.Game;
import app.game.GameRandom;
import app.game.Player;
import app.game.Table;

import cards.CardModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The removed card, the deal and the pouilleux left without a partner. */
@RunWith(RobolectricTestRunner.class)
public class DealTest {

    /**
     * Gathers every seat's hand in seat order; the set-aside card is not included.
     */
    private static List<CardModel> dealt(Game game) {
        List<CardModel> all = new ArrayList<>();
        for (Player p : game.getTableState().seats)
            all.addAll(p.hand.cards);
        return all;
    }

    /** The dealt cards that pair with no other dealt card. */
    private static List<CardModel> unpaired(List<CardModel> cards) {
        // A card counts as alone when findMatchingCard finds no partner for it among all dealt
        // cards, so a result of size 1 means every other dealt card has a partner.
        List<CardModel> alone = new ArrayList<>();
        for (CardModel c : cards)
            if (ActionChooser.findMatchingCard(new ArrayList<>(cards), c) == null)
                alone.add(c);
        return alone;
    }

    @Test
    public void clubsJackIsRemovedAndEveryOtherCardIsDealtFromTheSeatAfterTheDealer() throws Exception {
        GameRandom.random.setSeed(4);
        Game game = Bots.newGame(4, false, 10);
        Bots.runCardActions(game);
        Table table = game.getTableState();

        assertEquals("MakePairs", Bots.state(game).getName());
        assertEquals(0, table.pioche.size());
        assertEquals(1, table.offside.size());
        assertEquals("C11", table.offside.cards.get(0).name);
        // 51 cards from seat 1 on: the dealer (seat 0) gets the short hand.
        assertEquals(table.seats.get(0), game.getCurrentRound().dealer);
        int[] sizes = new int[4];
        for (int i = 0; i < 4; i++)
            sizes[i] = Bots.seat(game, i).hand.size();
        // 12 + 13 * 3 = 51, the whole deck less the one card set aside.
        assertEquals("[12, 13, 13, 13]", java.util.Arrays.toString(sizes));

        List<CardModel> dealt = dealt(game);
        HashSet<Integer> ids = new HashSet<>();
        for (CardModel c : dealt)
            ids.add(c.id);
        ids.add(table.offside.cards.get(0).id);
        // The set-aside id plus the dealt ids give 52 distinct ids, so no card is dealt twice or
        // lost.
        assertEquals(52, ids.size());

        List<CardModel> alone = unpaired(dealt);
        assertEquals(1, alone.size());
        assertEquals("S11", alone.get(0).name);
    }

    @Test
    public void mystereRemovesAnyCardAndLeavesItsTwinAlone() throws Exception {
        // Seeded once before the loop, so the eight games draw their removals from one continuing
        // random sequence.
        GameRandom.random.setSeed(5);
        HashSet<String> removed = new HashSet<>();
        for (int i = 0; i < 8; i++) {
            Game game = Bots.newGame(3, true, 10);
            Bots.runCardActions(game);
            CardModel out = game.getTableState().offside.cards.get(0);
            removed.add(out.name);
            List<CardModel> dealt = dealt(game);
            assertEquals(51, dealt.size());
            List<CardModel> alone = unpaired(dealt);
            assertEquals(1, alone.size());
            assertTrue(com.bumptech.glide.d_2.isPair(out, alone.get(0)));
        }
        // At least two different removed cards over eight games shows the mystery removal is not
        // fixed.
        assertTrue("always " + removed, removed.size() > 1);
    }
}
