/*
 * Plays a two-player solo game round by round until it ends, opening the scores screen after each
 * round to check its rows, footer totals and end dialog. Each pass pauses the game screen, builds
 * the scores screen from the intent the game asked to start, checks it, presses its bottom button
 * and resumes the game screen. The loop stops once the game reports it is over.
 */
package local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.game.Game;
import app.game.Player;
import app.game.Score;
import app.game.Team;
import fr.selrerex.cgandroidapp.activities.CGActivityMainMenu;
import fr.selrerex.cgandroidapp.activities.CGActivityScores;
import fr.selrerex.pouilleux.ActivityGamePouilleux;
import fr.selrerex.pouilleux.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {
    /**
     * Text view ids of the two point columns, one per team, in the order the adapter lists its
     * teams.
     */
    private static final int[] POINTS = {R.id.points0, R.id.points1};

    /**
     * Reads a point cell as an int after dropping any plus sign, so "+3" gives 3.
     */
    private static int points(View row, int column) {
        return Integer.parseInt(((TextView) row.findViewById(POINTS[column])).getText().toString().replace("+", ""));
    }

    /**
     * Counts every alert dialog shown so far. The record is never reset, so showing the end dialog
     * again after recreate would raise the count to 2.
     */
    private static int winDialogs() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog)
                n++;
        return n;
    }

    /**
     * A solo game played to its end: after each round the scores screen lists one row per finished
     * round, the footer adds them up per team, and "continue" goes back to the game; at the end the
     * win or defeat dialog shows once, also when the screen is recreated.
     */
    @Test
    public void roundsTotalsAndTheEndDialogOnce() throws Exception {
        CGActivityMainMenu menu = LocalPlay.mainMenu().get();
        menu.findViewById(R.id.btnSolo).performClick();
        LocalPlay.idle();
        ActivityController<ActivityGamePouilleux> gc = LocalPlay.newGame(menu, 2);
        ActivityGamePouilleux screen = gc.get();
        Game game = screen.game;
        for (int round = 1; !game.isOver(); round++) {
            Intent request = LocalPlay.playRound(screen, 3000);
            assertNotNull(request);
            gc.pause();
            ActivityController<CGActivityScores> sc = Robolectric.buildActivity(CGActivityScores.class, request).setup();
            CGActivityScores scores = sc.get();
            ListView list = scores.scoreList;
            // Measuring and laying out creates the row views, one per finished round, followed by
            // the footer.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
            list.layout(0, 0, 480, 2000);
            assertEquals(round, scores.scoreAdapter.getCount());
            // The round rows sit at indexes 0 to round - 1, so the footer is the child at index
            // round.
            View footer = list.getChildAt(round);
            Score last = game.getCurrentRound().score;
            for (int team = 0; team < 2; team++) {
                int sum = 0;
                for (int r = 0; r < round; r++)
                    sum += points(list.getChildAt(r), team);
                assertEquals(sum, points(footer, team));
                // The footer sum must also match the running total in the last score for that
                // team: rounds of 2 and 0 give a footer and a total of 2.
                assertEquals(last.getTotal((Team) scores.scoreAdapter.teams.get(team)), sum);
            }
            Button next = scores.findViewById(R.id.btnContinuer);
            if (game.isOver()) {
                assertEquals(1, winDialogs());
                AlertDialog end = (AlertDialog) ShadowDialog.getLatestDialog();
                Player me = (Player) game.getTableState().seats.get(0);
                Player bot = (Player) game.getTableState().seats.get(1);
                // The human in seat 0 counts as the winner when its rank is at least the bot's, so
                // a tie takes the congratulations title.
                boolean won = last.getRank(me.team) >= last.getRank(bot.team);
                assertEquals(scores.getString(won ? R.string.congratulations : R.string.defeat),
                        ((TextView) end.findViewById(R.id.alertTitle)).getText().toString());
                assertEquals(scores.getString(R.string.finish), next.getText().toString());
                // Recreating the scores screen must not show the end dialog a second time.
                sc.recreate();
                assertEquals("shown once", 1, winDialogs());
                scores = sc.get();
                next = scores.findViewById(R.id.btnContinuer);
            } else {
                assertEquals(0, winDialogs());
            }
            // The bottom button, labelled finish once the game is over, closes the scores screen.
            // The game screen is then resumed, either for the next round or just before the loop
            // ends.
            next.performClick();
            assertTrue(scores.isFinishing());
            sc.pause().stop().destroy();
            gc.resume();
            LocalPlay.idle();
        }
    }
}
