/*
 * Checks local multiplayer from the main menu: first the notice shown before it, which option 901
 * turns off, then a game of two humans and a bot sharing one device. Dialogs are read from
 * Robolectric's shadow records, and the main looper runs after each click before the asserts. The
 * game is driven through LocalPlay until the turn reaches each human and the hand-over dialog is
 * up.
 */
package local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.CheckBox;

import app.game.Player;
import app.game.PlayerType;
import fr.selrerex.cgandroidapp.activities.CGActivityMainMenu;
import fr.selrerex.pouilleux.ActivityGamePouilleux;
import fr.selrerex.pouilleux.R;
import gametypes.GameType;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalMultiTest {

    /**
     * Resets the record of shown alert dialogs first, so the result is the dialog this click
     * opened, or null when none was shown.
     */
    private static AlertDialog pressLocalMulti(CGActivityMainMenu menu) {
        ShadowAlertDialog.reset();
        menu.findViewById(R.id.btnMultiLocal).performClick();
        LocalPlay.idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The notice comes back until "don't show again" is ticked, then the menu goes straight on. */
    @Test
    public void noticeOfOption901() {
        CGActivityMainMenu menu = LocalPlay.mainMenu().get();
        AlertDialog notice = pressLocalMulti(menu);
        assertEquals(menu.getString(R.string.multijoueur_local), shadowOf(notice).getTitle());
        // OK with the box unticked leaves option 901 false, yet the menu still enters local multi
        // mode and shows the new game button.
        LocalPlay.click(notice, AlertDialog.BUTTON_POSITIVE);
        assertEquals(false, menu.app.getSettings().getOption(901).getValue());
        assertEquals(GameType.LOCAL_MULTI, menu.gameType);
        assertNotNull(menu.findViewById(R.id.btnNouvellePartie));

        // Back is pressed so that the local multi button can be pressed again on the same menu.
        menu.onBackPressed();
        LocalPlay.idle();
        notice = pressLocalMulti(menu);
        assertNotNull(notice);
        ((CheckBox) notice.findViewById(R.id.checkBox)).setChecked(true);
        LocalPlay.click(notice, AlertDialog.BUTTON_POSITIVE);
        assertEquals(true, menu.app.getSettings().getOption(901).getValue());

        // A fresh menu reads the stored option, so it shows no notice and goes straight to the
        // mode.
        CGActivityMainMenu again = LocalPlay.mainMenu().get();
        assertEquals(null, pressLocalMulti(again));
        assertNotNull(again.findViewById(R.id.btnNouvellePartie));
    }

    /**
     * Two humans and a bot created on the create-game screen: each human's turn opens the
     * hand-over dialog with the cards hidden; OK shows them again.
     */
    @Test
    public void twoHumansAndABotHandTheDeviceOver() throws Exception {
        CGActivityMainMenu menu = LocalPlay.mainMenu().get();
        // Setting option 901 beforehand keeps the notice from standing between the click and the
        // create-game screen.
        menu.app.getSettings().getOption(901).setValue(true);
        menu.findViewById(R.id.btnMultiLocal).performClick();
        LocalPlay.idle();
        // Three players, with row 2 switched to a bot, so rows 0 and 1 stay human.
        ActivityGamePouilleux screen = LocalPlay.newGame(menu, 3, 2).get();
        List<Player> seats = screen.game.getTableState().seats;
        assertEquals(3, seats.size());
        assertEquals(PlayerType.BOT, seats.get(2).controller.getType());

        Player first = awaitHandOver(screen);
        assertTrue(first.isHuman());
        // A false useDefaultDraw is how the board hides the cards while the dialog is up.
        assertFalse("cards hidden behind the dialog", screen.gameView.board.useDefaultDraw);
        String message = shadowOf(screen.changePlayerDialog).getMessage().toString();
        assertTrue(message, message.contains(first.controller.name));
        assertSame("the table turns to the human handed the device", first, screen.gameView.currentPlayer);
        LocalPlay.click(screen.changePlayerDialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(screen.changePlayerDialog.isShowing());
        assertTrue("cards shown after OK", screen.gameView.board.useDefaultDraw);

        // The turn goes round until the other human is handed the device, with the cards hidden.
        assertTrue(LocalPlay.playUntil(screen, 3000, s -> s.changePlayerDialog != null
                && s.changePlayerDialog.isShowing() && s.currentPlayer.isHuman() && s.currentPlayer != first));
        // playUntil answers any hand-over dialog itself, but its stop test runs first, so the stop
        // test catches the dialog for the second human before it is answered.
        assertFalse(screen.gameView.board.useDefaultDraw);
        assertSame(screen.currentPlayer, screen.gameView.currentPlayer);
        // The two humans are told apart by their controllers.
        assertNotSame(first.controller, screen.currentPlayer.controller);
    }

    /**
     * Runs the looper in 100 ms steps, up to 600 of them (60 seconds of looper time). It returns
     * the current player as soon as the hand-over dialog shows, and leaves the dialog unanswered.
     */
    private static Player awaitHandOver(ActivityGamePouilleux screen) throws Exception {
        for (int i = 0; i < 600; i++) {
            Dialog d = screen.changePlayerDialog;
            if (d != null && d.isShowing())
                return screen.currentPlayer;
            LocalPlay.idleFor(100);
        }
        throw new AssertionError("no hand-over dialog");
    }
}
