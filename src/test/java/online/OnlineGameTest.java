package online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.game.FinalState;
import app.game.Game;
import app.game.GameAction;
import app.game.Player;

import fr.selrerex.pouilleux.ActivityGamePouilleux;
import fr.selrerex.pouilleux.R;

import game.rules.ActionChooser;

import observer.GameObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Ann (master) and Bob play a round of the started room on their own game screens, with the bot
 * in the third seat; then Bob leaves and Ann's screen tells it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OnlineGameTest {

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

    /** The player of this screen makes the move a bot would choose, as the view hands it on. */
    static void play(ActivityGamePouilleux screen, int seat) throws Exception {
        if (screen.game.getCurrentRound() == null || over(screen.game))
            return;
        Player player = screen.game.getTableState().seats.get(seat);
        ArrayList<GameAction> mine = new ArrayList<>();
        for (Object action : screen.game.getCurrentRound().currentState.getActions())
            if (((GameAction) action).player == player)
                mine.add((GameAction) action);
        GameAction next = new ActionChooser().chooseAction(mine);
        if (next != null)
            screen.gameView.actionDispatcher.performUserAction(next);
    }

    @Test
    public void roundPlayedOnBothScreensThenBobLeaves() throws Exception {
        TwoPlayers t = new TwoPlayers();
        t.creates(t.ann, "Round room", "pw");
        t.bobSees("Round room");
        t.bobJoins("Round room", "pw");
        t.bobWaits();
        t.bobSitsAnnStarts();

        Online.back(t.lobbyA, t.prepA, t.prepAStarted);
        ActivityGamePouilleux annScreen = t.as(t.ann, () -> Online.next(t.lobbyA, ActivityGamePouilleux.class));
        Online.back(t.lobbyB, t.prepB, t.prepBStarted);
        ActivityGamePouilleux bobScreen = t.as(t.bob, () -> Online.next(t.lobbyB, ActivityGamePouilleux.class));
        ShadowActivity.IntentForResult bobStarted = Online.last;
        Set<Integer> seenByAnn = movesSeen(annScreen.game);
        Set<Integer> seenByBob = movesSeen(bobScreen.game);

        int turn = 0;
        long end = System.currentTimeMillis() + 60000;
        while (!(over(annScreen.game) && over(bobScreen.game)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
            // A person moves once their screen shows what the other's shows.
            boolean annsTurn = turn++ % 2 == 0;
            if (table(annScreen.game).equals(table(bobScreen.game)))
                play(annsTurn ? annScreen : bobScreen, annsTurn ? 0 : 1);
        }
        assertTrue(over(annScreen.game) && over(bobScreen.game));
        assertTrue(seenByAnn.contains(1));
        assertTrue(seenByBob.contains(0) && seenByBob.contains(2));
        assertEquals(table(annScreen.game), table(bobScreen.game));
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
}
