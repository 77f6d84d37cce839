package online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ads.internal.Packet;
import app.game.FinalState;
import app.game.Game;
import app.game.GameAction;
import app.game.Player;
import app.game.PlayerType;
import app.game.State;
import app.game3.ContinueActionView;
import app.prefs.PrefsWriter;

import fr.selrerex.pouilleux.ActivityGamePouilleux;
import fr.selrerex.pouilleux.R;

import game.room.RoomClient;
import game.rules.ExchangeCardState;

import gametypes.GameType;

import json.JsonObject;

import observer.GameObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import start.SoloGameTest;

/**
 * Ann (master) and Bob play a round of the started room on their own game screens, with the bot
 * in the third seat and a variant of 5 points to win; each moves through their screen whenever it
 * offers a move. Then Bob leaves and Ann's screen tells it. And a master who leaves a running game
 * leaves it to Bob, who plays the round to its end with Ann's seat played by a bot.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OnlineGameTest {

    TwoPlayers t;
    ActivityGamePouilleux annScreen, bobScreen;
    ShadowActivity.IntentForResult bobStarted;

    /** Ann makes the room with 5 points to win, Bob joins it, both are ready and see their game screen. */
    void start(String room) throws Exception {
        t = new TwoPlayers();
        t.app.getGameSettings(GameType.INTERNET).getOption(1).setValue(5);
        t.creates(t.ann, room, "pw");
        t.bobSees(room);
        t.bobJoins(room, "pw");
        t.bobWaits();
        t.bobSitsAnnStarts();
        Online.back(t.lobbyA, t.prepA, t.prepAStarted);
        annScreen = t.as(t.ann, () -> Online.next(t.lobbyA, ActivityGamePouilleux.class));
        Online.back(t.lobbyB, t.prepB, t.prepBStarted);
        bobScreen = t.as(t.bob, () -> Online.next(t.lobbyB, ActivityGamePouilleux.class));
        bobStarted = Online.last;
    }

    /** The seats whose moves a device's game went through. */
    static Set<Integer> movesSeen(Game game) {
        Set<Integer> seats = new HashSet<>();
        game.observers.add(new GameObserver() {
            @Override
            public void onActionPerformed(GameAction action) {
                if (action.player != null)
                    seats.add(game.getTableState().seats.indexOf(action.player));
            }
        });
        return seats;
    }

    /** The moves of a seat that a device's game went through, as they are sent. */
    static List<String> moves(Game game, int seat) {
        List<String> moves = new ArrayList<>();
        game.observers.add(new GameObserver() {
            @Override
            public void onActionPerformed(GameAction action) {
                if (action.player == game.getTableState().seats.get(seat)) {
                    PrefsWriter writer = new PrefsWriter();
                    action.save(writer);
                    moves.add(writer.dump());
                }
            }
        });
        return moves;
    }

    static boolean over(Game game) {
        return game.getCurrentRound() != null && game.getCurrentRound().currentState instanceof FinalState;
    }

    /** The state and the cards in each hand. */
    static String table(Game game) {
        StringBuilder table = new StringBuilder(String.valueOf(game.getCurrentRound().currentState.getName()));
        for (Player seat : game.getTableState().seats)
            table.append(' ').append(seat.hand.cards);
        return table.toString();
    }

    /** The person of this screen moves if it offers them one: taps a card, else "Terminer". */
    static boolean move(ActivityGamePouilleux screen, int seat) {
        if (screen.isFinishing() || screen.game.getCurrentRound() == null || over(screen.game))
            return false;
        State state = screen.game.getCurrentRound().currentState;
        Player me = screen.game.getTableState().seats.get(seat);
        if (!SoloGameTest.myTurn(state, me))
            return false;
        ContinueActionView view = (ContinueActionView) screen.gameView;
        if (!SoloGameTest.tapCard(view, state, me))
            view.actionView.findViewById(R.id.btnTerminer).performClick();
        return true;
    }

    /**
     * Waits for the Result of a request the person sends now: the server answers each person's
     * requests in order, so it has relayed everything they sent before, and the person has handled
     * everything it wrote to them before.
     */
    static void barrier(RoomClient person) throws Exception {
        Packet packet = new Packet();
        JsonObject body = new JsonObject();
        packet.payload = body;
        body.put("Request", "type");
        body.put("Rooms", "action");
        person.network.sendRequest(packet, null);
        for (int i = 0; i < 5000 && !person.network.pendingRequests.isEmpty(); i++) {
            Thread.sleep(1);
            Online.idle();
        }
    }

    /** Lets the network deliver what each person sent while no time passes on the screens. */
    void settle() throws Exception {
        barrier(t.ann);
        barrier(t.bob);
        barrier(t.ann);
    }

    /**
     * Ann (seat 0) and Bob (seat 1) move at a person's pace, each when their own screen offers a
     * move, until the condition holds; fails after 60 s.
     */
    void play(BooleanSupplier until) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        int annWaits = 0, bobWaits = 0;
        while (System.currentTimeMillis() < end) {
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
            if (until.getAsBoolean())
                break;
            annWaits = ++annWaits > 6 && move(annScreen, 0) ? 0 : annWaits;
            bobWaits = ++bobWaits > 6 && move(bobScreen, 1) ? 0 : bobWaits;
        }
        assertTrue(until.getAsBoolean());
    }

    @Test
    public void roundPlayedOnBothScreensThenBobLeaves() throws Exception {
        start("Round room");
        assertEquals(5, bobScreen.game.getWinCondition().scoreTarget);
        assertEquals(5, annScreen.game.getWinCondition().scoreTarget);
        Set<Integer> seenByAnn = movesSeen(annScreen.game);
        Set<Integer> seenByBob = movesSeen(bobScreen.game);
        List<String> bobsMoves = moves(bobScreen.game, 1);
        List<String> bobsMovesAtAnn = moves(annScreen.game, 1);

        play(() -> over(annScreen.game) && over(bobScreen.game));
        assertTrue(seenByBob.contains(0) && seenByBob.contains(2));
        assertTrue(bobsMoves.size() > 2);
        assertEquals(bobsMoves, bobsMovesAtAnn);
        Online.waitFor(() -> table(annScreen.game).equals(table(bobScreen.game)));
        String welcome = t.app.getString(R.string.welcomeInRoom);
        assertTrue(annScreen.chatPanel.getText().toString().startsWith(welcome + " Round room"));

        // Bob leaves (back, then yes): Ann's chat tells it and her room has only her.
        bobScreen.onBackPressed();
        Online.ok(Online.dialog());
        Online.waitFor(() -> t.ann.room.players.players.size() == 1);
        assertTrue(annScreen.chatPanel.getText().toString().contains("Bob " + t.app.getString(R.string.leftRoom)));
        // Back in his lobby, Bob joins again: Ann's chat tells it.
        Online.back(t.lobbyB, bobScreen, bobStarted);
        Online.waitFor(() -> TwoPlayers.position(t.lobbyB, "Round room") >= 0);
        t.bobJoins("Round room", "pw");
        Online.waitFor(() -> annScreen.chatPanel.getText().toString().contains("Bob " + t.app.getString(R.string.joinRoom)));
        t.close();
    }

    @Test
    public void masterLeavingMidRoundLeavesTheGameToBob() throws Exception {
        start("Left room");
        // Ann leaves when the round waits on her pick.
        play(() -> bobScreen.game.getCurrentRound().currentState instanceof ExchangeCardState
                && SoloGameTest.myTurn(bobScreen.game.getCurrentRound().currentState, bobScreen.game.getTableState().seats.get(0)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        annScreen.onBackPressed();
        Online.ok(Online.dialog());
        Online.waitFor(() -> t.bob.roomController.master);
        Set<Integer> seenByBob = movesSeen(bobScreen.game);
        play(() -> over(bobScreen.game));
        // Ann's seat is played as a bot at once, not as a seat that timed out.
        assertEquals(PlayerType.BOT, bobScreen.game.getTableState().seats.get(0).controller.getType());
        assertFalse(bobScreen.game.getTableState().seats.get(0).controller.afk);
        assertFalse(bobScreen.game.getTableState().seats.get(2).controller.afk);
        assertTrue(seenByBob.contains(0));
        t.close();
    }
}
