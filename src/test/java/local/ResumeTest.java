/*
 * Checks that a solo game survives losing its in-memory copy. The game is left in the middle of a
 * round, dropped from the app, brought back from its save through the menu's continue button, and
 * played on to the scores. A second test stores a save that cannot be parsed under the solo key
 * and checks that it counts as no game. Activity results are handed back to the menu by hand,
 * since Robolectric records them without delivering them.
 */
package local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.preference.PreferenceManager;

import app.game.Game;
import app.game.Player;
import fr.selrerex.cgandroidapp.activities.CGActivityMainMenu;
import fr.selrerex.cgandroidapp.activities.CGActivityScores;
import fr.selrerex.pouilleux.ActivityGamePouilleux;
import fr.selrerex.pouilleux.AppPouilleux;
import fr.selrerex.pouilleux.R;
import gametypes.GameType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResumeTest {

    /**
     * Collects each seat's hand as text, in seat order, so that hands can be compared across two
     * Game objects.
     */
    private static List<String> hands(Game game) {
        List<String> hands = new ArrayList<>();
        for (Player p : (List<Player>) game.getTableState().seats)
            hands.add(p.hand.cards.toString());
        return hands;
    }

    /**
     * A solo game left in the middle of a round, then lost from memory as when the process ends,
     * comes back from what onPause saved through "continue", and plays on to the scores.
     */
    @Test
    public void leftGameContinuesWhereItStopped() throws Exception {
        ActivityController<CGActivityMainMenu> mc = LocalPlay.mainMenu();
        CGActivityMainMenu menu = mc.get();
        menu.findViewById(R.id.btnSolo).performClick();
        LocalPlay.idle();
        ActivityController<ActivityGamePouilleux> gc = LocalPlay.newGame(menu, 3);
        ActivityGamePouilleux screen = gc.get();
        Game game = screen.game;
        // Plays until the round reaches its ExchangeCard state, a point partway through the round.
        assertTrue(LocalPlay.playUntil(screen, 3000, s -> s.game.getCurrentRound() != null
                && s.game.getCurrentRound().currentState.getName().equals("ExchangeCard")));
        String state = game.getCurrentRound().currentState.toString();
        List<String> hands = hands(game);

        // Back must leave with result code 1, and the menu then receives that result.
        screen.onBackPressed();
        assertEquals(1, shadowOf(screen).getResultCode());
        gc.pause().stop().destroy();
        // Delivers the result to the menu for the intent it started for a result, as the system
        // would.
        shadowOf(menu).receiveResult(shadowOf(menu).getNextStartedActivityForResult().intent, 1, shadowOf(screen).getResultIntent());
        // Dropping the app's solo game means the next start can only rebuild it from the save.
        menu.app.setGame(GameType.LOCAL_SOLO, null);

        menu.findViewById(R.id.btnSolo).performClick();
        LocalPlay.idle();
        View resume = menu.findViewById(R.id.btnContinuer);
        assertEquals(View.VISIBLE, resume.getVisibility());
        resume.performClick();
        ActivityGamePouilleux back = Robolectric.buildActivity(ActivityGamePouilleux.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        // A different Game object with the same state text and the same hands shows that the game
        // was read back from the save and not reused.
        assertNotSame(game, back.game);
        assertEquals(state, back.game.getCurrentRound().currentState.toString());
        assertEquals(hands, hands(back.game));

        Intent scores = LocalPlay.playRound(back, 3000);
        assertNotNull(scores);
        assertEquals(CGActivityScores.class.getName(), scores.getComponent().getClassName());
    }

    /**
     * A save that cannot be read is no game: the menu offers no "continue", and a game screen
     * started for it closes with result 2 (as the system runs it: finish() in onCreate, then
     * onDestroy).
     */
    @Test
    public void unreadableSaveIsNoGame() {
        AppPouilleux app = (AppPouilleux) RuntimeEnvironment.getApplication();
        // The stored save stops partway through its JSON, so it cannot be parsed.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(AppPouilleux.getSaveKey(GameType.LOCAL_SOLO), "{\"rounds\":").commit();
        CGActivityMainMenu menu = LocalPlay.mainMenu().get();
        menu.findViewById(R.id.btnSolo).performClick();
        LocalPlay.idle();
        assertEquals(View.GONE, menu.findViewById(R.id.btnContinuer).getVisibility());

        // Only create is run, because the activity already finishes inside onCreate; destroy
        // follows, as the system would run it.
        ActivityController<ActivityGamePouilleux> gc = Robolectric.buildActivity(ActivityGamePouilleux.class,
                menu.gameIntent().putExtra("GameType", GameType.LOCAL_SOLO)).create();
        assertTrue(gc.get().isFinishing());
        assertEquals(2, shadowOf(gc.get()).getResultCode());
        gc.destroy();
    }
}
