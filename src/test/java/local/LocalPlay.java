package local;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import app.game.GameAction;
import app.game.Player;
import fr.selrerex.cgandroidapp.activities.CGActivityCreateGame;
import fr.selrerex.cgandroidapp.activities.CGActivityGame;
import fr.selrerex.cgandroidapp.activities.CGActivityMainMenu;
import fr.selrerex.pouilleux.ActivityGamePouilleux;
import fr.selrerex.pouilleux.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the local jobs: the menu, the create-game screen and the human's turns. */
final class LocalPlay {
    private LocalPlay() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Clicks a dialog button; android.app.AlertDialog hands the click on through its handler. */
    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    static ActivityController<CGActivityMainMenu> mainMenu() {
        ActivityController<CGActivityMainMenu> menu = Robolectric.buildActivity(CGActivityMainMenu.class).setup();
        idle();
        return menu;
    }

    /**
     * From the game menu: "new game", then on the create-game screen sets the player count, makes
     * the listed rows bots, creates the game, and returns the game screen the menu starts.
     */
    static ActivityController<ActivityGamePouilleux> newGame(CGActivityMainMenu menu, int players, int... botRows) {
        menu.findViewById(R.id.btnNouvellePartie).performClick();
        idle();
        Intent create = shadowOf(menu).getNextStartedActivity();
        ActivityController<CGActivityCreateGame> cc = Robolectric.buildActivity(CGActivityCreateGame.class, create).setup();
        CGActivityCreateGame screen = cc.get();
        idle();
        for (int i = 2; i < players; i++)
            screen.findViewById(R.id.btnPlus).performClick();
        ListView list = screen.findViewById(R.id.listNomsJoueurs);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        for (int row : botRows)
            list.getChildAt(row).findViewById(R.id.btnTogglePlayerType).performClick();
        screen.findViewById(R.id.btnCreerPartie).performClick();
        idle();
        shadowOf(menu).receiveResult(create, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        cc.pause().stop().destroy();
        idle();
        return Robolectric.buildActivity(ActivityGamePouilleux.class, shadowOf(menu).getNextStartedActivity()).setup();
    }

    /** Plays until the screen asks for the scores; returns that request, or null after maxSteps. */
    static Intent playRound(CGActivityGame screen, int maxSteps) throws Exception {
        playUntil(screen, maxSteps, s -> shadowOf(s).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Lets the game run in steps of 100 ms until stop holds; a hand-over dialog is answered and a
     * human's turn is played as a tap hands it on (the app's own choice of action, through the
     * screen's dispatcher). Returns whether stop held within maxSteps.
     */
    static boolean playUntil(CGActivityGame screen, int maxSteps, Predicate<CGActivityGame> stop) throws Exception {
        for (int i = 0; i < maxSteps; i++) {
            idleFor(100);
            if (stop.test(screen))
                return true;
            if (screen.changePlayerDialog != null && screen.changePlayerDialog.isShowing()) {
                click(screen.changePlayerDialog, AlertDialog.BUTTON_POSITIVE);
                continue;
            }
            if (screen.game.getCurrentRound() == null || screen.game.inRound)
                continue;
            ArrayList<GameAction> mine = new ArrayList<>();
            for (Object o : screen.game.getCurrentRound().currentState.getActions()) {
                Player p = ((GameAction) o).player;
                if (p != null && p.isHuman())
                    mine.add((GameAction) o);
            }
            if (mine.isEmpty())
                continue;
            GameAction action = screen.game.actionChooser == null ? null : screen.game.actionChooser.chooseAction(mine);
            screen.gameView.actionDispatcher.performUserAction(action == null ? mine.get(0) : action);
        }
        return false;
    }
}
